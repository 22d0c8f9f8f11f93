/*
 * Wraps one quit-request history entry as a data-bound list row with a formatted request time and
 * flags for a missing request and a rejection. Rows match by request id and count as unchanged
 * when the request time and status also match.
 */
package fm.qingting.live.page.guild

import fm.qingting.lib.view.DataBindingRecyclerView.BindingItem
import fm.qingting.live.BR
import fm.qingting.live.R
import app.model.HistoryItem
import app.model.ReviewStatus
import org.joda.time.DateTime
import app.util5.DateUtils

class GuildQuitRequestItem(val request: HistoryItem? = null) : BindingItem() {
    /**
     * With no request, Joda's DateTime(null) means the current moment, so a missing entry shows
     * the present time.
     */
    val requestedDate = DateUtils.formatWith(DateTime(request?.requestedAt), "yyyy-MM-dd HH:mm")
    /**
     * Two missing requests share a null id, so the diff treats them as the same item.
     */
    val isMissing = request == null
    val rejected: Boolean = request?.status == ReviewStatus.REJECT.status

    override fun getLayout(): Int = R.layout.guild_quit_histrory_item

    override fun getDataVariable() = BR.item

    override fun getHandlerVariable() = BR.handler

    override fun areItemsTheSame(other: BindingItem): Boolean {
        return other is GuildQuitRequestItem && request?.id == other.request?.id
    }

    override fun areContentsTheSame(other: BindingItem): Boolean {
        return other is GuildQuitRequestItem && request?.id == other.request?.id
                && request?.requestedAt == other.request?.requestedAt && request?.status == other.request?.status
    }
}
