/*
 * A task handle after a RequestHandler has wrapped it.
 */
package unnamed

interface InterceptedTask
