/*
 * Common base of the file helper classes (FileTextReader); it adds no members.
 */
package unnamed

open class FileUtilsBase
