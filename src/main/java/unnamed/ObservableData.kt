/*
 * LiveData holding a value from the start, published with update on the main thread.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

class ObservableData<T>(value: T) : MutableLiveData<T>(value) {
    fun update(value: T) {
        setValue(value)
    }
}
