/*
 * Binds one seat of the entertainment host-in grid. A seat whose fanId is null or 0 shows its
 * 1-based place, so the holder at layoutPosition 2 shows 3. Any other seat shows the name and
 * turns on the frame image only for cloaking users.
 */
package fm.qingting.live.page.streaming.hostin

import androidx.core.view.isVisible
import app.databinding.EmotionAvatarBinding
import fm.qingting.lib.view.DataBindingRecyclerView
import fm.qingting.live.R
import app.util2.orZero
import hostin.ui.HostInItem

class EntertainmentHostInVH(
    binding: EmotionAvatarBinding
) : DataBindingRecyclerView.ViewHolder<HostInItem, EmotionAvatarBinding>(binding) {
    override fun bindTo(item: HostInItem, data: Any?) {
        super.bindTo(item, data)

        // No fan on this seat: show the seat number instead
        if (item.info.fanId.orZero() == 0) {
            binding.frameImage.isVisible = false
            binding.levelText.text = "${layoutPosition + 1}"
            binding.nameText.text = itemView.context.getString(R.string.entertainment_in, layoutPosition + 1)
            return
        }

        binding.nameText.text = item.info.name

        // Both branches set visibility because a recycled holder keeps the previous seat's state.
        if (item.info.isCloaking == true) {
            binding.frameImage.isVisible = true
            binding.frameImage.setImageResource(R.drawable.headin_ic_topic_stealth)
        } else {
            binding.frameImage.isVisible = false
        }
    }
}
