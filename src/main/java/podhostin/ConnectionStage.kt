/*
 * Names the stages of a connection, from disabled to connected.
 */
package podhostin

enum class ConnectionStage {
    DISABLE,
    INIT,
    INVITING,
    RANDOM_MATCH,
    SEND_CONNECTING,
    RECEIVE_CONNECTING,
    CONNECTED
}
