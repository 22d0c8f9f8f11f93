/*
 * Factory lambda that creates a new HostInDialog on every call.
 */
package fm.qingting.live.page.streaming

import hostin.ui.HostInDialog

internal class HostInDialogProvider(): Function0<HostInDialog> {
    override fun invoke(): HostInDialog {
        return HostInDialog()
    }
}
