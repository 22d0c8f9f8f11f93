/*
 * Identity list item for non-null text data, shown with its own layout.
 */
package fm.qingting.live.page.guild

import fm.qingting.live.R
import fm.qingting.live.page.identity.IdentityItem

class GuildTextIdentity(data: String) : IdentityItem(data) {

    override fun getLayoutId(): Int = R.layout.nerve_layout_hero_four
}
