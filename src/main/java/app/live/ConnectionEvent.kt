/*
 * Internal channel event without fields, visible only within this module.
 */
package app.live

internal class ConnectionEvent : ChannelEvent()
