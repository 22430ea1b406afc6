/*
 * Lists connection states: none, connecting, connected, recording, end and error.
 */
package unnamed

enum class ConnectionState {
    NONE, CONNECTING, CONNECTED, RECORDING, END, ERROR
}
