/*
 * The view binding of text_dialog (TextDialog): the description and the confirm button, found by id.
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
 * Every instance comes from bind, as the constructor is private, so descriptionView and
 * confirmButton are both non-null once it exists and stay fixed for its lifetime.
 */
public final class TextDialogBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView descriptionView;
    public final TextView confirmButton;

    private TextDialogBinding(LinearLayout rootView, TextView descriptionView, TextView confirmButton) {
        this.rootView = rootView;
        this.descriptionView = descriptionView;
        this.confirmButton = confirmButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static TextDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always passes false for attaching; parent.addView runs afterwards only when
     * attachToParent is true, so a null parent works only with false, which is what the
     * one-argument inflate passes.
     */
    public static TextDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.text_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * descriptionView is checked before confirmButton, so when both are absent the
     * NullPointerException names description_view's resource; a root that is not a LinearLayout
     * fails the cast with ClassCastException instead of building a binding.
     */
    public static TextDialogBinding bind(View rootView) {
        TextView descriptionView = rootView.findViewById(R.id.description_view);
        if (descriptionView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.description_view));
        }
        TextView confirmButton = rootView.findViewById(R.id.confirm_button);
        if (confirmButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.confirm_button));
        }
        return new TextDialogBinding((LinearLayout) rootView, descriptionView, confirmButton);
    }
}
