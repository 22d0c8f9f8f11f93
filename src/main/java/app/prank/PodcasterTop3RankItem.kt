/*
 * Holds the first three charm entries for the fixed liveshow_prank_top3 layout and binds them
 * through the generic ViewHolder rather than PodcasterRankVH. For each slot it gives a name, or a
 * shared empty placeholder text when the slot is null. It also builds a gap label from a resource
 * string, a space and the formatted absolute gap, or a dash when the slot is empty. Only the first
 * slot uses the top1 label.
 */
package app.prank

import android.view.View
import app.util2.orZero
import app.util.UrlMasker
import fm.qingting.bj.lib.R
import fm.qingting.lib.zhibo.entity.CharmRankItemInfo
import fm.qingting.lib.view.DataBindingRecyclerView
import kotlin.math.abs

/**
 * 主播榜前三名，使用固定布局展示。
 */
class PodcasterTop3RankItem : PodcasterRankItem() {

    var top1Info: CharmRankItemInfo? = null
    var secondInfo: CharmRankItemInfo? = null
    var thirdInfo: CharmRankItemInfo? = null

    override fun getLayout(): Int {
        return R.layout.liveshow_prank_top3
    }

    override fun getViewHolderClass(): Class<out DataBindingRecyclerView.ViewHolder<*, *>> {
        return DataBindingRecyclerView.ViewHolder::class.java
    }

    fun top1NameOrDefault(view: View): String {
        return top1Info?.name ?: view.resources.getString(R.string.live_show_empty_prank_top3)
    }

    fun top1GapLabel(view: View): String {
        return buildString {
            append(view.resources.getString(R.string.live_show_lib_gap_top1))
            append(' ')
            // With top1Info null the label ends in a dash; with a gap of -20 it ends in the
            // formatted 20, and a null gap goes through orZero first.
            append(top1Info?.let { UrlMasker.formatCount(abs(it.gap.orZero())) } ?: "—")
        }
    }

    fun secondNameOrDefault(view: View): String {
        return secondInfo?.name ?: view.resources.getString(R.string.live_show_empty_prank_top3)
    }

    fun secondGapLabel(view: View): String {
        return buildString {
            // The second and third slots share the general gap label, not the top1 wording.
            append(view.resources.getString(R.string.live_show_lib_gap))
            append(' ')
            append(secondInfo?.let { UrlMasker.formatCount(abs(it.gap.orZero())) } ?: "—")
        }
    }

    fun thirdNameOrDefault(view: View): String {
        return thirdInfo?.name ?: view.resources.getString(R.string.live_show_empty_prank_top3)
    }

    fun thirdGapLabel(view: View): String {
        return buildString {
            append(view.resources.getString(R.string.live_show_lib_gap))
            append(' ')
            append(thirdInfo?.let { UrlMasker.formatCount(abs(it.gap.orZero())) } ?: "—")
        }
    }
}
