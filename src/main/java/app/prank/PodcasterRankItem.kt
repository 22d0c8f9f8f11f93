/*
 * Turns one CharmRankItemInfo into a row of the fans-rank list for charm ranking. The FansRankItem
 * getters read rankInfo and fall back to an empty string or null when it is missing. When the
 * inherited mine flag is set, the row swaps its text colors and background and uses a different
 * gap label. Rows bind through PodcasterRankVH, and areContentsTheSame compares the rankInfo
 * fields that the row shows.
 */
package app.prank

import android.view.View
import app.util2.orZero
import app.util.UrlMasker
import fm.qingting.bj.lib.R
import fm.qingting.lib.zhibo.entity.CharmRankItemInfo
import fm.qingting.bj.lib.ui.prank.PodcasterRankVH
import fm.qingting.lib.view.DataBindingRecyclerView
import kotlin.math.abs
import ui.fansrank.FansRankItem

open class PodcasterRankItem : FansRankItem() {

    /**
     * Exposes the inherited mine flag, which every colour override checks.
     */
    fun isMe() = mine

    override val isHighlighted = false

    var rankInfo: CharmRankItemInfo? = null

    /**
     * Charm rows never show a level, which matches getLevel returning null.
     */
    override val isShowingLevel: Boolean get() {
        return false
    }

    override fun getRank(): Int? {
        return rankInfo?.rank
    }

    override fun getAvatarUrl(view: View): String {
        // Formats the absolute gap, so a gap of -1500 is shown as the formatted 1500; a missing
        // rankInfo or gap passes through orZero before formatting.
        return view.context.getString(R.string.live_show_lib_meili, UrlMasker.formatCount(abs(rankInfo?.gap.orZero())))
    }

    override fun getNickname(): String {
        return rankInfo?.name ?: ""
    }

    override fun getLevel(): Int? {
        // no level for charm rank
        return null
    }

    /**
     * The own row is checked first, so a user at rank 1 still gets the own-rank label; after that
     * rank 1 gets the top1 label and every other row the general gap label.
     */
    override fun getDisplayName(view: View): String {
        return view.context.getString(
            if (mine) {
                R.string.live_show_lib_gap_rank
            } else if (rankInfo?.rank == 1) {
                R.string.live_show_lib_gap_top1
            } else {
                R.string.live_show_lib_gap
            }
        )
    }

    override fun getViewHolderClass(): Class<out DataBindingRecyclerView.ViewHolder<*, *>> {
        return PodcasterRankVH::class.java
    }

    /**
     * Compares nine rankInfo fields; two items whose rankInfo is null count as equal, and any
     * other kind of item never does.
     */
    override fun areContentsTheSame(other: DataBindingRecyclerView.BindingItem): Boolean {
        if (other is PodcasterRankItem) {
            return rankInfo?.rewardAmount == other.rankInfo?.rewardAmount &&
                    rankInfo?.userId == other.rankInfo?.userId &&
                    rankInfo?.liveshowUrl == other.rankInfo?.liveshowUrl &&
                    rankInfo?.roomStatus == other.rankInfo?.roomStatus &&
                    rankInfo?.name == other.rankInfo?.name &&
                    rankInfo?.avatar == other.rankInfo?.avatar &&
                    rankInfo?.gap == other.rankInfo?.gap &&
                    rankInfo?.rank == other.rankInfo?.rank &&
                    rankInfo?.rankTrend == other.rankInfo?.rankTrend
        }
        return false
    }

    override fun getUserId(): String {
        return rankInfo?.userId ?: ""
    }

    override fun getTrend(): String? {
        return rankInfo?.rankTrend
    }

    /**
     * Own rows use one shared highlight colour for the second line, its value and the title, and
     * other rows keep the parent's colours.
     */
    override val secondLineColorRes: Int get() {
        return if (isMe()) {
            R.color.liveshow_fans_rank_list_item_head_common_as_me
        } else {
            super.secondLineColorRes
        }
    }

    override val secondLineValueColorRes: Int get() {
        return if (isMe()) {
            R.color.liveshow_fans_rank_list_item_head_common_as_me
        } else {
            super.secondLineValueColorRes
        }
    }

    override val titleColorRes: Int get() {
        return if (isMe()) {
            R.color.liveshow_fans_rank_list_item_head_common_as_me
        } else {
            super.titleColorRes
        }
    }

    /**
     * Own rows also get their own background drawable.
     */
    override val itemBackgroundRes: Int
        get() {
            return if (isMe()) {
                R.drawable.liveshow_fans_rank_list_item_bg_more_as_me
            } else {
                super.itemBackgroundRes
            }
        }

    /**
     * True only when roomStatus is exactly 2; a null rankInfo gives false.
     */
    fun canShowHeadLight(): Boolean {
        return rankInfo?.roomStatus == 2
    }

}
