/*
 * Binds one claim-detail record to a data-binding recycler row. It formats the claim time and
 * title for the layout and supplies the identity and content checks the list uses to diff rows.
 */
package dropbox

import fm.qingting.live.BR
import app.util2.toLocalDateTime
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView.RecyclerItem
import fm.qingting.lib.zhibo.R
import fm.qingting.lib.zhibo.entity.DropBoxClaimDetailItemInfo
import java.time.format.DateTimeFormatter

class ClaimDetailItem : RecyclerItem() {

    /**
     * Set by the list that builds the row, and read with !! below, so these methods throw until it
     * is set.
     */
    var info: DropBoxClaimDetailItemInfo? = null

    /**
     * A null claimedAt becomes an empty string before parsing, and a failed parse yields an empty
     * result. A parsed time of 7 March 14:05:09 formats as "03-07 14:05:09".
     */
    fun formatClaimedAt(): String {
        return (info!!.claimedAt ?: "").toLocalDateTime()?.format(DateTimeFormatter.ofPattern("MM-dd HH:mm:ss")) ?: ""
    }

    /**
     * The two fields are joined with no separator, and a null field appears as the text "null".
     */
    fun getTitle(): String {
        return "${info!!.rewardName}${info!!.label}"
    }

    override fun toString(): String {
        return "DropBoxClaimDetailItem(data=$info)"
    }

    /**
     * Identity here means the wrapped info objects are equal.
     */
    override fun isItemSame(other: RecyclerItem): Boolean {
        return other is ClaimDetailItem && other == this
    }

    override fun isContentSame(other: RecyclerItem): Boolean {
        // Rows count as the same content when their userId values match. If either info is null,
        // this throws.
        return other is ClaimDetailItem && other.info!!.userId == info!!.userId
    }

    override fun equals(other: Any?): Boolean {
        return this === other || (other is ClaimDetailItem && info == other.info)
    }

    override fun getVariableId(): Int {
        return BR.detailItem // the row binding's item variable (DropBoxItemBinding2.setVariable)
    }

    override fun getHandlerId(): Int {
        return BR.handler
    }

    override fun getLayoutId(): Int {
        return R.layout.item_drop_box_claim_detail
    }

    /**
     * Delegates to info, so a row without info hashes to 0, in line with equals.
     */
    override fun hashCode(): Int {
        return info.hashCode()
    }
}
