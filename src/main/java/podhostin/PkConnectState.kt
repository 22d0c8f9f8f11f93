/*
 * Names three states of a PK connection: normal, connecting and connected.
 */
package podhostin

enum class PkConnectState {
    NORMAL,
    PK_CONNECTING,
    PK_CONNECTED
}
