/*
 * Binds a ranking row and also loads the item's level icon with Glide into imageSecond.
 */
package fansrank

import android.util.TypedValue
import app.binding.LottieItemBinding
import app.glide.RequestManagers
import com.bumptech.glide.request.target.Target
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView

class RankLevelHolder(binding: LottieItemBinding) : DataBindingRecyclerView.BindingViewHolder<FansRankItem, LottieItemBinding>(binding) {

    override fun bind(item: FansRankItem, viewClickHandler: Any?) {
        super.bind(item, viewClickHandler)

        // When there is no URL, no request is made. Otherwise the icon keeps its original width
        // and is sized to 14 dp of height, converted to pixels with the screen density.
        var res = item.levelIconUrl
        res?.let {
            RequestManagers.forView(binding.imageSecond)?.load(it)?.override(Target.SIZE_ORIGINAL,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, binding.root.context.resources.displayMetrics)
                            .toInt())?.into(binding.imageSecond)
        }
    }
}
