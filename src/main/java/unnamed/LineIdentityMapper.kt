/*
 * Maps each string to itself, unchanged, as a one-argument function object.
 */
package unnamed

import kotlin.jvm.internal.Lambda

internal object LineIdentityMapper : Lambda<String>(1), Function1<String, String> {
    override fun invoke(line: String): String {
        return line
    }
}
