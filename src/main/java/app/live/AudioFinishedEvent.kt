package app.live

/**
 * The music being mixed played to its end (not stopped by the host).
 */
class AudioFinishedEvent : AudioEvent()
