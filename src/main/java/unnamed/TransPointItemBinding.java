/*
 * The view binding of trans_point_item (TransPointAdapter): the date heading or the plain divider, the text, its time and the minutes used.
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
 * Inflates or wraps trans_point_item, a LinearLayout row, and holds its five child views. bind()
 * checks the ids in a fixed order (date_title, date, title, info, desc) and throws a
 * NullPointerException naming the first one absent, so a binding only exists when all five were
 * found. The two inflate overloads add nothing beyond optionally attaching the root to a parent
 * before bind() runs.
 */
public final class TransPointItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView dateTitle;
    /**
     * Typed as plain View rather than TextView, so it can be any widget, such as the divider.
     */
    public final View date;
    public final TextView title;
    public final TextView info;
    public final TextView desc;

    private TransPointItemBinding(LinearLayout rootView, TextView dateTitle, View date, TextView title, TextView info, TextView desc) {
        this.rootView = rootView;
        this.dateTitle = dateTitle;
        this.date = date;
        this.title = title;
        this.info = info;
        this.desc = desc;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static TransPointItemBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the row's layout parameters are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    public static TransPointItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is false here so that the returned view is the row itself; it is added to parent
        // below only when asked.
        View root = inflater.inflate(R.layout.trans_point_item, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any already inflated row, e.g. a recycled view, as long as it contains all five
     * ids.
     */
    public static TransPointItemBinding bind(View rootView) {
        TextView dateTitle = rootView.findViewById(R.id.date_title);
        if (dateTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.date_title));
        }
        View date = rootView.findViewById(R.id.date);
        if (date == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.date));
        }
        TextView title = rootView.findViewById(R.id.title);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title));
        }
        TextView info = rootView.findViewById(R.id.info);
        if (info == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.info));
        }
        TextView desc = rootView.findViewById(R.id.desc);
        if (desc == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.desc));
        }
        // The cast requires the layout root to be a LinearLayout, or it throws ClassCastException.
        return new TransPointItemBinding((LinearLayout) rootView, dateTitle, date, title, info, desc);
    }
}
