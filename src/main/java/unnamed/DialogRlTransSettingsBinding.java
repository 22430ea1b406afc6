/*
 * The data binding DataBinderMapperImpl makes for dialog_rl_trans_settings; no view of it is read by the code.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class DialogRlTransSettingsBinding extends ViewDataBinding {
    public DialogRlTransSettingsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
