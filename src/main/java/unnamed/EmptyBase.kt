/*
 * A concrete subclass of ViewModel that adds no members of its own.
 */
package unnamed

import androidx.lifecycle.ViewModel

class EmptyBase : ViewModel()
