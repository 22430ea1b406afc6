/*
 * How a backend call ended, as a DataResult carries it to its observers: a success, a failure the
 * server reported (error_code other than 0), or an error thrown while calling or handling it.
 */
package unnamed

enum class DataState {
    STATE_SUCCESS,
    STATE_FAILED,
    STATE_ERROR,
}
