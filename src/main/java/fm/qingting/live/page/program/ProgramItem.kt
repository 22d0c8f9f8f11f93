/*
 * Wraps a Program as a bindable list row that uses layout item_program and view holder ProgramVH,
 * with the binding variables item and handler. A row is identified by its channel and program ids,
 * and its contents by the displayed fields. Equality and hashing defer entirely to the wrapped
 * Program.
 */
package fm.qingting.live.page.program

import fm.qingting.lib.view.DataBindingRecyclerView
import fm.qingting.live.BR
import fm.qingting.live.R
import app.message2.Program

class ProgramItem(val dataInfo: Program) : DataBindingRecyclerView.BindingItem() {
    override fun areContentsTheSame(other: DataBindingRecyclerView.BindingItem): Boolean {
        // Compares eleven fields, including content type by id and name through safe calls, so two
        // programs with null contentType compare equal there; the `as` cast throws if other is a
        // different item type.
        return dataInfo.channelTitle == (other as ProgramItem).dataInfo.channelTitle
                && dataInfo.channelAvatar == other.dataInfo.channelAvatar
                && dataInfo.title == other.dataInfo.title
                && dataInfo.duration == other.dataInfo.duration
                && dataInfo.updateTime == other.dataInfo.updateTime
                && dataInfo.thumb == other.dataInfo.thumb
                && dataInfo.createTime == other.dataInfo.createTime
                && dataInfo.playLink == other.dataInfo.playLink
                && dataInfo.transStatus == other.dataInfo.transStatus
                && dataInfo.contentType?.id == other.dataInfo.contentType?.id
                && dataInfo.contentType?.name == other.dataInfo.contentType?.name
    }

    override fun areItemsTheSame(other: DataBindingRecyclerView.BindingItem): Boolean {
        // Identity needs both ids, so the same programId under another channelId is a different
        // row.
        return dataInfo.channelId == (other as ProgramItem).dataInfo.channelId
                && dataInfo.programId == other.dataInfo.programId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProgramItem) return false
        if (dataInfo != other.dataInfo) return false
        return true
    }

    override fun hashCode(): Int {
        // Hash comes from dataInfo alone, matching equals.
        var result = dataInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProgramItem(mDataInfo=$dataInfo)"
    }

    override fun getLayout(): Int {
        return R.layout.item_program
    }

    override fun getDataVariable(): Int {
        return BR.item
    }

    override fun getHandlerVariable(): Int {
        return BR.handler
    }

    override fun getViewHolderClass(): Class<ProgramVH> {
        return ProgramVH::class.java
    }
}
