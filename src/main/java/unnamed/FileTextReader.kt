/*
 * Reads a whole file into one string, decoded with CharsetConstants.defaultCharset.
 */
package unnamed

import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader

open class FileTextReader : FileUtilsBase() {
    companion object {
        @JvmStatic
        fun readText(file: File): String {
            // use closes the reader and its file stream, even when reading throws.
            return InputStreamReader(FileInputStream(file), CharsetConstants.defaultCharset).use { it.readText() }
        }
    }
}
