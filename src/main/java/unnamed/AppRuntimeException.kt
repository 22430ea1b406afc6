/*
 * An unchecked exception whose constructors pass message and cause straight to RuntimeException.
 */
package unnamed

class AppRuntimeException : RuntimeException {
    constructor() : super()
    constructor(s: String?) : super(s)
    constructor(s: String?, throwable: Throwable?) : super(s, throwable)
    constructor(throwable: Throwable?) : super(throwable)
}
