/*
 * Channel event whose code is a var, so changing it also changes equals and hashCode results.
 */
package app.live

data class Error(var code: Int) : ChannelEvent()
