/*
 * The view binding of item_footer (RealtimeListAdapter): the loading spinner and the no-more text.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.garlelio.translate.R;

/**
 * Inflating item_footer always goes through bind, and the one-argument inflate uses no parent and
 * no attaching. The two-layout inflate inflates against the parent without attaching, then adds
 * the root to the parent only when attachToParent is true, so a null parent is allowed only when
 * it is false. bind finds both child views, loading_progress first and then no_more. A missing
 * view throws NullPointerException with its resource name, and bind casts the given root to
 * FrameLayout, which getRoot returns.
 */
public final class ItemFooterBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ProgressBar loadingProgress;
    public final TextView noMore;

    private ItemFooterBinding(FrameLayout rootView, ProgressBar loadingProgress, TextView noMore) {
        this.rootView = rootView;
        this.loadingProgress = loadingProgress;
        this.noMore = noMore;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemFooterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemFooterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemFooterBinding bind(View rootView) {
        ProgressBar loadingProgress = rootView.findViewById(R.id.loading_progress);
        if (loadingProgress == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loading_progress));
        }
        TextView noMore = rootView.findViewById(R.id.no_more);
        if (noMore == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.no_more));
        }
        return new ItemFooterBinding((FrameLayout) rootView, loadingProgress, noMore);
    }
}
