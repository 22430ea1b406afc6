/*
 * The binding of fragment_summary (TranscriptSummaryFragment): the empty state with its generate
 * button, and the scrolling summary text, found by id.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.garlelio.translate.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentSummaryBinding extends ActivityLayoutBinding {
    public FragmentSummaryBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0, (MaterialButton) root.findViewById(R.id.button),
                (ScrollView) root.findViewById(R.id.scroll_view), (RelativeLayout) root.findViewById(R.id.container),
                (TextView) root.findViewById(R.id.text_view));
    }
}
