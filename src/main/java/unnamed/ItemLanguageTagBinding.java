/*
 * The data binding of item_language_tag (one recognition language chip of AudioTranscriptActivity):
 * its label and the icon that removes it.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.garlelio.translate.R;

public class ItemLanguageTagBinding extends ViewDataBinding {
    public final TextView tvLabel;
    public final ImageView deleteIcon;

    public ItemLanguageTagBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        tvLabel = root.findViewById(R.id.tv_label);
        deleteIcon = root.findViewById(R.id.delete_icon);
    }

    public void setLabel(String label) {
        tvLabel.setText(label);
    }

    public void setOnDelete(View.OnClickListener onDelete) {
        deleteIcon.setOnClickListener(onDelete);
    }
}
