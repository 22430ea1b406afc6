/*
 * The charset text helpers decode and encode with when none is given: UTF-8.
 */
package unnamed

import java.nio.charset.Charset

object CharsetConstants {
    @JvmField
    val defaultCharset: Charset = Charsets.UTF_8

    @JvmStatic
    fun getCharset(): Charset = defaultCharset
}
