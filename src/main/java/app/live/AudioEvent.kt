/*
 * Memberless open base type that the audio events in this package extend.
 */
package app.live

open class AudioEvent
