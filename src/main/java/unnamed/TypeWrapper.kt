/*
 * Parameterizes a generic base with Map<String?, String?>? and adds nothing else.
 */
package unnamed

/**
 * Subclass of Wrapper that adds no members or behavior.
 */
class TypeWrapper<T> : Wrapper<T>() {}
