/*
 * A concrete subclass of HaHolder that adds no members.
 */
package unnamed

class DefaultSettings : HaHolder()
