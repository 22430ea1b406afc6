/*
 * Returns the first n characters, capped at the string's length: "abc".take(5) is "abc", and a
 * negative n throws.
 */
package unnamed

fun String.take(n: Int): String {
    if (n < 0) {
        throw IllegalArgumentException("Requested character count $n is less than zero.".toString())
    }
    val size = this.length
    return substring(0, (if (n > size) size else n))
}
