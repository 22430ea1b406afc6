/*
 * The view binding of trans_point_footer (TransPointAdapter): the empty-list text and the end-of-list text.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.garlelio.translate.R;

/**
 * Inflates or wraps trans_point_footer and holds its two text views. Both inflate overloads end in
 * bind(), which looks up each required view by id and throws a NullPointerException naming the
 * first missing one; only then is the binding built, so a returned binding never holds a null
 * view.
 */
public final class TransPointFooterBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final TextView empty;
    public final TextView loadMore;

    private TransPointFooterBinding(FrameLayout rootView, TextView empty, TextView loadMore) {
        this.rootView = rootView;
        this.empty = empty;
        this.loadMore = loadMore;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static TransPointFooterBinding inflate(LayoutInflater inflater) {
        // No parent, so the root's layout parameters are not resolved against any container.
        return inflate(inflater, null, false);
    }

    public static TransPointFooterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root rather than the parent, so
        // bind() receives the FrameLayout; attaching is done by hand below.
        View root = inflater.inflate(R.layout.trans_point_footer, parent, false);
        // With attachToParent true, parent must not be null or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TransPointFooterBinding bind(View rootView) {
        TextView empty = rootView.findViewById(R.id.empty);
        if (empty == null) {
            // getResourceName puts the full resource name of the id into the message, e.g.
            // "package:id/empty".
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.empty));
        }
        TextView loadMore = rootView.findViewById(R.id.load_more);
        if (loadMore == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.load_more));
        }
        // The cast requires the layout's root element to be a FrameLayout, or it throws
        // ClassCastException.
        return new TransPointFooterBinding((FrameLayout) rootView, empty, loadMore);
    }
}
