/*
 * Data binding for a layout with a root LinearLayout, a RecyclerView and a TextView, and no bound
 * variables. mDirtyFlags records pending work and is always accessed while synchronized on this.
 * It is -1 at first, 1 after invalidateAll() and 0 after executeBindings().
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

public final class ResultListBinding extends ResultListLayoutBinding {
    public static final SparseIntArray VIEW_ID_INDEXES = new SparseIntArray();

    public long mDirtyFlags = -1;

    // 视图 id 到绑定数组下标的映射
    static {
        // Maps view ids to the bindings slots that the private constructor reads: slot 1 is cast
        // to RecyclerView and slot 2 to TextView, while slot 0 is the root LinearLayout.
        VIEW_ID_INDEXES.put(com.garlelio.translate.R.id.recycler_view, 1);
        VIEW_ID_INDEXES.put(com.garlelio.translate.R.id.header_logo, 2);
    }

    public static ResultListBinding inflate(LayoutInflater inflater) {
        return new ResultListBinding(null, inflater.inflate(com.garlelio.translate.R.layout.activity_realtime_history, null, false));
    }

    public ResultListBinding(BindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_ID_INDEXES));
    }

    // 执行绑定：没有变量需要绑定，只清除脏标记
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing under the lock keeps hasPendingBindings() from reporting pending work once
            // a binding pass has run.
            mDirtyFlags = 0;
        }
    }

    // 是否还有待执行的绑定
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    // 标记全部失效并请求重新绑定
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private ResultListBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (RecyclerView) bindings[1]
        );

        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Runs last, so the binding starts dirty and hasPendingBindings() stays true until
        // executeBindings() runs.
        invalidateAll();
    }
}
