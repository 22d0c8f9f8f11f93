package barrage

import fm.qingting.lib.view.DataBindingRecyclerView
import fm.qingting.live.R
import fm.qingting.live.page.streaming.WebSocketMessage
import fm.qingting.live.page.streaming.barrage.viewholder.BarrageEmptyVH
import fm.qingting.live.page.streaming.barrage.viewholder.BarrageVH

/**
 * One barrage slot of the room: a message that flies over the screen, or an empty slot (null data).
 * Items are compared by identity, so the same message sent twice gives two barrages.
 */
class BarrageItem(val data: WebSocketMessage?) : DataBindingRecyclerView.BindingItem() {

    val avatar: String? get() = data?.user?.avatar

    /** The text the barrage shows: the message, or the sender's name when it has none. */
    val name: String? get() = data?.data?.message ?: data?.user?.name

    override fun getLayout(): Int = if (data == null) R.layout.barrage_empty else R.layout.barrage_item

    override fun getViewHolderClass(): Class<out DataBindingRecyclerView.ViewHolder<*, *>> =
        if (data == null) BarrageEmptyVH::class.java else BarrageVH::class.java

    // binding variable id of the item data
    override fun getDataVariable(): Int = 65

    // binding variable id of the click handler
    override fun getHandlerVariable(): Int = 50

    override fun areItemsTheSame(other: DataBindingRecyclerView.BindingItem): Boolean = this === other

    override fun areContentsTheSame(other: DataBindingRecyclerView.BindingItem): Boolean =
        other is BarrageItem && data == other.data
}
