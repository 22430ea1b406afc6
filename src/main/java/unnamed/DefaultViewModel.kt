/*
 * HaHolder with no fields that creates a TypeWrapper of Any at construction.
 */
package unnamed

class DefaultViewModel : HaHolder() {

    init {
        TypeWrapper<Any>()
    }
}
