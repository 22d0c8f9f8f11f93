/*
 * Wraps one WebSocketMessage for a data-binding RecyclerView list. The message type is mapped to
 * one of four view kinds, and that kind chooses both the layout and the view holder class.
 * Matching msgId and content checks let the list tell old items from new ones when it diffs them.
 * The isHighlighted and atPattern values travel with the message.
 */
package app.chat

import fm.qingting.lib.view.DataBindingRecyclerView
import fm.qingting.live.page.streaming.WebSocketMessage
import fm.qingting.live.page.streaming.feed.EmotionVH
import fm.qingting.live.page.streaming.feed.FeedCardVH
import fm.qingting.live.page.streaming.feed.NormalMessageVH
import fm.qingting.live.page.streaming.feed.TextMessageVH

/**
 * RecyclerView Item 包装类
 * 封装消息数据和渲染差异，实现 DiffUtil 对比
 */
class ChatMessageItem(
    val msg: WebSocketMessage,
    val isHighlighted: Boolean,
    val atPattern: String
) : DataBindingRecyclerView.BindingItem() {

    /**
     * 根据消息类型返回 ViewType
     * - 1: 普通消息视图
     * - 2: 文本消息视图
     * - 3: 表情视图
     * - 4: 卡片视图
     */
    private fun resolveViewType(): Int {
        return when (msg.type) {
            WebSocketMessage.MessageType.MESSAGE,
            WebSocketMessage.MessageType.COMBO_END,
            WebSocketMessage.MessageType.RED_PACKET,
            WebSocketMessage.MessageType.RED_PACKET_CLAIM,
            WebSocketMessage.MessageType.REWARD,
            WebSocketMessage.MessageType.MAGIC_BOX,
            WebSocketMessage.MessageType.FEED_BARRAGE -> 1

            // For these types, a message with a user uses the normal-message view (1), and one
            // without a user uses the text view (2). For example, a SYSTEM_NOTIFY with user ==
            // null gives 2.
            WebSocketMessage.MessageType.SYSTEM_NOTIFY,
            WebSocketMessage.MessageType.SPEAK_DENY,
            WebSocketMessage.MessageType.ENTER_DENY -> if (msg.user != null) 1 else 2

            WebSocketMessage.MessageType.ENTER_ROOM,
            WebSocketMessage.MessageType.EVENT -> 2

            WebSocketMessage.MessageType.EMOTION -> 3

            WebSocketMessage.MessageType.FEEDS_CARD -> 4

            else -> 2
        }
    }

    /** The emotion row shows the sender's avatar when the message carries a user. */
    val showAvatar: Boolean get() = msg.user != null

    override fun getDataVariable(): Int = 64

    override fun getHandlerVariable(): Int = 50

    /**
     * Uses the same resolveViewType result as getViewHolderClass, so each layout stays paired with
     * its holder, and both fall back to the type-2 choice.
     */
    override fun getLayout(): Int = when (resolveViewType()) {
        1 -> 2131493088
        2 -> 2131493089
        3 -> 2131493087
        4 -> 2131493086
        else -> 2131493089
    }

    override fun getViewHolderClass(): Class<out DataBindingRecyclerView.ViewHolder<*, *>> =
        when (resolveViewType()) {
            1 -> NormalMessageVH::class.java
            2 -> TextMessageVH::class.java
            3 -> EmotionVH::class.java
            4 -> FeedCardVH::class.java
            else -> TextMessageVH::class.java
        }

    /**
     * Assumes every item in the list is a ChatMessageItem, because the cast throws
     * ClassCastException for any other BindingItem.
     */
    override fun areItemsTheSame(other: DataBindingRecyclerView.BindingItem): Boolean =
        msg.msgId == (other as ChatMessageItem).msg.msgId

    /**
     * Only type, user and data are compared, so a change to isHighlighted or atPattern alone does
     * not mark the row as changed.
     */
    override fun areContentsTheSame(other: DataBindingRecyclerView.BindingItem): Boolean {
        val item = other as ChatMessageItem
        return msg.type == item.msg.type
                && msg.user == item.msg.user
                && msg.data == item.msg.data
    }

    companion object {
        const val SPAN_COUNT = 8
    }
}
