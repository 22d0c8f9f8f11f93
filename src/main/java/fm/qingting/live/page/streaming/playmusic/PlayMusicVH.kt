/*
 * Binds a music card and labels it with its one-based position.
 */
package fm.qingting.live.page.streaming.playmusic

import app.databinding.CardItemBinding
import fm.qingting.lib.view.DataBindingRecyclerView
import app.playmusic.PlayMusicItem

class PlayMusicVH(binding: CardItemBinding) : DataBindingRecyclerView.ViewHolder<PlayMusicItem, CardItemBinding>(binding) {

    override fun bindTo(item: PlayMusicItem, handler: Any?) {
        super.bindTo(item, handler)
        // Pads to two digits: layoutPosition 0 gives "01", 8 gives "09", 9 gives "10".
        val pos = (layoutPosition + 1).toString().let { if (layoutPosition + 1 < 10) "0$it" else it }
        binding.infoView.text = pos
    }
}
