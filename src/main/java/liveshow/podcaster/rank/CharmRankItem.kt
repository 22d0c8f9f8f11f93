/*
 * Adapts a nullable CharmRankItemInfo to the FansRankItem row contract so the shared rank list can
 * show charm entries. Each data override reads one field of info and falls back to an empty string
 * for a missing name or avatar. The colour and background getters switch to the as_me resources
 * when the inherited me flag is true, and otherwise defer to the parent. isItemSame compares the
 * info fields one by one, so the list can tell whether a row's content changed.
 */
package liveshow.podcaster.rank

import android.view.View
import app.util2.intOrZero
import fansrank.FansRankItem
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView
import fm.qingting.lib.zhibo.R
import fm.qingting.lib.zhibo.entity.CharmRankItemInfo

open class CharmRankItem(val info: CharmRankItemInfo?) : FansRankItem() {
    override val secondLineColor: Int get() {
        return if (me) {
            R.color.liveshow_fans_rank_list_item_head_common_as_me
        } else {
            super.secondLineColor
        }
    }
    override val secondLineValueColor: Int get() {
        return if (me) {
            R.color.liveshow_fans_rank_list_item_head_common_as_me
        } else {
            super.secondLineValueColor
        }
    }
    override val itemBackground: Int get() {
        return if (me) {
            R.drawable.liveshow_fans_rank_list_item_bg_more_as_me
        } else super.itemBackground
    }
    override val headColor: Int get() {
        return if (me) {
            R.color.liveshow_fans_rank_list_item_head_common_as_me
        } else super.headColor
    }
    override fun getCountText(view: View): String {
        // Picks the label in this order: if setAsMe(true) was called, the gap-rank text is used.
        // Otherwise a zero or missing gap gives the top1 label only for rank 1, a positive gap
        // gives top1, and a negative gap gives the plain gap label. Example: gap 0 with rank 3
        // yields live_show_lib_gap.
        return view.context.getString(if (asMe) {
            R.string.live_show_lib_gap_rank
        } else {
            if (0 == info?.gap.intOrZero()) {
                if (1 == info?.rank) R.string.live_show_lib_gap_top1
                else R.string.live_show_lib_gap
            } else if (info?.gap.intOrZero() > 0) {
                R.string.live_show_lib_gap_top1
            } else {
                R.string.live_show_lib_gap
            }
        })
    }
    override val rankId: String get() {
        return info?.name ?: ""
    }
    override val trend: String? get() {
        return info?.rankTrend
    }
    override fun isPinned(): Boolean {
        // Only a roomStatus of exactly 2 counts as pinned; null or any other value does not.
        return 2 == info?.roomStatus
    }
    override fun getNickname(view: View): String {
        // The formatted gap value fills the meili format string, so this line shows a charm amount
        // rather than a person's name.
        return view.context.getString(R.string.live_show_lib_meili, info?.gapFormatValue)
    }
    override val avatarUrl: String get() {
        return info?.avatar ?: ""
    }
    override fun isCurrentUser(): Boolean {
        return false
    }
    override val rank: Int? get() {
        return info?.rank
    }

    override val level: Int? = null

    override fun isLive(): Boolean {
        return true
    }
    fun setAsMe(me: Boolean) {
        asMe = me
    }

    /**
     * Written only by setAsMe and read only by getCountText; it stays false unless set.
     */
    private var asMe = false

    override fun isItemSame(rhs: DataBindingRecyclerView.RecyclerItem): Boolean {
        return if (rhs is CharmRankItem) {
            // A null info on both sides compares equal, because Kotlin's == treats null == null as
            // true.
            info?.rewardAmount == rhs.info?.rewardAmount &&
                    info?.userId == rhs.info?.userId &&
                    info?.liveshowUrl == rhs.info?.liveshowUrl &&
                    info?.roomStatus == rhs.info?.roomStatus &&
                    info?.name == rhs.info?.name &&
                    info?.avatar == rhs.info?.avatar &&
                    info?.gap == rhs.info?.gap &&
                    info?.rank == rhs.info?.rank &&
                    info?.rankTrend == rhs.info?.rankTrend
        } else {
            false
        }
    }

    override fun getViewHolderClass(): Class<out DataBindingRecyclerView.BindingViewHolder<*, *>> {
        return CharmRankItemHolder::class.java
    }
}
