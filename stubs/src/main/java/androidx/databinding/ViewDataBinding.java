/*
 * Stand-in for the data binding runtime's binding base (androidx.databinding's runtime is not
 * served by any registry here). A binding keeps its root view, collects the layout's views into
 * slots (mapBindings), and runs its bindings on the main thread after a rebind request; a binding
 * overrides whichever of executeBindings, hasPendingBindings and invalidateAll it uses.
 */
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding implements ViewBinding {
    private final View root;
    private LifecycleOwner lifecycleOwner;
    private boolean rebindPending;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    protected void executeBindings() {
    }

    public boolean hasPendingBindings() {
        return false;
    }

    public void invalidateAll() {
    }

    protected void requestRebind() {
        synchronized (this) {
            if (rebindPending) return;
            rebindPending = true;
        }
        root.post(this::executePendingBindings);
    }

    public void executePendingBindings() {
        synchronized (this) {
            rebindPending = false;
        }
        if (hasPendingBindings()) executeBindings();
    }

    /**
     * Fills numBindings slots with the layout's views: the root in slot 0 (or the slot its
     * "layout/..._N" tag names), views tagged "binding_N" in slot N, and views whose id is in
     * viewsWithIds in the slot it gives. Included layouts are not used.
     */
    public static Object[] mapBindings(Object bindingComponent, View root, int numBindings, Object includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        collect(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void collect(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        int index = -1;
        Object tag = view.getTag();
        if (tag instanceof String && ((isRoot && ((String) tag).startsWith("layout")) || ((String) tag).startsWith("binding_"))) {
            String s = (String) tag;
            index = Integer.parseInt(s.substring(s.lastIndexOf('_') + 1));
        } else if (isRoot) {
            index = 0;
        }
        if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) index = viewsWithIds.get(view.getId(), -1);
        if (index >= 0 && index < bindings.length && bindings[index] == null) bindings[index] = view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), bindings, viewsWithIds, false);
        }
    }

    public static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, Object bindingComponent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent && parent != null) view = parent.getChildAt(parent.getChildCount() - 1);
        return DataBindingUtil.bind(bindingComponent, view, layoutId);
    }
}
