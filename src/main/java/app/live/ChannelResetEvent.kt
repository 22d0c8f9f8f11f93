/*
 * Internal channel event without fields, usable only inside this module.
 */
package app.live

internal class ChannelResetEvent : ChannelEvent()
