/*
 * Binds a barrage row and picks its style from the barrage type. SUPER messages get the VIP
 * background with white label text. Every other case, including a null message or type, gets the
 * normal background with the primary color.
 */
package fm.qingting.live.page.streaming.barrage.viewholder

import android.graphics.Color
import androidx.core.content.ContextCompat
import barrage.BarrageItem
import app.databinding.ItemImageTextBinding
import fm.qingting.lib.view.DataBindingRecyclerView
import fm.qingting.live.R
import fm.qingting.live.page.streaming.WebSocketMessage

class BarrageVH(binding: ItemImageTextBinding) :
    DataBindingRecyclerView.ViewHolder<BarrageItem, ItemImageTextBinding>(binding) {

    override fun bindTo(item: BarrageItem, extra: Any?) {
        // The base bind runs first, and the style below is applied after it.
        super.bindTo(item, extra)
        // Both branches set the background and the text color, so a recycled holder never keeps
        // the previous row's style.
        when(item.data?.data?.barrageType) {
            WebSocketMessage.BarrageType.SUPER -> {
                binding.root.setBackgroundResource(R.drawable.shape_barrage_vip_bg)
                binding.labelText.setTextColor(Color.WHITE)
            }
            else -> {
                binding.root.setBackgroundResource(R.drawable.shape_barrage_normal_bg)
                binding.labelText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.primary))
            }
        }

    }

}
