/*
 * Memberless open base type for PublishedByHost, UnpublishedByHost and
 * ChannelMediaReplayStateChanged.
 */
package app.live

open class PublishEvent
