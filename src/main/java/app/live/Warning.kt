/*
 * Channel event holding a warning code, compared by value.
 */
package app.live

data class Warning(val code: Int) : ChannelEvent()
