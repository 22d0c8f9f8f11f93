/*
 * Models the top-three header of the charm ranking. It passes the first entry to CharmRankItem, so
 * the inherited row getters read that entry, and it supplies its own layout. For each of the three
 * places it exposes the entry, a name and a gap label. A missing entry shows the empty-top3 string
 * as its name and a dash after its gap label.
 */
package liveshow.podcaster.rank

import android.view.View
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView
import fm.qingting.lib.zhibo.R
import fm.qingting.lib.zhibo.entity.CharmRankItemInfo

class PodcasterTop3Item(
  private val top: CharmRankItemInfo?,
  private val second: CharmRankItemInfo?,
  private val third: CharmRankItemInfo?,
) : CharmRankItem(top) {
  override fun getLayoutId(): Int {
    return R.layout.liveshow_podcaster_rank_top3
  }

  fun getTop(): CharmRankItemInfo? {
    return this.top
  }
  fun getTopGapText(view: View): String {
    // Only first place uses the top1 label; second and third use the plain gap label. Example: a
    // null gapFormatValue yields the label, a space and a dash.
    return view.resources.getString(R.string.live_show_lib_gap_top1) + ' ' + (top?.gapFormatValue ?: "—")
  }
  fun getTopName(view: View): String {
    return top?.name ?: view.resources.getString(R.string.live_show_empty_prank_top3)
  }
  fun getSecond(): CharmRankItemInfo? {
    return this.second
  }
  fun getSecondGapText(view: View): String {
    return view.resources.getString(R.string.live_show_lib_gap) + ' ' + (second?.gapFormatValue ?: "—")
  }
  fun getSecondName(view: View): String {
    return second?.name ?: view.resources.getString(R.string.live_show_empty_prank_top3)
  }
  fun getThird(): CharmRankItemInfo? {
    return this.third
  }
  fun getThirdGapText(view: View): String {
    return view.resources.getString(R.string.live_show_lib_gap) + ' ' + (third?.gapFormatValue ?: "—")
  }
  fun getThirdName(view: View): String {
    return third?.name ?: view.resources.getString(R.string.live_show_empty_prank_top3)
  }
  override fun getViewHolderClass(): Class<out DataBindingRecyclerView.BindingViewHolder<*, *>> {
    // Returns the base holder class, so CharmRankItemHolder's imageFirst click handling does not
    // apply to this item.
    return DataBindingRecyclerView.BindingViewHolder::class.java
  }
}
