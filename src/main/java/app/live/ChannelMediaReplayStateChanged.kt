/*
 * Publish event holding a state and a code as two plain integers, compared by value.
 */
package app.live

data class ChannelMediaReplayStateChanged(
   val state: Int,
   val code: Int
) : PublishEvent()
