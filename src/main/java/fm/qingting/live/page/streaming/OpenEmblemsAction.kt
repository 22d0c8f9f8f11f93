/*
 * When invoked, opens the emblems page on the live host through the activity's router, using the
 * activity's fragment manager.
 */
package fm.qingting.live.page.streaming

import app.headframe.ServerHosts

internal class OpenEmblemsAction(private val activity: StreamingActivity): Function0<Unit> {
    override fun invoke() {
        openEmblems()
    }

    private fun openEmblems() {
        val router = activity.router.get()
        val fragmentManager = activity.supportFragmentManager
        // No separator is added between host and path, so liveHost must end with its own trailing
        // slash.
        val url = "${ServerHosts.liveHost}podcaster_tool/emblems?inline=1"
        router.openUrl(fragmentManager, null, url)
    }
}
