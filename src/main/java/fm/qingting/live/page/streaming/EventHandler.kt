/*
 * Forwards each Audience it receives to the activity's onEvent, so the activity can be passed
 * wherever an Audience callback is expected.
 */
package fm.qingting.live.page.streaming

import app.model.Audience

internal class EventHandler(activity: StreamingActivity): Function1<Audience, Unit> {
    override fun invoke(p1: Audience) {
        handleEvent(p1)
    }

    private val activity: StreamingActivity = activity

    private fun handleEvent(audience: Audience) {
        activity.onEvent(audience)
    }
}
