/*
 * Factory lambda that creates a new HostInTimeTipDialog on every call.
 */
package fm.qingting.live.page.streaming

import hostin.ui.HostInTimeTipDialog

internal class HostInTimeTipDialogProvider(): Function0<HostInTimeTipDialog> {
    override fun invoke(): HostInTimeTipDialog {
        return HostInTimeTipDialog()
    }
}
