/*
 * Binds a list-item layout by mapping view ids to slots in a bindings array that ViewDataBinding.k
 * fills with six views, passing five of them to the base class and tagging the root with this
 * object. A single long of dirty flags, guarded by the instance lock, records pending work: h sets
 * it before calling l, c clears it and f reads it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class TransItemBinding extends TransItemBindingBase {
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is read as the root LinearLayout
     * and has no id entry here.
     */
    public static final SparseIntArray sIdToIndex;
    public long mDirtyFlags = -1L;

    // Clears the dirty flags.
    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    // Reports whether any binding is still dirty.
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public TransItemBinding(BindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sIdToIndex));
    }

    private TransItemBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[4], (ImageView) bindings[3], (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    // Marks everything dirty and schedules a rebind.
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    static {
        sIdToIndex = new SparseIntArray();
        sIdToIndex.put(2131297189, 1);
        sIdToIndex.put(2131297186, 2);
        sIdToIndex.put(2131296696, 3);
        sIdToIndex.put(2131296368, 4);
        sIdToIndex.put(2131297174, 5);
    }
}
