/*
 * On click, sets the enabled state of the picker's H from w.G(), toggles F, passes F to the
 * picker's l, then calls j; H is updated before the toggle.
 */
package unnamed;

import android.view.View;

public final class DatePickerToggleListener2 implements View.OnClickListener {
    public final com.google.android.material.datepicker.g picker;

    public DatePickerToggleListener2(com.google.android.material.datepicker.g picker) {
        this.picker = picker;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.picker.H.setEnabled(this.picker.w.G());
        this.picker.F.toggle();
        com.google.android.material.datepicker.g picker = this.picker;
        picker.l(picker.F);
        this.picker.j();
    }
}
