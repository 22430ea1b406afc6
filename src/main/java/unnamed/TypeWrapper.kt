/*
 * Parameterizes a generic base with Map<String?, String?>? and adds nothing else.
 */
package unnamed

import androidx.lifecycle.MutableLiveData as Wrapper

/**
 * Subclass of Wrapper that adds no members or behavior.
 */
class TypeWrapper<T> : Wrapper<T>() {}
