/*
 * The binding base of activity_realtime_history (HistoryActivity): the title and the record
 * list, filled by ResultListBinding.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ResultListLayoutBinding extends ViewDataBinding {
    public final TextView textView;
    public final RecyclerView recyclerView;

    protected ResultListLayoutBinding(Object bindingComponent, View root, int localFieldCount, TextView textView, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
        this.recyclerView = recyclerView;
    }
}
