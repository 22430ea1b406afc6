/*
 * Holds a call's outcome. error_code starts at -1, so isSuccess is true only once the code is set
 * to 0.
 */
package unnamed

open class DataResult {
    var error_code = -1
    var error_reason: String? = null
    var msg: String? = null
    var dataState: DataState? = null
    var error: Throwable? = null

    val isSuccess: Boolean
        get() = this.error_code == 0
}
