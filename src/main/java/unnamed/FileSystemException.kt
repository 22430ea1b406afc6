/*
 * An IOException about a file, with an optional second file and reason; file a, other b and reason
 * "exists" give the message "a -> b: exists".
 */
package unnamed

import java.io.File
import java.io.IOException

open class FileSystemException(
    val file: File,
    val other: File? = null,
    val reason: String? = null
) : IOException(
    buildString {
        append(file.toString())
        if (other != null) {
            append(" -> ")
            append(other)
        }
        if (reason != null) {
            append(": ")
            append(reason)
        }
    }
)
