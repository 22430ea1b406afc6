/*
 * Stand-in for the data binding runtime's entry points (androidx.databinding's runtime is not
 * served by any registry here): set an activity's layout and return the binding the app's mapper
 * makes for it; a view already bound keeps its binding.
 */
package androidx.databinding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import unnamed.BindingComponent;

public final class DataBindingUtil {
    private static final DataBinderMapperImpl MAPPER = new DataBinderMapperImpl();

    private DataBindingUtil() {
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        return bind(null, content.getChildAt(content.getChildCount() - 1), layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(Object bindingComponent, View root, int layoutId) {
        Object existing = root.getTag(androidx.databinding.library.R.id.dataBinding);
        if (existing instanceof ViewDataBinding) return (T) existing;
        return (T) MAPPER.getDataBinder((BindingComponent) bindingComponent, root, layoutId);
    }
}
