/*
 * A concrete subclass of HaHolder that adds no members of its own.
 */
package unnamed

import androidx.lifecycle.ViewModel as HaHolder

class EmptyBase : HaHolder()
