/*
 * Adds no state; each constructor passes its arguments straight to RuntimeException.
 */
package unnamed

/**
 * 通用运行时异常
 */
class AppRuntimeException2 : RuntimeException {
    constructor() : super()

    constructor(message: String) : super(message)

    constructor(message: String, cause: Throwable) : super(message, cause)

    constructor(cause: Throwable) : super(cause)
}
