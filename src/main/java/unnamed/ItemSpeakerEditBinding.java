/*
 * The view binding of item_speaker_edit (SpeakerAdapter): the speaker's key, the name field and the
 * hint shown while a name is missing, found by id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.garlelio.translate.R;

/**
 * A data binding that also offers view-binding style inflate and bind, with root and child views
 * found by id.
 */
public final class ItemSpeakerEditBinding extends ViewDataBinding {
    private final LinearLayout rootView;

    public final TextView tvSpeaker;
    public final EditText etSpeakerName;
    public final TextView errorHint;

    /**
     * Unlike bind, this path does no null checks, so a missing id leaves its field null. The
     * bindingComponent argument is ignored.
     */
    public ItemSpeakerEditBinding(Object bindingComponent, View root) {
        this((LinearLayout) root, root.findViewById(R.id.tv_speaker), root.findViewById(R.id.et_speaker_name), root.findViewById(R.id.error_hint));
    }

    private ItemSpeakerEditBinding(LinearLayout rootView, TextView tvSpeaker, EditText etSpeakerName, TextView errorHint) {
        // The parent always receives a null component and zero observed fields, whatever the
        // caller passed.
        super(null, rootView, 0);
        this.rootView = rootView;
        this.tvSpeaker = tvSpeaker;
        this.etSpeakerName = etSpeakerName;
        this.errorHint = errorHint;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true the parent must be non-null, since addView is called on it.
     */
    public static ItemSpeakerEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_speaker_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSpeakerEditBinding bind(View rootView) {
        TextView tvSpeaker = rootView.findViewById(R.id.tv_speaker);
        EditText etSpeakerName = rootView.findViewById(R.id.et_speaker_name);
        TextView errorHint = rootView.findViewById(R.id.error_hint);
        // All three views are checked together, so the message does not say which one is missing.
        if (tvSpeaker == null || etSpeakerName == null || errorHint == null) {
            throw new NullPointerException("Missing required view in item_speaker_edit");
        }
        // Throws a ClassCastException when the layout's root is not a LinearLayout.
        return new ItemSpeakerEditBinding((LinearLayout) rootView, tvSpeaker, etSpeakerName, errorHint);
    }
}
