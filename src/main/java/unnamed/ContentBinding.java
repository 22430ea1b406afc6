/*
 * Binds a layout to its six child views: mapBindings fills a seven-slot array using sViewsWithIds,
 * and the private constructor passes those views to the base class. The dirty flag is the only
 * state it keeps. A nonzero flag means a rebind is pending; invalidateAll sets it and requests
 * one, and executeBindings clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.garlelio.translate.R;

public final class ContentBinding extends ContentBindingBase {
    /**
     * Maps view ids to slots in the bindings array; slot 0 is the root layout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, which already counts as pending before invalidateAll runs.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.group_top, 1);
        sViewsWithIds.put(R.id.ll_btn, 2);
        sViewsWithIds.put(R.id.policy, 3);
        sViewsWithIds.put(R.id.guide, 4);
        sViewsWithIds.put(R.id.privacy, 5);
        sViewsWithIds.put(R.id.cancel, 6);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    public ContentBinding(BindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ContentBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base class's order, not in slot order: cancel, guide, policy,
        // privacy, ll_btn, group_top.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so the binding can be looked up from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Marks everything dirty and schedules the first rebind.
        invalidateAll();
    }
}
