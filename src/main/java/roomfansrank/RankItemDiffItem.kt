/*
 * Binding row for one RewardInfo in a data-bound RecyclerView, tied to the fans_rank_item2 layout.
 * It tells the diff step which rows match and which have changed, both by reward id alone.
 */
package roomfansrank

import app.model.RewardInfo
import fm.qingting.lib.view.DataBindingRecyclerView.BindingItem
import fm.qingting.live.BR
import fm.qingting.live.R

class RankItemDiffItem : BindingItem() {
    val item: RewardInfo? = null
    val key: String? = null

    override fun areItemsTheSame(other: BindingItem): Boolean {
        // The as? cast turns any other item type into null, so a row whose item or id is null also
        // matches a foreign item.
        return this.item?.id == (other as? RankItemDiffItem)?.item?.id
    }

    override fun areContentsTheSame(other: BindingItem): Boolean {
        // Contents are compared by id only, so rows with the same id but other changed RewardInfo
        // fields are not redrawn by the diff.
        return this.item?.id == (other as? RankItemDiffItem)?.item?.id
    }

    override fun getLayout(): Int {
        return R.layout.fans_rank_item2
    }

    override fun getDataVariable(): Int {
        return 65 // the row binding's item variable (PaymentSummaryBinding.setVariable)
    }

    override fun getHandlerVariable(): Int {
        return BR.handler
    }
}
