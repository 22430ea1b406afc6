/*
 * Stand-in for the data binding adapters library's mapper (not served by any registry here). That
 * library has no layouts of its own, so it maps none.
 */
package androidx.databinding.library.baseAdapters;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import unnamed.BindingComponent;
import unnamed.LayoutBinderMapper;

public class DataBinderMapperImpl extends LayoutBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(BindingComponent bindingComponent, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinderForViews(BindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }
}
