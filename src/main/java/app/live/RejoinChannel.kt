/*
 * Internal channel event with the same three fields as JoinChannel, but a separate type.
 */
package app.live

internal data class RejoinChannel(
   val channel: String?,
   val uid: Int,
   val elapsed: Int
) : ChannelEvent()
