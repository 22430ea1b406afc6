/*
 * View model holding the answer of the start-translation report (reportTransStart).
 */
package unnamed

import androidx.lifecycle.ViewModel

class TransEventModel : ViewModel() {
    val transStartResult = TypeWrapper<DataResult>()
}
