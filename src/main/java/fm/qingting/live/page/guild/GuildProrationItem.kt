/*
 * Builds one data-bound list row for a guild's proration state, turning prorationList into display
 * dates and a review status. All fields are computed once at construction. titleRes and showButton
 * read status only then, so a later status.set does not change them.
 */
package fm.qingting.live.page.guild

import androidx.databinding.ObservableField
import fm.qingting.lib.view.DataBindingRecyclerView.BindingItem
import fm.qingting.live.BR
import fm.qingting.live.R
import app.model.GuildInfo
import app.model.ReviewStatus
import org.joda.time.DateTime
import app.util5.DateUtils

class GuildProrationItem(val guildInfo: GuildInfo) : BindingItem() {

    /**
     * An empty or null createdAt passes null to formatWith instead of building a DateTime.
     */
    val createdDate = DateUtils.formatWith(guildInfo.createdAt?.takeIf { it.isNotEmpty() }?.let { DateTime(guildInfo.createdAt) }, "yyyy-MM-dd")
    val endDate = guildInfo.prorationList?.takeIf { it.isNotEmpty() }?.let {
        // Shows the day before the first entry's endTime, e.g. an end on day 10 displays day 9. An
        // empty list gives "".
        DateUtils.formatWith(DateTime(it.first().endTime).minusDays(1), "yyyy-MM-dd")
    } ?: ""
    // Only filled while the previous proration period has not ended yet.
    val proposedEnd = guildInfo.prorationList?.takeIf { it.isNotEmpty() && it.size > 1 }?.let {
        // Uses the second-to-last entry. With 3 entries that is index 1.
        DateTime(it[it.size - 2].endTime).takeIf { time -> time.isAfterNow }?.let { time -> DateUtils.formatWith(time.minusDays(1), "yyyy-MM-dd") }
    } ?: ""
    val startDate = guildInfo.prorationList?.takeIf { it.isNotEmpty() }?.let {
        DateUtils.formatWith(DateTime(it.first().startTime), "yyyy-MM-dd")
    } ?: ""
    val prevEndDate = guildInfo.prorationList?.takeIf { it.isNotEmpty() && it.size > 1 }?.let {
        // Formats the startTime of the second-to-last entry, not its end, and needs at least two
        // entries.
        DateUtils.formatWith(DateTime(it[it.size - 2].startTime), "yyyy-MM-dd")
    } ?: ""
    val isProrationEmpty = guildInfo.prorationList.isNullOrEmpty()
    val status = ObservableField<ReviewStatus>()
            .apply {
                guildInfo.takeIf {
                    guildInfo.prorationList != null && guildInfo.prorationList?.isNotEmpty() == true
                }?.let {
                    // A pending quit request wins over expiry. Otherwise a first period whose end
                    // has passed gives EXPIRED, and any other case maps the raw request status
                    // through getStatus. With a null or empty list, status stays unset.
                    when {
                        guildInfo.lastQuitRequest?.status == ReviewStatus.PENDING.status -> ReviewStatus.PENDING
                        DateTime(guildInfo.prorationList!!.first().endTime).isBeforeNow -> ReviewStatus.EXPIRED
                        else -> ReviewStatus.getStatus(guildInfo.lastQuitRequest?.status)
                    }
                }?.let {
                    set(it)
                }

            }
    /**
     * An unset status falls to the default title.
     */
    val titleRes = ObservableField<Int>(R.string.guild_drop_proration_title).apply {
        when (status.get()) {
            ReviewStatus.PENDING -> set(R.string.guild_drop_proration_title_processing)
            ReviewStatus.REJECT -> set(R.string.guild_drop_proration_title_reject)
            else -> set(R.string.guild_drop_proration_title)
        }
    }
    /**
     * The button shows only for a pending or rejected request, so it stays hidden for an unset
     * status.
     */
    val showButton = ObservableField<Boolean>(false)
            .apply {
                set(status.get() == ReviewStatus.PENDING || status.get() == ReviewStatus.REJECT)
            }

    override fun getLayout(): Int = R.layout.guild_proration_item

    override fun getDataVariable() = BR.item

    override fun getHandlerVariable() = BR.handler

    override fun areItemsTheSame(other: BindingItem): Boolean {
        return other is GuildProrationItem && guildInfo.guildId == other.guildInfo.guildId
    }

    override fun areContentsTheSame(other: BindingItem): Boolean {
        // Compares the derived strings and observable values too, so a change in time-dependent
        // fields such as proposedEnd or EXPIRED redraws the row.
        return !(other !is GuildProrationItem || guildInfo.guildId != other.guildInfo.guildId
                || guildInfo.guild?.name != other.guildInfo.guild?.name || createdDate != other.createdDate
                || startDate != other.startDate || endDate != other.endDate
                || prevEndDate != other.prevEndDate || proposedEnd != other.proposedEnd
                || showButton.get() != other.showButton.get() || status.get() != other.status.get()
                || guildInfo.lastQuitRequest?.id != other.guildInfo.lastQuitRequest?.id)
    }
}
