/*
 * Joins the pieces of a log or label text into one string, each piece written as it prints
 * (null as "null"): format for a name and its value, concat and join for any number of pieces.
 */
package unnamed

object LogFormat {
    @JvmStatic
    fun format(vararg parts: Any?): String = parts.joinToString("")

    @JvmStatic
    fun concat(vararg parts: Any?): String = parts.joinToString("")

    @JvmStatic
    fun join(vararg parts: Any?): String = parts.joinToString("")
}
