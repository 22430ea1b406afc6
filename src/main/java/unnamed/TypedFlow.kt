/*
 * Names a Flow of T and adds no members of its own.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

interface TypedFlow<T> : Flow<T> {
}
