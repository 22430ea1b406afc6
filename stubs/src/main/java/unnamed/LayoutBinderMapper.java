/*
 * Stand-in for the data binding runtime's DataBinderMapper (androidx.databinding's runtime is not
 * served by any registry here), under the name the first commit's DataBinderMapperImpl uses: it
 * turns an inflated layout into its binding class, and names further mappers to consult.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.Collections;
import java.util.List;

public abstract class LayoutBinderMapper {
    public abstract ViewDataBinding getDataBinder(BindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinderForViews(BindingComponent bindingComponent, View[] views, int layoutId);

    public List<LayoutBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
