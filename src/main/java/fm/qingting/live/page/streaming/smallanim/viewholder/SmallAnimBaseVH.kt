/*
 * Base view holder for the small-animation list. It remembers the last SmallAnimItem bound to it
 * and exposes it read-only through animationMsgItem, which stays null until the first bindTo.
 */
package fm.qingting.live.page.streaming.smallanim.viewholder

import androidx.databinding.ViewDataBinding
import app.live.smallanim.SmallAnimItem
import fm.qingting.lib.view.DataBindingRecyclerView

open class SmallAnimBaseVH(binding: ViewDataBinding) : DataBindingRecyclerView.ViewHolder<SmallAnimItem, ViewDataBinding>(binding) {
    private var mAnimationMsgItem: SmallAnimItem? = null

    override fun bindTo(item: SmallAnimItem, i: Any?) {
        super.bindTo(item, i)
        mAnimationMsgItem = item
    }

    val animationMsgItem: SmallAnimItem?
        get() = mAnimationMsgItem


}
