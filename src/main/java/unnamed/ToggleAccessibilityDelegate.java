/*
 * Sets the accessibility hint on a date picker's toggle so that it names the view a tap switches
 * to.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.R;

public final class ToggleAccessibilityDelegate extends AccessibilityDelegateWrapper {
    public final com.google.android.material.datepicker.b picker;

    public ToggleAccessibilityDelegate(com.google.android.material.datepicker.b bVar) {
        super();
        this.picker = bVar;
    }

    @Override
    public final void onInitializeNodeInfo(View view, NodeInfoWrapper nodeInfo) {
        AccessibilityNodeInfo info = nodeInfo.info;
        // The platform's default node info is filled first, and then the hint is set over it.
        platformDelegate.onInitializeAccessibilityNodeInfo(view, info);
        com.google.android.material.datepicker.b bVar = this.picker;
        // A visibility of 0 is View.VISIBLE: while field l is visible the hint names year
        // selection, otherwise day selection.
        nodeInfo.setHintText(bVar.l.getVisibility() == 0 ? bVar.getString(R.string.mtrl_picker_toggle_to_year_selection) : bVar.getString(R.string.mtrl_picker_toggle_to_day_selection));
    }
}
