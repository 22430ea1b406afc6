/*
 * Stands for null inside state flows, which hold non-null values only.
 */
package unnamed

@JvmField
val NullValue = BracketedString("NULL")
