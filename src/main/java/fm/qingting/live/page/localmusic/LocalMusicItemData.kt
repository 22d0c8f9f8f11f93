/*
 * Wraps one LocalMusic as a list row, with fixed editable and active flags. It also holds
 * observable selected, playing and loading states for the row layout to bind to.
 */
package fm.qingting.live.page.localmusic

import androidx.databinding.ObservableField
import fm.qingting.lib.view.DataBindingRecyclerView.BindingItem
import app.music.LocalMusic

class LocalMusicItemData(val info: LocalMusic, private val editable: Boolean, private val active: Boolean) : BindingItem() {

    var selected = ObservableField(false)

    var playing = ObservableField(false)

    var loading = ObservableField(false)

    override fun getLayout(): Int
        = 2131493096

    override fun getDataVariable(): Int {
        return 65
    }

    override fun getHandlerVariable(): Int {
        return 50
    }

    override fun areItemsTheSame(other: BindingItem): Boolean {
        // Two rows count as the same item when their paths match. The other item must be a
        // LocalMusicItemData, or the cast throws.
        return info.path == (other as LocalMusicItemData).info.path
    }

    override fun areContentsTheSame(other: BindingItem): Boolean {
        val item = other as LocalMusicItemData
        // Same contents also require an equal name and equal playing, selected and loading fields.
        return info.path == item.info.path &&
                info.name == item.info.name &&
                playing == item.playing &&
                selected == item.selected &&
                loading == item.loading
    }

    fun isEditable(): Boolean {
        return editable
    }

    fun isActive(): Boolean {
        return active
    }
}
