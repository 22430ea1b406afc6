/*
 * Exception type that adds nothing to FileSystemException beyond its own class name.
 */
package unnamed

import java.io.File

class ScopedFile(file: File, other: File? = null, reason: String? = null) : FileSystemException(file, other, reason)
