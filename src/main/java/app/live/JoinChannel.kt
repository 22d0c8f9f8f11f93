/*
 * Internal channel event with a nullable channel name, a uid and an elapsed value.
 */
package app.live

internal data class JoinChannel(
   val channel: String?,
   val uid: Int,
   val elapsed: Int
) : ChannelEvent()
