package tracking

import app.logger.Logger2

/**
 * Records a user action (a click on a named entry) in the event log.
 */
object EventTracker {
    fun track(eventId: String) {
        Logger2.action(eventId)
    }
}
