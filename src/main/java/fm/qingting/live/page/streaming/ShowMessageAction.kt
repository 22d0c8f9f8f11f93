/*
 * When invoked, opens the gift collection page for the current user through the activity's router,
 * filling the user id into a URL template.
 */
package fm.qingting.live.page.streaming

import app.headframe.LiveShowUrls

internal class ShowMessageAction(private val activity: StreamingActivity): Function0<Unit> {
    override fun invoke() {
        showMessage()
    }

    private fun showMessage() {
        val router = activity.router.get()
        val fragmentManager = activity.supportFragmentManager
        val userId = activity.userManager.getUserId()
        // The user id from userManager fills the template's format specifier, so the template must
        // contain exactly one matching placeholder.
        val url = String.format(LiveShowUrls.giftCollectionUrl, userId)
        router.openUrl(fragmentManager, null, url, null)
    }
}
