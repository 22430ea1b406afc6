/*
 * Holds the shared CONDITION_FALSE BracketedString, created on first access to the object.
 */
package unnamed

/**
 * 预定义的条件值常量
 */
object ConditionConstants {
    val CONDITION_FALSE = BracketedString("CONDITION_FALSE")

    init {
        BracketedString("LIST_EMPTY")
    }
}
