/*
 * Data-binding holder for a record row that exposes the name and date text views and an image; the
 * binding object, root view and n go straight to ViewDataBinding.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RecordItemBinding extends ViewDataBinding {
    public static final int INIT_MARKER;
    public final TextView dateView;
    public final ImageView imageView3;
    public final TextView nameView;

    // Assigned in a static block so that it is not a compile-time constant.
    static {
        INIT_MARKER = 0;
    }

    public RecordItemBinding(Object object, View view, int n, TextView textView, TextView textView2, ImageView imageView, TextView textView3) {
        super(object, view, n);
        this.nameView = textView;
        this.dateView = textView2;
        this.imageView3 = imageView;
    }
}
