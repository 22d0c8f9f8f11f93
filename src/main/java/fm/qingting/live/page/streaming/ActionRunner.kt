/*
 * Adapts a Job-returning action into a plain Unit callback: it runs the action and drops the
 * returned Job, so callers cannot cancel or await it.
 */
package fm.qingting.live.page.streaming

import kotlinx.coroutines.Job

internal class ActionRunner(private val action: () -> Job): Function0<Unit> {
    override fun invoke() {
        runAction()
    }

    private fun runAction() {
        action()
    }
}
