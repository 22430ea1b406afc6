/*
 * Declares a RuntimeException subtype whose four constructors mirror the superclass, taking an
 * optional message and cause.
 */
package unnamed

class WrappedException : RuntimeException {
    constructor() : super()

    constructor(message: String?) : super(message)

    constructor(message: String?, cause: Throwable?) : super(message, cause)

    constructor(cause: Throwable?) : super(cause)
}
