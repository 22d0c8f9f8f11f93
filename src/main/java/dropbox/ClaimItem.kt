/*
 * Wraps one DropBoxItemInfo as a data-binding recycler row. Equality and hashing follow info, and
 * the list diff compares rows by info equality and then by name.
 */
package dropbox

import fm.qingting.live.BR
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView.RecyclerItem
import fm.qingting.lib.zhibo.R
import fm.qingting.lib.zhibo.entity.DropBoxItemInfo

class ClaimItem : RecyclerItem() {

    var info: DropBoxItemInfo? = null

    override fun toString(): String {
        return "DropBoxItem(data=$info)"
    }

    /**
     * This goes through equals, so two rows with equal info count as the same item.
     */
    override fun isItemSame(other: RecyclerItem): Boolean {
        return other is ClaimItem && other == this
    }

    override fun isContentSame(other: RecyclerItem): Boolean {
        // Only names are compared, and this throws if either row has no info.
        return other is ClaimItem && other.info!!.name == info!!.name
    }

    override fun equals(other: Any?): Boolean {
        return this === other || (other is ClaimItem && info == other.info)
    }

    override fun getVariableId(): Int {
        return BR.item
    }

    override fun getHandlerId(): Int {
        return BR.handler
    }

    override fun getLayoutId(): Int {
        return R.layout.item_drop_box_claim
    }

    override fun hashCode(): Int {
        return info.hashCode()
    }
}
