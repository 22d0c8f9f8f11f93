/*
 * Wraps one assistant message for the list, together with whether it is the user's own and an
 * optional tracking record. Equality between items rests only on the message data.
 */
package app.messages.model

import app.autotrack.AutoTrackData
import app.message2.AssistantInfoDetail
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView

class MessageItem(
    val data: AssistantInfoDetail,
    val isSelf: Boolean,
    val track: AutoTrackData?,
) : DataBindingRecyclerView.RecyclerItem() {

    /**
     * Not part of either comparison, so changing it alone leaves two items equal.
     */
    var extraText: String = ""

    override fun isItemSame(other: DataBindingRecyclerView.RecyclerItem): Boolean {
        // Matches when content, createTime, msgLink, picUrl and schemaLink are all equal.
        // isContentSame checks exactly the same fields.
        return other is MessageItem &&
                data.content == other.data.content &&
                data.createTime == other.data.createTime &&
                data.msgLink == other.data.msgLink &&
                data.picUrl == other.data.picUrl &&
                data.schemaLink == other.data.schemaLink
    }

    override fun isContentSame(other: DataBindingRecyclerView.RecyclerItem): Boolean {
        return other is MessageItem &&
                data.content == other.data.content &&
                data.createTime == other.data.createTime &&
                data.msgLink == other.data.msgLink &&
                data.picUrl == other.data.picUrl &&
                data.schemaLink == other.data.schemaLink
    }

    override fun getVariableId(): Int = 64

    override fun getHandlerId(): Int = 50

    override fun getLayoutId(): Int = 2131493099
}
