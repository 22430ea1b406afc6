/*
 * Names a Flow of T and adds no members of its own.
 */
package unnamed

interface TypedFlow<T> : Flow<T> {
}
