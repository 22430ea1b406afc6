/*
 * The view binding of dialog_enable (EnableDialog): its confirm and cancel buttons, found by id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.garlelio.translate.R;

/**
 * Holds the dialog's root and its two buttons; an instance is made only through bind, directly or
 * via inflate.
 */
public final class DialogEnableBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView confirmButton;
    public final TextView cancelButton;

    private DialogEnableBinding(LinearLayout rootView, TextView confirmButton, TextView cancelButton) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's own layout_ attributes are not turned into layout params.
     */
    public static DialogEnableBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogEnableBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false even when attaching, because inflating with attach true would
        // return the parent and bind needs the layout's root.
        View root = inflater.inflate(R.layout.dialog_enable, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, otherwise this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogEnableBinding bind(View rootView) {
        // Views are looked up one at a time, so the first missing id throws and later ones are
        // never checked.
        TextView confirmButton = rootView.findViewById(R.id.confirm_button);
        if (confirmButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.confirm_button));
        }
        TextView cancelButton = rootView.findViewById(R.id.cancel_button);
        if (cancelButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cancel_button));
        }
        // The cast holds only while the layout's root stays a LinearLayout; any other root throws
        // ClassCastException.
        return new DialogEnableBinding((LinearLayout) rootView, confirmButton, cancelButton);
    }
}
