/*
 * Binds a podcaster rank row and, when its first icon is tapped, records the click for tracking.
 * It then passes the item's rankInfo to the listener given at bind time.
 */
package fm.qingting.bj.lib.ui.prank

import app.autotrack.AutoTrackHelper
import app.databinding.liveshow.StatusPanelBinding
import app.prank.CharmRankListener
import app.prank.PodcasterRankItem
import fm.qingting.lib.view.DataBindingRecyclerView

class PodcasterRankVH(binding: StatusPanelBinding) : DataBindingRecyclerView.ViewHolder<PodcasterRankItem, StatusPanelBinding>(binding){

    override fun bindTo(item: PodcasterRankItem, o: Any?) {
        super.bindTo(item, o)
        binding.iconA.setOnClickListener { view ->
            AutoTrackHelper.trackViewClick(view)
            // Nothing beyond tracking happens if the extra isn't a CharmRankListener or rankInfo
            // is null.
            item.rankInfo?.let { (o as? CharmRankListener)?.onItemClick(it) }
        }

    }
}
