/*
 * The view binding of item_record (RealtimeListAdapter): a saved session's name, length, time, text, its mode tag, the transcription state views and the more button.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.garlelio.translate.R;

/**
 * Holds the ten child views of one item_record row under a ConstraintLayout root; the constructor
 * is private, so instances come only from bind, directly or through inflate.
 */
public final class ItemRecordBinding implements ViewBinding {
    /**
     * Kept so getRoot hands back the same inflated view, already typed as a ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final TextView title;
    public final TextView duration;
    public final TextView timeText;
    public final TextView content;
    public final TextView status;
    public final ProgressBar loadingProgress;
    public final TextView body;
    public final TextView error;
    public final TextView layoutBody;
    public final TextView more;

    /**
     * Every argument has been checked non-null by bind before it gets here.
     */
    private ItemRecordBinding(ConstraintLayout rootView, TextView title, TextView duration, TextView timeText, TextView content, TextView status, ProgressBar loadingProgress, TextView body, TextView error, TextView layoutBody, TextView more) {
        this.rootView = rootView;
        this.title = title;
        this.duration = duration;
        this.timeText = timeText;
        this.content = content;
        this.status = status;
        this.loadingProgress = loadingProgress;
        this.body = body;
        this.error = error;
        this.layoutBody = layoutBody;
        this.more = more;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent the root's layout params from the XML are not resolved against any container;
     * callers inside a list should use the three-argument form.
     */
    public static ItemRecordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent must be non-null when attachToParent is true, or parent.addView throws a
     * NullPointerException.
     */
    public static ItemRecordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed for layout params, but false keeps inflate returning the row root
        // instead of the parent; attaching is left to the branch below or, by default, to the
        // caller.
        View root = inflater.inflate(R.layout.item_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks each id up under rootView in a fixed order and stops at the first missing one. For
     * example, if title and duration are found but time_text is not, the NullPointerException
     * names time_text's resource.
     */
    public static ItemRecordBinding bind(View rootView) {
        TextView title = rootView.findViewById(R.id.title);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title));
        }
        TextView duration = rootView.findViewById(R.id.duration);
        if (duration == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.duration));
        }
        TextView timeText = rootView.findViewById(R.id.time_text);
        if (timeText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.time_text));
        }
        TextView content = rootView.findViewById(R.id.content);
        if (content == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.content));
        }
        TextView status = rootView.findViewById(R.id.status);
        if (status == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.status));
        }
        // The only non-TextView child; findViewById's type is inferred here, so a view of another
        // class under this id fails with a ClassCastException at this assignment.
        ProgressBar loadingProgress = rootView.findViewById(R.id.loading_progress);
        if (loadingProgress == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loading_progress));
        }
        TextView body = rootView.findViewById(R.id.body);
        if (body == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.body));
        }
        TextView error = rootView.findViewById(R.id.error);
        if (error == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.error));
        }
        TextView layoutBody = rootView.findViewById(R.id.layout_body);
        if (layoutBody == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout_body));
        }
        TextView more = rootView.findViewById(R.id.more);
        if (more == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.more));
        }
        // The root itself must be a ConstraintLayout, otherwise this cast throws.
        return new ItemRecordBinding((ConstraintLayout) rootView, title, duration, timeText, content, status, loadingProgress, body, error, layoutBody, more);
    }
}
