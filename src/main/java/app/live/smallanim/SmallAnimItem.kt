/*
 * Wraps one WebSocket message as an item for the small animation list, choosing its view holder
 * and layout from the kind of message. itemType classifies the message, and getViewHolderClass and
 * getLayout map that code to matching pairs, with unknown kinds falling back to the notice pair.
 * Combo rewards are identified by comboId and compared by comboAmount, while other messages are
 * identified by msgId and compared by amount. Successive messages of one combo therefore count as
 * the same item with changed contents.
 */
package app.live.smallanim

import fm.qingting.lib.view.DataBindingRecyclerView
import fm.qingting.live.R
import fm.qingting.live.page.streaming.WebSocketMessage
import fm.qingting.live.page.streaming.smallanim.viewholder.SmallAnimComboRewardVH
import fm.qingting.live.page.streaming.smallanim.viewholder.SmallAnimEnterRoomVH
import fm.qingting.live.page.streaming.smallanim.viewholder.SmallAnimNoticeVH
import fm.qingting.live.page.streaming.smallanim.viewholder.SmallAnimRewardVH

class SmallAnimItem(
    val messageDataInfo: WebSocketMessage,
    val level: Int,
    val userLevelColor: String
) : DataBindingRecyclerView.BindingItem() {
    /** The message, as the view model and the combo animator name it. */
    val messageData: WebSocketMessage get() = messageDataInfo


    override fun getDataVariable() = 65
    override fun getHandlerVariable() = 50
    override fun getViewHolderClass(): Class<out DataBindingRecyclerView.ViewHolder<*, *>> {
        // Keep this in step with getLayout, because each item type needs both a view holder and
        // its layout.
        return when (itemType()) {
            ITEM_TYPE_NOTICE -> SmallAnimNoticeVH::class.java
            ITEM_TYPE_ENTER_ROOM -> SmallAnimEnterRoomVH::class.java
            ITEM_TYPE_REWARD -> SmallAnimRewardVH::class.java
            ITEM_TYPE_COMBO_REWARD -> SmallAnimComboRewardVH::class.java
            else -> SmallAnimNoticeVH::class.java
        }
    }

    override fun getLayout(): Int {
        return when (itemType()) {
            ITEM_TYPE_NOTICE -> R.layout.small_anim_notice_item
            ITEM_TYPE_ENTER_ROOM -> R.layout.small_anim_join_room_item
            ITEM_TYPE_REWARD -> R.layout.small_anim_reward_item
            ITEM_TYPE_COMBO_REWARD -> R.layout.small_anim_combo_reward_item
            else -> R.layout.small_anim_notice_item
        }
    }

    // Maps the message to one of the ITEM_TYPE_* view types
    private fun itemType(): Int {
        // The combo flag is checked before the message type, so a combo message is always
        // ITEM_TYPE_COMBO_REWARD even if its type is REWARD.
        return if (messageDataInfo.isComboReward) {
            ITEM_TYPE_COMBO_REWARD
        } else when (messageDataInfo.type) {
            WebSocketMessage.MessageType.EVENT -> {
                // Only notice-update events get a type of their own; any other event becomes
                // ITEM_TYPE_UN_DEFINED and so uses the notice view holder and layout.
                if (messageDataInfo.data?.event == WebSocketMessage.RoomEventType.NOTICE_UPDATE) {
                    ITEM_TYPE_NOTICE
                } else {
                    ITEM_TYPE_UN_DEFINED
                }
            }
            WebSocketMessage.MessageType.ENTER_ROOM -> ITEM_TYPE_ENTER_ROOM
            WebSocketMessage.MessageType.REWARD -> ITEM_TYPE_REWARD
            else -> ITEM_TYPE_UN_DEFINED
        }
    }

    override fun areContentsTheSame(other: DataBindingRecyclerView.BindingItem): Boolean {
        val msg = other as? SmallAnimItem
        // User and reward image must match in both cases; which count is compared then depends on
        // whether this item is a combo.
        return messageDataInfo.user?.userId == msg?.messageDataInfo?.user?.userId &&
            messageDataInfo.data?.rewardImage == msg?.messageDataInfo?.data?.rewardImage &&
            if (itemType() == ITEM_TYPE_COMBO_REWARD) {
                messageDataInfo.data?.comboAmount == msg?.messageDataInfo?.data?.comboAmount
            } else messageDataInfo.data?.amount == msg?.messageDataInfo?.data?.amount
    }

    override fun areItemsTheSame(other: DataBindingRecyclerView.BindingItem): Boolean {
        return if (itemType() == ITEM_TYPE_COMBO_REWARD) {
            messageDataInfo.data?.comboId == (other as? SmallAnimItem)?.messageDataInfo?.data?.comboId
        } else {
            messageDataInfo.msgId == (other as? SmallAnimItem)?.messageDataInfo?.msgId
        }
    }

    /**
     * Missing fields become empty strings so the bindings never receive null.
     */
    fun getRewardImage() = messageDataInfo.data?.rewardImage ?: ""
    fun getAvatar() = messageDataInfo.user?.avatar ?: ""
    fun getUserName() = messageDataInfo.user?.name ?: ""

    companion object {
        const val ITEM_TYPE_UN_DEFINED = 0
        const val ITEM_TYPE_NOTICE = 1
        const val ITEM_TYPE_ENTER_ROOM = 2
        const val ITEM_TYPE_REWARD = 3
        const val ITEM_TYPE_COMBO_REWARD = 4
    }
}
