/*
 * When run, passes String.format of owner.e with DateText.a(millis) to owner.b.setError, then
 * calls owner.a(). Both values are fixed at construction.
 */
package unnamed;

public final class DatePickerErrorRunnable implements Runnable {
  public final com.google.android.material.datepicker.a owner;

  public final long millis;

  public DatePickerErrorRunnable(com.google.android.material.datepicker.a owner, long millis) {
    this.owner = owner;
    this.millis = millis;
  }

  @Override
  public final void run() {
    com.google.android.material.datepicker.a owner = this.owner;
    owner.b.setError(String.format(owner.e, new Object[]{DateText.a(this.millis)}));
    owner.a();
  }
}
