/*
 * The view binding of item_transcript_paragraph (ParagraphAdapter): the row, its speaker, start time and text, found by id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.garlelio.translate.R;

/**
 * Finds the container, speaker, duration and text views of an item_transcript_paragraph row by id
 * once, in the constructor, so an adapter reads them as plain fields. Both inflate methods end in
 * the three-argument one. It inflates with the parent's layout parameters but without attaching,
 * then adds the root to parent itself when attachToParent is set. The one-argument form passes no
 * parent, so its root stays detached.
 */
public final class ParagraphItemBinding extends ViewDataBinding {
    public final View itemContainer;
    public final TextView speakerView;
    public final TextView durationView;
    public final TextView contentView;

    public ParagraphItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        itemContainer = root.findViewById(R.id.item_container);
        speakerView = root.findViewById(R.id.speaker_view);
        durationView = root.findViewById(R.id.duration_view);
        contentView = root.findViewById(R.id.content_view);
    }

    public static ParagraphItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ParagraphItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_transcript_paragraph, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ParagraphItemBinding(null, root);
    }
}
