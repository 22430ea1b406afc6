/*
 * Single shared instance of SingletonBase, with no members of its own.
 */
package unnamed

object AppSingleton : SingletonBase() {
}
