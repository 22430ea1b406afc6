/*
 * The data binding DataBinderMapperImpl makes for layout_rl_record_share; no view of it is read by the code.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class LayoutRlRecordShareBinding extends ViewDataBinding {
    public LayoutRlRecordShareBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
