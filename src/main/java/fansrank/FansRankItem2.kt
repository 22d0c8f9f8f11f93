/*
 * Adapts one FansRankInfo to the ranking row interface. The highlighted flag chooses which
 * formatted value the row shows and is what isLive returns. getData hands back the wrapped
 * FansRankInfo for click listeners.
 */
package fansrank

import android.view.View
import app.util2.booleanOrFalse
import app.util2.intOrZero
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView
import fm.qingting.lib.zhibo.R
import fm.qingting.lib.zhibo.entity.FansRankInfo

class FansRankItem2(private val info: FansRankInfo, private val highlighted: Boolean) : FansRankItem() {
    override fun isItemSame(other: DataBindingRecyclerView.RecyclerItem): Boolean {
        // Two rows count as the same only when rank, nickName, level, rankAmount, rankTrend and
        // avatar all match. An item of any other type never counts as the same.
        return if (other is FansRankItem2) {
            info.rank == other.info.rank && info.nickName == other.info.nickName && info.level == other.info.level
                    && info.rankAmount == other.info.rankAmount && info.rankTrend == other.info.rankTrend && info.avatar == other.info.avatar
        } else {
            false
        }
    }

    override fun getNickname(view: View): String {
        // A highlighted row puts gapFormatValue into the live_show_lib_interact format, and any
        // other row puts in amountFormatValue.
        return String.format(view.context.getString(R.string.live_show_lib_interact), if (highlighted) info.gapFormatValue else info.amountFormatValue)
    }

    override fun getCountText(view: View): String {
        // A zero gap picks gap_top1 only for rank 1, a positive gap always picks gap_top1, and a
        // negative gap picks gap. For example, gap 0 at rank 3 gives gap, while gap 5 at rank 3
        // gives gap_top1.
        return if (info.gap.intOrZero() == 0) {
            when (info.rank) {
                1 -> view.context.getString(R.string.live_show_lib_gap_top1)
                else -> view.context.getString(R.string.live_show_lib_gap)
            }
        } else {
            if (info.gap.intOrZero() > 0) {
                view.context.getString(R.string.live_show_lib_gap_top1)
            } else {
                view.context.getString(R.string.live_show_lib_gap)
            }
        }
    }

    override val avatarUrl get() = info.avatar ?: ""

    override fun isCurrentUser() = info.isCloaking.booleanOrFalse()

    override fun isLive() = highlighted

    override val level get() = info.level

    override val rankId get() = info.nickName ?: ""

    override val rank get() = info.rank

    override val trend get() = info.rankTrend

    fun getData(): FansRankInfo {
        return info
    }
}
