/*
 * Binds a fans rank row, then loads the item's levelText as an image into the second icon. The
 * image is scaled to 14dp tall.
 */
package fm.qingting.bj.lib.ui.urank

import android.graphics.drawable.Drawable
import android.util.TypedValue
import com.bumptech.glide.RequestBuilder
import app.databinding.liveshow.StatusPanelBinding
import app.glide.RequestManagers
import fm.qingting.lib.view.DataBindingRecyclerView
import ui.fansrank.FansRankItem

class FansRankVH(binding: StatusPanelBinding) : DataBindingRecyclerView.ViewHolder<FansRankItem, StatusPanelBinding>(binding) {

    override fun bindTo(item: FansRankItem, o: Any?) {
        super.bindTo(item, o)
        // With a null levelText no load is started, so the icon keeps whatever it showed before.
        item.levelText?.apply {
            val manager = RequestManagers.forView(binding.iconB)
            // Int.MIN_VALUE is Glide's original-size marker, so the image keeps its width while
            // the height is 14dp converted to pixels, e.g. 28px at density 2.0.
            val builder: RequestBuilder<Drawable>? =
                manager?.load(this)?.override(
                    Int.MIN_VALUE,
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        14f,
                        binding.root.context.resources.displayMetrics
                    ).toInt()
                )
            builder?.into(binding.iconB)
        }
    }
}
