/*
 * Factory lambda that builds a new BlockMenuDialog each time it is invoked.
 */
package fm.qingting.live.page.streaming

import app.room.useractions.BlockMenuDialog

internal class BlockMenuDialogProvider(): Function0<BlockMenuDialog> {
    override fun invoke(): BlockMenuDialog {
        return BlockMenuDialog()
    }
}
