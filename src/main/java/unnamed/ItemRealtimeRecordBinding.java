/*
 * The data binding DataBinderMapperImpl makes for item_realtime_record; no view of it is read by the code.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ItemRealtimeRecordBinding extends ViewDataBinding {
    public ItemRealtimeRecordBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
