/*
 * The data binding DataBinderMapperImpl makes for layout_earphone_translate; no view of it is read by the code.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class LayoutEarphoneTranslateBinding extends ViewDataBinding {
    public LayoutEarphoneTranslateBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
