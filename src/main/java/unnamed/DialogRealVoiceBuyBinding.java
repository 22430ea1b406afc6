/*
 * The binding the app's mapper makes for dialog_real_voice_buy: it finds the screen's views by id
 * and has no bound variables.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reuses the fields of ActivityBuyVoiceTimeBinding for this layout, so code reaches these views
 * through the superclass's names.
 */
public final class DialogRealVoiceBuyBinding extends ActivityBuyVoiceTimeBinding {
    /**
     * Maps each view id to its slot in the array mapBindings fills; slots 1 to 10 come from this
     * table, and slot 0 is not listed here.
     */
    public static final SparseIntArray VIEW_ID_INDEXES = new SparseIntArray();

    static {
        // Slot numbers must match the order of the casts in the private constructor, e.g. slot 6
        // (pay_button) is cast to FrameLayout.
        VIEW_ID_INDEXES.put(com.garlelio.translate.R.id.back_button, 1);
        VIEW_ID_INDEXES.put(com.garlelio.translate.R.id.product_list, 2);
        VIEW_ID_INDEXES.put(com.garlelio.translate.R.id.remarks_text, 3);
        VIEW_ID_INDEXES.put(com.garlelio.translate.R.id.payment_list, 4);
        VIEW_ID_INDEXES.put(com.garlelio.translate.R.id.note_text, 5);
        VIEW_ID_INDEXES.put(com.garlelio.translate.R.id.pay_button, 6);
        VIEW_ID_INDEXES.put(com.garlelio.translate.R.id.pay_text, 7);
        VIEW_ID_INDEXES.put(com.garlelio.translate.R.id.pay_progress, 8);
        VIEW_ID_INDEXES.put(com.garlelio.translate.R.id.agreement_check_box, 9);
        VIEW_ID_INDEXES.put(com.garlelio.translate.R.id.agreement_text, 10);
    }

    public DialogRealVoiceBuyBinding(BindingComponent bindingComponent, View root) {
        // The array size 11 is one more than the highest slot in the table, 10; a larger slot
        // would need a larger size.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, VIEW_ID_INDEXES));
    }

    /**
     * Each cast assumes the view with that id is of the given type, otherwise construction throws
     * ClassCastException.
     */
    private DialogRealVoiceBuyBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (RecyclerView) bindings[2],
                (TextView) bindings[3], (RecyclerView) bindings[4], (TextView) bindings[5],
                (FrameLayout) bindings[6], (TextView) bindings[7], (ProgressBar) bindings[8],
                (CheckBox) bindings[9], (TextView) bindings[10]);
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding under the data binding id, which is where the binding of
        // a view is looked up later.
        root.setTag(R.id.dataBinding, this);
    }
}
