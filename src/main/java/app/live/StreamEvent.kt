/*
 * Memberless open base type for PublishStreamUrlFailed and the url published and unpublished
 * events.
 */
package app.live

open class StreamEvent
