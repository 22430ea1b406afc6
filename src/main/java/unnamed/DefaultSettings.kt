/*
 * A concrete subclass of HaHolder that adds no members.
 */
package unnamed

import androidx.lifecycle.ViewModel as HaHolder

class DefaultSettings : HaHolder()
