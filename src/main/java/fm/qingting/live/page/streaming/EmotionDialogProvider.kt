/*
 * Factory lambda that creates a new EmotionDialog on every call.
 */
package fm.qingting.live.page.streaming

import app.emotion.EmotionDialog

internal class EmotionDialogProvider(): Function0<EmotionDialog> {
    override fun invoke(): EmotionDialog {
        return EmotionDialog()
    }
}
