/*
 * Unit callback that does nothing, for places that need an empty action.
 */
package fm.qingting.live.page.streaming

internal class NoOpAction: Function0<Unit> {
    override fun invoke() {
        doNothing()
    }

    private fun doNothing() {}
}
