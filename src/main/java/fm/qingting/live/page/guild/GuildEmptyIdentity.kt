/*
 * Identity list item whose data is an image path, and a shared instance with null data serves as
 * the empty placeholder, the only one that returns an icon.
 */
package fm.qingting.live.page.guild

import fm.qingting.live.R
import fm.qingting.live.page.identity.IdentityItem

class GuildEmptyIdentity(data: String?) : IdentityItem(data) {

    val imgPath = data

    override fun getLayoutId(): Int = R.layout.gneerac_layout_hero_one

    // Only the shared empty instance shows an icon.
    override val emptyIconResId: Int? get() = if (this == EMPTY2) {
        R.drawable.game_btn_quit
    } else {
        null
    }

    companion object {
        private val EMPTY2 = GuildEmptyIdentity(null)
        val emptyItem: GuildEmptyIdentity
            get() = EMPTY2
    }
}
