/*
 * Keeps one date field of a RangeDateSelector in step with its text. Each callback first writes
 * selector.e. It then hands the selector, both input layouts and the listener to the static
 * RangeDateSelector.a, so every edit goes through the same shared step.
 */
package unnamed;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.RangeDateSelector;
import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;

public final class RangeDateTextWatcher extends com.google.android.material.datepicker.a {
    public final RangeDateSelector selector;
    public final TextInputLayout startInput;
    public final TextInputLayout endInput;
    public final i11 validator;

    /**
     * Only str, dateFormat, the single textInputLayout and the constraints go to the superclass.
     * The two range layouts and the listener are kept for the calls to RangeDateSelector.a.
     */
    public RangeDateTextWatcher(RangeDateSelector selector, String str, DateFormat dateFormat,
                                TextInputLayout textInputLayout, CalendarConstraints calendarConstraints,
                                TextInputLayout startInputLayout, TextInputLayout endInputLayout,
                                i11 selectionListener) {
        super(str, dateFormat, textInputLayout, calendarConstraints);
        this.selector = selector;
        this.startInput = startInputLayout;
        this.endInput = endInputLayout;
        this.validator = selectionListener;
    }

    @Override // com.google.android.material.datepicker.a
    public final void a() {
        this.selector.e = null;
        RangeDateSelector.a(this.selector, this.startInput, this.endInput, this.validator);
    }

    @Override // com.google.android.material.datepicker.a
    public final void b(Long l) {
        this.selector.e = l;
        RangeDateSelector.a(this.selector, this.startInput, this.endInput, this.validator);
    }
}
