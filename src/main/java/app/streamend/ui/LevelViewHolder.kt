/*
 * Binds a user level row by loading the level icon into the right image view at a fixed 29 by 15
 * dp size, converted to pixels for the current screen density.
 */
package app.streamend.ui

import android.util.TypedValue
import app.databinding.ItemImageBinding
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView
import app.glide.RequestManagers

class LevelViewHolder(binding: ItemImageBinding) : DataBindingRecyclerView.BindingViewHolder<UserLevelItem, ItemImageBinding>(binding) {
    override fun bind(item: UserLevelItem, handler: Any?) {
        super.bind(item, handler)
        // Items without a level give no URL, so binding stops after the base bind and no image
        // request is made.
        val url = item.getLevelIconUrl() ?: return
        val width = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            29f,
            binding.root.context.resources.displayMetrics
        )
        val height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            15f,
            binding.root.context.resources.displayMetrics
        )
        RequestManagers.getRequestManager(binding.rightImage)?.load(url)
            ?.override(width.toInt(), height.toInt())
            ?.into(binding.rightImage)
    }
}
