/*
 * The data binding DataBinderMapperImpl makes for dialog_trans_points_rule; no view of it is read by the code.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class DialogTransPointsRuleBinding extends ViewDataBinding {
    public DialogTransPointsRuleBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
