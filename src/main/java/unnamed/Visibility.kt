/*
 * Lists four access levels; their ordinals run from PUBLIC at 0 to PRIVATE at 3.
 */
package unnamed

enum class Visibility { PUBLIC, PROTECTED, INTERNAL, PRIVATE }
