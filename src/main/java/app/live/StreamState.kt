/*
 * Six connection-quality states; their ordinals follow declaration order, so CONNECTING is zero.
 */
package app.live

enum class NetworkQuality {
   CONNECTING, GOOD, UNSTABLE, DISCONNECTED, RECONNECTING, STOPPED
}
