/*
 * Recycler row for one fan. The identity and content checks both compare only info.name, so two
 * fans with the same name count as the same unchanged row, and position is ignored. Comparing with
 * another BindingItem type fails the cast.
 */
package app.rank.model

import fm.qingting.live.BR
import app.R
import app.model.Fan as FanInfo
import fm.qingting.lib.view.DataBindingRecyclerView.BindingItem

class FanClubInfoItem(val info: FanInfo, val position: Int) : BindingItem() {

    override fun areItemsTheSame(other: BindingItem): Boolean =
        this.info.name == (other as FanClubInfoItem).info.name

    override fun areContentsTheSame(other: BindingItem): Boolean =
        this.info.name == (other as FanClubInfoItem).info.name

    override fun getLayout(): Int = R.layout.fan_club_info_item_layout

    override fun getHandlerVariable(): Int = BR.item

    override fun getDataVariable(): Int = 65 // the row binding's item variable (RankItemBinding.setVariable)
}
