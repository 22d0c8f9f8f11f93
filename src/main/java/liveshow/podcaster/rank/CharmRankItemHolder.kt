/*
 * Binds a CharmRankItem to a LottieItemBinding row and makes its imageFirst view clickable. Each
 * click is first recorded by AutoTrackHelper. It is then forwarded as the item's info, but only
 * when the listener implements CharmRankContract; otherwise nothing further happens.
 */
package liveshow.podcaster.rank

import android.view.View
import app.autotrack.AutoTrackHelper
import app.binding.LottieItemBinding
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView

class CharmRankItemHolder(binding: LottieItemBinding) : DataBindingRecyclerView.BindingViewHolder<CharmRankItem, LottieItemBinding>(binding) {
  override fun bind(item: CharmRankItem, listener: Any?) {
    super.bind(item, listener)
    // A fresh listener is created on every bind, so a recycled holder reports the item it
    // currently shows.
    binding.imageFirst.setOnClickListener(CharmRankClickListener(listener, item))
  }
  private class CharmRankClickListener(val listener: Any?, val item: CharmRankItem) : View.OnClickListener {
    override fun onClick(view: View) {
      AutoTrackHelper.trackClick(view)
      (listener as? CharmRankContract)?.onRankItemSelected(item.info)
    }
  }
}
