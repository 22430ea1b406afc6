/*
 * Parameterizes a generic base with Map<String?, String?>? and adds nothing else.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * Subclass of MutableLiveData that adds no members or behavior.
 */
class TypeWrapper<T> : MutableLiveData<T>() {}
