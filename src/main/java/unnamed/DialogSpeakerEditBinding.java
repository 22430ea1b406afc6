/*
 * The view binding of dialog_speaker_edit (SpeakerEditDialog): the speaker list and the cancel and confirm buttons, found by id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewDataBinding;
import com.garlelio.translate.R;

/**
 * Extends ViewDataBinding but also offers view-binding style inflate and bind, both ending in the
 * private constructor.
 */
public final class DialogSpeakerEditBinding extends ViewDataBinding {
    private final LinearLayout rootView;

    public final RecyclerView recyclerView;
    public final TextView btnCancel;
    public final TextView btnConfirm;

    /**
     * Unlike bind, this passes the findViewById results on unchecked, so a missing id leaves that
     * field null; bindingComponent is not used.
     */
    public DialogSpeakerEditBinding(Object bindingComponent, View root) {
        // The root must be a LinearLayout here too, or the cast throws ClassCastException.
        this((LinearLayout) root, root.findViewById(R.id.recycler_view), root.findViewById(R.id.btn_cancel), root.findViewById(R.id.btn_confirm));
    }

    private DialogSpeakerEditBinding(LinearLayout rootView, RecyclerView recyclerView, TextView btnCancel, TextView btnConfirm) {
        // The superclass always gets null as its binding component, whichever constructor was
        // called.
        super(null, rootView, 0);
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
    }

    /**
     * Narrows the return type to LinearLayout so callers get the root without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's own layout_ attributes are not applied.
     */
    public static DialogSpeakerEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogSpeakerEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false even when attaching, so that bind gets the layout's root
        // rather than the parent.
        View root = inflater.inflate(R.layout.dialog_speaker_edit, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogSpeakerEditBinding bind(View rootView) {
        // The three ids are checked in order, so only the first missing one is named in the
        // exception.
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recycler_view));
        }
        TextView btnCancel = rootView.findViewById(R.id.btn_cancel);
        if (btnCancel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_cancel));
        }
        TextView btnConfirm = rootView.findViewById(R.id.btn_confirm);
        if (btnConfirm == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_confirm));
        }
        // Reached only after all three views were found, so an instance made through bind never
        // has a null view field.
        return new DialogSpeakerEditBinding((LinearLayout) rootView, recyclerView, btnCancel, btnConfirm);
    }
}
