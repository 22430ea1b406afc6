/*
 * Adds a File extension that copies a file, or creates a directory, at a target path, replacing
 * whatever was there. Java callers reach it as a static method of FileUtils2.
 */
@file:JvmName("FileUtils2")

package unnamed

import kotlin.io.FileSystemException as FileDeleteError
import kotlin.io.FileSystemException as FileOperationException

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * Copies this file to [target], replacing an existing [target].
 * A directory is not copied recursively; only the [target] directory is created.
 */
fun File.copyFile(target: File) {
    if (!exists()) {
        throw ScopedFile(this, reason = "The source file doesn't exist.")
    }
    // File.delete fails on a non-empty directory, so such a target raises FileDeleteError.
    if (target.exists() && !target.delete()) {
        throw FileDeleteError(this, target, reason = "Tried to overwrite the destination, but failed to delete it.")
    }

    if (isDirectory) {
        if (!target.mkdirs()) {
            throw FileOperationException(this, target, "Failed to create target directory.")
        }
    } else {
        // The mkdirs result is ignored; if the parent can't be made, opening FileOutputStream
        // throws instead.
        target.parentFile?.mkdirs()
        FileInputStream(this).use { input ->
            FileOutputStream(target).use { output ->
                input.copyTo(output, DEFAULT_BUFFER_SIZE)
            }
        }
    }
}
