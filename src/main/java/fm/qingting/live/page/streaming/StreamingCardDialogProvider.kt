/*
 * Factory lambda that creates a new StreamingCardDialog each time it is invoked.
 */
package fm.qingting.live.page.streaming

import app.streaming.dialog.StreamingCardDialog

internal class StreamingCardDialogProvider(): Function0<StreamingCardDialog> {
    override fun invoke(): StreamingCardDialog {
        return StreamingCardDialog()
    }
}
