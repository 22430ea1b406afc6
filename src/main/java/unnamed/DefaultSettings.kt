/*
 * A concrete subclass of ViewModel that adds no members.
 */
package unnamed

import androidx.lifecycle.ViewModel

class DefaultSettings : ViewModel()
