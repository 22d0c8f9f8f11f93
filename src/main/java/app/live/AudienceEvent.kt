/*
 * Memberless open base type that audience events such as MicMute and UserJoined extend.
 */
package app.live

open class AudienceEvent
