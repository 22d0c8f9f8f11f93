/*
 * Binds a host-in user row and shows a level icon beside the subtitle. The icon address is built
 * from the user's level. The icon loads at a fixed 28 by 14 dp size with a cross-fade and is set
 * as the end compound drawable once ready.
 */
package fm.qingting.live.page.streaming.hostin

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import app.databinding.DetailBinding
import app.util5.ScreenMetrics
import fm.qingting.lib.view.DataBindingRecyclerView
import com.bumptech.glide.Glide
import app.model.HostInUser as ChatUser

class HostInVH(
    binding: DetailBinding
) : DataBindingRecyclerView.ViewHolder<ChatUser, DetailBinding>(binding) {
    /**
     * Kept so that the next bind can cancel this row's pending icon load.
     */
    private var levelIconTarget: SimpleTarget<Drawable>? = null

    override fun bindTo(item: ChatUser, data: Any?) {
        super.bindTo(item, data)
        val levelIconUrl = String.format("https://cdn.example/pms/config/priv/lvic/lv%s@3x.png", item.level)
        // Clearing the previous request first stops a load started for an earlier item from
        // landing on this recycled row after rebinding.
        levelIconTarget?.let { Glide.with(itemView.context).clear(it) }
        levelIconTarget = Glide.with(itemView.context)
            .load(levelIconUrl)
            .thumbnail(0.5f)
            .override(
                ScreenMetrics.dpToPx(itemView.context, 28),
                ScreenMetrics.dpToPx(itemView.context, 14)
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    binding.subtitleText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null, null, resource, null
                    )
                }
            })
    }

}
