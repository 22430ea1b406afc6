/*
 * Stand-in for the data binding runtime's app-wide mapper (androidx.databinding's runtime is not
 * served by any registry here): it asks the app's mapper, com.garlelio.translate
 * .DataBinderMapperImpl, and every mapper that one depends on, in turn. The app's mapper is found
 * by name, so this builds while that class is still out of the build.
 */
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.BindingComponent;
import unnamed.LayoutBinderMapper;

public class DataBinderMapperImpl extends LayoutBinderMapper {
    private final List<LayoutBinderMapper> mappers = new ArrayList<>();

    public DataBinderMapperImpl() {
        try {
            Object app = Class.forName("com.garlelio.translate.DataBinderMapperImpl").getDeclaredConstructor().newInstance();
            if (app instanceof LayoutBinderMapper) add((LayoutBinderMapper) app);
        } catch (ReflectiveOperationException e) {
            // no app layouts use data binding
        }
    }

    private void add(LayoutBinderMapper mapper) {
        for (LayoutBinderMapper known : mappers) {
            if (known.getClass() == mapper.getClass()) return;
        }
        mappers.add(mapper);
        for (LayoutBinderMapper dependency : mapper.collectDependencies()) add(dependency);
    }

    @Override
    public ViewDataBinding getDataBinder(BindingComponent bindingComponent, View view, int layoutId) {
        for (LayoutBinderMapper mapper : mappers) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (binding != null) return binding;
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinderForViews(BindingComponent bindingComponent, View[] views, int layoutId) {
        for (LayoutBinderMapper mapper : mappers) {
            ViewDataBinding binding = mapper.getDataBinderForViews(bindingComponent, views, layoutId);
            if (binding != null) return binding;
        }
        return null;
    }
}
