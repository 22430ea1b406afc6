/*
 * The view binding of dialog_realtime_more (RealtimeMoreDialog): its five entries, found by id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import com.garlelio.translate.R;

public final class RealtimeMoreDialogBinding extends ViewDataBinding {
    public final View shareText;
    public final View separateAudio;
    public final View changeSourceLan;
    public final View changeTrName;
    public final View deleteTask;

    /**
     * Finds each entry in root once; the 0 handed to ViewDataBinding is its count of observed
     * local fields, so nothing here is bound to data.
     */
    public RealtimeMoreDialogBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        shareText = root.findViewById(R.id.share_text);
        separateAudio = root.findViewById(R.id.separate_audio);
        changeSourceLan = root.findViewById(R.id.change_source_lan);
        changeTrName = root.findViewById(R.id.change_tr_name);
        deleteTask = root.findViewById(R.id.delete_task);
    }

    public static RealtimeMoreDialogBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params from one and is left unattached for the
        // caller to place.
        return inflate(inflater, null, false);
    }

    public static RealtimeMoreDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach false still gives the root the parent's layout
        // params; the root is added by hand afterwards, so attachToParent true needs a non-null
        // parent, while false accepts null.
        View root = inflater.inflate(R.layout.dialog_realtime_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new RealtimeMoreDialogBinding(null, root);
    }
}
