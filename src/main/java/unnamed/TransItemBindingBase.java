/*
 * The binding base of TransItemBinding: the five views it hands in, kept as fields.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract ViewDataBinding base whose subclass finds the root's views and passes them to the
 * constructor together with the root and local field count. The five views are then kept as public
 * final fields, so callers reach them directly instead of looking them up each time.
 */
public abstract class TransItemBindingBase extends ViewDataBinding {
    public final Button button;
    public final ImageView imageView;
    public final TextView textView;
    public final TextView textView2;
    public final TextView textView3;

    protected TransItemBindingBase(Object bindingComponent, View root, int localFieldCount, Button button, ImageView imageView,
            TextView textView, TextView textView2, TextView textView3) {
        // Java requires the super call first; ViewDataBinding receives the root and how many
        // observable local fields the subclass will track.
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.imageView = imageView;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }
}
