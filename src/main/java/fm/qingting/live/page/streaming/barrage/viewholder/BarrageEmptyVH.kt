package fm.qingting.live.page.streaming.barrage.viewholder

import barrage.BarrageItem
import app.databinding.PlainViewBinding2
import fm.qingting.lib.view.DataBindingRecyclerView

/**
 * View holder that binds a BarrageItem to a PlainViewBinding2 layout, adding nothing to the base
 * holder.
 */
class BarrageEmptyVH(binding: PlainViewBinding2) :
    DataBindingRecyclerView.ViewHolder<BarrageItem, PlainViewBinding2>(binding)
