package logging

/**
 * Held by Logger2 for the life of the process, next to its page, action and exposure loggers.
 * The session is the process itself: it keeps when it began and an id for it.
 */
class SessionTracker {
    val sessionId: String = java.util.UUID.randomUUID().toString()
    val startTime: Long = System.currentTimeMillis()
}
