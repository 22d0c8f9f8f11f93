/*
 * Represents one message-center post row and precomputes its display time at construction. Items
 * are compared on two overlapping field sets: one keyed on content and pin state, the other on the
 * primary and secondary ids.
 */
package app.messages.model

import app.autotrack.AutoTrackData
import app.message2.MessageCenterGeneralInfo
import app.util2.toLocalDateTime
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView
import java.time.format.DateTimeFormatter

class PostItem(
    val data: MessageCenterGeneralInfo,
    val isSelf: Boolean,
    val isHighlighted: Boolean,
    val isPinned: Boolean,
    val primaryTrack: AutoTrackData? = null,
    val secondaryTrack: AutoTrackData? = null,
) : DataBindingRecyclerView.RecyclerItem() {

    /**
     * Each item builds its own formatter, which renders a yyyy-MM-dd date followed by a 24-hour
     * HH:mm:ss time.
     */
    private val timeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    /**
     * Computed once, in the constructor. A null createTime, or a null from toLocalDateTime, yields
     * an empty string.
     */
    val formattedTime = data.createTime?.toLocalDateTime()?.format(timeFormatter).orEmpty()

    override fun isItemSame(other: DataBindingRecyclerView.RecyclerItem): Boolean {
        // Compares contentSecondary and isStickTop but no ids. The isPinned, isHighlighted and
        // isSelf flags are ignored here and in isContentSame.
        return other is PostItem &&
                data.contentPrimary == other.data.contentPrimary &&
                data.contentSecondary == other.data.contentSecondary &&
                data.nickname == other.data.nickname &&
                data.isStickTop == other.data.isStickTop &&
                data.createTime == other.data.createTime &&
                data.title == other.data.title &&
                data.praise == other.data.praise &&
                data.programContent == other.data.programContent
    }

    override fun isContentSame(other: DataBindingRecyclerView.RecyclerItem): Boolean {
        // Adds idPrimary and idSecondary but drops contentSecondary and isStickTop. Two posts can
        // therefore pass one check and fail the other.
        return other is PostItem &&
                data.idPrimary == other.data.idPrimary &&
                data.idSecondary == other.data.idSecondary &&
                data.contentPrimary == other.data.contentPrimary &&
                data.nickname == other.data.nickname &&
                data.createTime == other.data.createTime &&
                data.title == other.data.title &&
                data.praise == other.data.praise &&
                data.programContent == other.data.programContent
    }

    override fun getVariableId(): Int = 64

    override fun getHandlerId(): Int = 50

    override fun getLayoutId(): Int = 2131493101
}
