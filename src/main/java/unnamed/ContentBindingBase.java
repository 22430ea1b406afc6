/*
 * The binding base of ContentBinding: the six views it hands in, kept as fields.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the six views a generated data binding passes in, so subclasses and callers reach them as
 * fields; the constructor hands the remaining arguments to ViewDataBinding and stores each view
 * once.
 */
public abstract class ContentBindingBase extends ViewDataBinding {
    public final TextView cancel;
    public final TextView guide;
    public final TextView policy;
    public final TextView privacy;
    public final ImageView llBtn;
    public final TextView groupTop;

    protected ContentBindingBase(Object bindingComponent, View root, int localFieldCount, TextView cancel, TextView guide,
            TextView policy, TextView privacy, ImageView llBtn, TextView groupTop) {
        // ViewDataBinding uses localFieldCount to size the set of observable fields it tracks.
        super(bindingComponent, root, localFieldCount);
        this.cancel = cancel;
        this.guide = guide;
        this.policy = policy;
        this.privacy = privacy;
        this.llBtn = llBtn;
        this.groupTop = groupTop;
    }
}
