/*
 * Internal channel event without fields, visible only inside this module.
 */
package app.live

internal class ReconnectEvent : ChannelEvent()
