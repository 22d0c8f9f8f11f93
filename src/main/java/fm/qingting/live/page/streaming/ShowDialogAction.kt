/*
 * When invoked, takes the dialog from the activity's getMicDialog and shows it on the activity's
 * fragment manager.
 */
package fm.qingting.live.page.streaming

internal class ShowDialogAction(private val activity: StreamingActivity): Function0<Unit> {
    override fun invoke() {
        showDialog()
    }

    private fun showDialog() {
        val dialog = activity.getMicDialog()
        dialog.show(activity.supportFragmentManager)
    }
}
