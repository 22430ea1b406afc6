/*
 * Holds a shared constant whose default value is zero.
 */
package unnamed

object Constants {
    const val DEFAULT_VALUE = 0
}
