/*
 * Holds one playlist row: plain fields for fixed data and ObservableFields for progress, playing,
 * loading and selection, which bindings watch. The two diff callbacks decide identity by position
 * and url and content by the visible values.
 */
package app.playmusic

import androidx.databinding.ObservableField
import fm.qingting.lib.view.DataBindingRecyclerView

open class PlayMusicItem : DataBindingRecyclerView.BindingItem() {
    var position: Int = 0
    var duration: Long = 0L
    var name = ""
    val progress: ObservableField<Long> = ObservableField(0L)
    val playing: ObservableField<Boolean> = ObservableField(false)
    val loading: ObservableField<Boolean> = ObservableField(false)
    var url: String = ""
    val selected: ObservableField<Boolean> = ObservableField(false)

    override fun getLayout(): Int = 0

    override fun getDataVariable(): Int = 64

    override fun getHandlerVariable(): Int = 50

    override fun areItemsTheSame(other: DataBindingRecyclerView.BindingItem): Boolean {
        // Throws ClassCastException if compared with any other BindingItem type.
        other as PlayMusicItem
        // Moving the same url to another position counts as a different item.
        return position == other.position && url == other.url
    }

    override fun areContentsTheSame(other: DataBindingRecyclerView.BindingItem): Boolean {
        // Url and position are left out here because areItemsTheSame already matched them.
        other as PlayMusicItem
        return name == other.name &&
                duration == other.duration &&
                progress.get() == other.progress.get() &&
                playing.get() == other.playing.get() &&
                loading.get() == other.loading.get() &&
                selected.get() == other.selected.get()
    }
}
