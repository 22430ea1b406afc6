/*
 * Character helpers: a whitespace test that also accepts Unicode space characters, and a radix
 * range check throwing IllegalArgumentException.
 */
package unnamed

fun Char.isWhitespaceOrSpace(): Boolean = Character.isWhitespace(this) || Character.isSpaceChar(this)

fun checkRadix(radix: Int) {
    require(radix in Character.MIN_RADIX..Character.MAX_RADIX) { "radix $radix was not in valid range ${Character.MIN_RADIX..Character.MAX_RADIX}" }
}
