/*
 * The view binding of activity_translation_point (TranslationPointActivity): the remaining minutes, the buy button and the usage list, found by id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.garlelio.translate.R;

/**
 * Extends ViewDataBinding and finds the three views in the constructor without null checks, so a
 * missing id yields a null field that only fails when used. inflate() builds the root unattached,
 * adds it to the parent on request and then wraps it.
 */
public final class TranslationPointBinding extends ViewDataBinding {
    public final TextView minutesText;
    public final TextView timeButton;
    public final RecyclerView recyclerView;

    /**
     * Public, so a caller can also wrap an already inflated root directly.
     */
    public TranslationPointBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        minutesText = root.findViewById(R.id.minutes_text);
        timeButton = root.findViewById(R.id.time_button);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    public static TranslationPointBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TranslationPointBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach false keeps the returned view as the layout root; with attachToParent true,
        // parent must be non-null.
        View root = inflater.inflate(R.layout.activity_translation_point, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new TranslationPointBinding(null, root);
    }
}
