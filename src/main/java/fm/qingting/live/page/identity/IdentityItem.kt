/*
 * A recycler-list cell for identity images, bound to identity_image_item through the item and
 * handler variables, with a shared EMPTY placeholder whose identity decides the icons.
 */
package fm.qingting.live.page.identity

import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView.RecyclerItem
import fm.qingting.live.BR
import fm.qingting.live.R

open class IdentityItem(val label: String?) : RecyclerItem() {

    override fun isItemSame(other: RecyclerItem) = other is IdentityItem && label == other.label

    override fun isContentSame(other: RecyclerItem) = this == other

    override fun getVariableId() = BR.item

    override fun getHandlerId() = BR.handler

    override fun getLayoutId() = R.layout.identity_image_item

    /**
     * The EMPTY placeholder gets 0 here and the camera icon below, while every other item gets the
     * add icon.
     */
    val icon: Int?
        get() = if (this != EMPTY) R.drawable.ic_add_item else 0

    open val emptyIconResId: Int?
        get() = if (this == EMPTY) R.drawable.ic_camera_gray else null

    companion object {

        val EMPTY = IdentityItem(null)

        fun emptyItem() = EMPTY
    }
}
