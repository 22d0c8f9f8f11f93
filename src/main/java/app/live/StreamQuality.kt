/*
 * Internal channel event storing a private, reassignable quality string.
 */
package app.live

internal class StreamQuality constructor(
   private var quality: String
) : ChannelEvent()
