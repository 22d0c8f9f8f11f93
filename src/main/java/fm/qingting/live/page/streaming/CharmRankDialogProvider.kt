/*
 * Factory lambda that returns a fresh CharmRankDialog each time it is invoked.
 */
package fm.qingting.live.page.streaming

import charm.rank.ui.CharmRankDialog

internal class CharmRankDialogProvider(): Function0<CharmRankDialog> {
    override fun invoke(): CharmRankDialog {
        return CharmRankDialog()
    }
}
