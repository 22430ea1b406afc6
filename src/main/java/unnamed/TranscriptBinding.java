/*
 * The view binding of fragment_transcript_list (TranscriptFragment): the paragraph list and the empty view, found by id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.garlelio.translate.R;

/**
 * Unlike the ViewBinding classes, this ViewDataBinding looks its views up in the constructor
 * without checking them, so an id missing from the layout leaves that field null rather than
 * failing at bind time.
 */
public final class TranscriptBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final View emptyLayout;

    public TranscriptBinding(Object bindingComponent, View root) {
        // Zero local fields, so ViewDataBinding tracks no observables for this layout.
        super(bindingComponent, root, 0);
        recyclerView = root.findViewById(R.id.recycler_view);
        emptyLayout = root.findViewById(R.id.empty_layout);
    }

    public static TranscriptBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TranscriptBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_transcript_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // No binding component is passed; the root is inflated unattached so this constructor
        // receives the layout's own root.
        return new TranscriptBinding(null, root);
    }
}
