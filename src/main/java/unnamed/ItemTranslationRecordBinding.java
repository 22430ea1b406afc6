/*
 * The data binding DataBinderMapperImpl makes for item_translation_record; no view of it is read by the code.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ItemTranslationRecordBinding extends ViewDataBinding {
    public ItemTranslationRecordBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
