/*
 * Wraps an AudioDraft as a bindable list row that uses layout item_audio_draft with the binding
 * variables item and handler. Rows match by draft id, and their contents are compared on user,
 * path, title and duration. Equality and hashing cover the whole draft plus the fallback title.
 */
package fm.qingting.live.page.program

import android.text.TextUtils
import app.audio.draft.AudioDraft
import fm.qingting.lib.view.DataBindingRecyclerView
import fm.qingting.live.BR
import fm.qingting.live.R

class AudioDraftItem(val dataInfo: AudioDraft, private val mDefaultTitle: String) : DataBindingRecyclerView.BindingItem() {
    override fun areContentsTheSame(other: DataBindingRecyclerView.BindingItem): Boolean {
        // The `as` cast throws ClassCastException if the list mixes this item with another
        // BindingItem type; other fields such as id are left out of this check.
        return dataInfo.userId == (other as AudioDraftItem).dataInfo.userId
                && dataInfo.path == other.dataInfo.path
                && dataInfo.title == other.dataInfo.title
                && dataInfo.duration == other.dataInfo.duration
    }

    override fun areItemsTheSame(other: DataBindingRecyclerView.BindingItem): Boolean {
        // Row identity is the draft id alone, so an edited draft with the same id counts as the
        // same row with changed contents.
        return dataInfo.id == (other as AudioDraftItem).dataInfo.id
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AudioDraftItem) return false
        if (dataInfo != other.dataInfo) return false
        if (mDefaultTitle != other.mDefaultTitle) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the same two fields that equals checks, so equal items hash alike.
        var result = dataInfo.hashCode()
        result = 31 * result + mDefaultTitle.hashCode()
        return result
    }

    override fun toString(): String {
        return "AudioDraftItem(mDataInfo=$dataInfo, mDefaultTitle=$mDefaultTitle)"
    }

    // Falls back to the default title when the draft has none
    val displayTitle: String
        get() = if (TextUtils.isEmpty(dataInfo.title)) mDefaultTitle else dataInfo.title ?: ""

    override fun getLayout(): Int {
        return R.layout.item_audio_draft
    }

    override fun getDataVariable(): Int {
        return BR.item
    }

    override fun getHandlerVariable(): Int {
        return BR.handler
    }
}
