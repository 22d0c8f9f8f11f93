/*
 * Holds one private-notification row for the list. It pairs the PrivateNotify data and its
 * tracking record with two mutable display fields, and both comparisons take those fields into
 * account.
 */
package app.messages.model

import androidx.databinding.ObservableField
import app.autotrack.AutoTrackData
import app.message2.PrivateNotify
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView

class ConversationItem(
    val data: PrivateNotify,
    val trackData: AutoTrackData,
) : DataBindingRecyclerView.RecyclerItem() {

    val title = ObservableField<String>()
    var selectedText: String = ""

    override fun isItemSame(other: DataBindingRecyclerView.RecyclerItem): Boolean {
        // True only for another ConversationItem whose title, selectedText, content, nickname and
        // lastTime all match. Two unset titles count as equal, since null == null.
        return other is ConversationItem &&
                title.get() == other.title.get() &&
                selectedText == other.selectedText &&
                data.content == other.data.content &&
                data.nickname == other.data.nickname &&
                data.lastTime == other.data.lastTime
    }

    /**
     * Checks the same five fields as isItemSame, so the two always agree.
     */
    override fun isContentSame(other: DataBindingRecyclerView.RecyclerItem): Boolean {
        return other is ConversationItem &&
                title.get() == other.title.get() &&
                selectedText == other.selectedText &&
                data.content == other.data.content &&
                data.nickname == other.data.nickname &&
                data.lastTime == other.data.lastTime
    }

    override fun getVariableId(): Int = 64

    override fun getHandlerId(): Int = 50

    override fun getLayoutId(): Int = 2131493102
}
