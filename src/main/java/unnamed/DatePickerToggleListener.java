/*
 * Toggles a MaterialCalendar between its year and day selectors on each click. It reads the
 * picker's current selector field and calls setSelector with the other value.
 */
package unnamed;

import android.view.View;

/**
 * Switches the calendar between day and year selection.
 */
public final class DatePickerToggleListener implements View.OnClickListener {
    public final com.google.android.material.datepicker.MaterialCalendar picker;

    public DatePickerToggleListener(com.google.android.material.datepicker.MaterialCalendar picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View view) {
        // Any selector other than YEAR or DAY leaves the calendar unchanged.
        if (picker.calendarSelector == com.google.android.material.datepicker.MaterialCalendar.CalendarSelector.YEAR) {
            picker.setSelector(com.google.android.material.datepicker.MaterialCalendar.CalendarSelector.DAY);
        } else if (picker.calendarSelector == com.google.android.material.datepicker.MaterialCalendar.CalendarSelector.DAY) {
            picker.setSelector(com.google.android.material.datepicker.MaterialCalendar.CalendarSelector.YEAR);
        }
    }
}
