/*
 * Memberless open base type for channel events such as Error and JoinChannel.
 */
package app.live

open class ChannelEvent
