/*
 * The observer that the merged result callbacks (TextTransCallback, SwitchingCallback) are handed
 * to LiveData as: one result object in, its type chosen by the callback's own mode.
 */
package unnamed;

import androidx.lifecycle.Observer;

public interface ResultCallback extends Observer<Object> {
}
