/*
 * Binds a playlist editor row and asks the handler to start dragging it whenever its icon is
 * touched.
 */
package fm.qingting.live.page.streaming.playlisteditor

import app.databinding.ListItemBinding
import fm.qingting.lib.view.DataBindingRecyclerView
import playlist.PlaylistEditorFragment
import app.playmusic.PlayMusicItem

class PlaylistEditorVH(binding: ListItemBinding) : DataBindingRecyclerView.ViewHolder<PlayMusicItem, ListItemBinding>(binding) {

    override fun bindTo(item: PlayMusicItem, handler: Any?) {
        super.bindTo(item, handler)
        binding.icon.setOnTouchListener { _, _ ->
            (handler as? PlaylistEditorFragment.PlaylistItemActions)?.startDrag(this)
            // Returning false leaves the touch unconsumed, so the icon still handles it.
            return@setOnTouchListener false
        }
    }
}
