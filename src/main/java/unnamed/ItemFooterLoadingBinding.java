/*
 * The data binding DataBinderMapperImpl makes for item_footer_loading; no view of it is read by the code.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ItemFooterLoadingBinding extends ViewDataBinding {
    public ItemFooterLoadingBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
