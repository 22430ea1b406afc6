/*
 * The data binding of the voice-time purchase screen (layout dialog_real_voice_buy): its close
 * button, plan and payment lists, plan remarks, notes, pay button with its text and progress, and
 * the agreement box and link.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Unlike the other bindings here, this class finds no views itself: a subclass looks them up and
 * passes them to the protected constructor, which stores each one unchanged.
 */
public abstract class ActivityBuyVoiceTimeBinding extends ViewDataBinding {
    public final ImageView backButton;
    public final RecyclerView productList;
    public final TextView remarksText;
    public final RecyclerView paymentList;
    public final TextView noteText;
    public final FrameLayout payButton;
    public final TextView payText;
    public final ProgressBar payProgress;
    public final CheckBox agreementCheckBox;
    public final TextView agreementText;

    /**
     * Views arrive in the same order as the fields; localFieldCount is handed to ViewDataBinding
     * as given, and no argument is checked for null, so a view a subclass could not find stays
     * null in its field.
     */
    protected ActivityBuyVoiceTimeBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView backButton, RecyclerView productList, TextView remarksText, RecyclerView paymentList,
            TextView noteText, FrameLayout payButton, TextView payText, ProgressBar payProgress,
            CheckBox agreementCheckBox, TextView agreementText) {
        super(bindingComponent, root, localFieldCount);
        // Each final field is assigned exactly once here, so the binding cannot be pointed at
        // other views later.
        this.backButton = backButton;
        this.productList = productList;
        this.remarksText = remarksText;
        this.paymentList = paymentList;
        this.noteText = noteText;
        this.payButton = payButton;
        this.payText = payText;
        this.payProgress = payProgress;
        this.agreementCheckBox = agreementCheckBox;
        this.agreementText = agreementText;
    }
}
