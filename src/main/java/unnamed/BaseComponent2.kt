/*
 * Abstract base type implementing ContextHolder, adding no members of its own.
 */
package unnamed

abstract class BaseComponent2 : ContextHolder
