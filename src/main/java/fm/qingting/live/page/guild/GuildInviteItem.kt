/*
 * Wraps one guild invitation as a data-bound list row, deriving a date string, an expiry flag and
 * a type label for the layout. The diff callbacks match rows by invitation id and treat them as
 * unchanged when guild name, creation time, duration and formatted date agree.
 */
package fm.qingting.live.page.guild

import fm.qingting.lib.view.DataBindingRecyclerView.BindingItem
import fm.qingting.live.BR
import fm.qingting.live.R
import app.model.GuildInvite
import org.joda.time.DateTime
import app.util5.DateUtils

class GuildInviteItem(val inviteInfo: GuildInvite) : BindingItem() {

    val createdDate = DateUtils.formatWith(DateTime(inviteInfo.createAt), "yyyy-MM-dd")
    // An invitation counts as expired 30 days after it was created.
    val expired = DateTime(inviteInfo.createAt).plusDays(30).isBeforeNow
    /**
     * Despite its name, this holds a string resource: type 2 picks the guild label, and null or
     * any other type picks the default.
     */
    val layoutRes = if (inviteInfo.type != null && inviteInfo.type == 2) R.string.guild_invite_type_guild else R.string.guild_invite_type_default

    override fun getLayout(): Int = R.layout.guild_invite_item

    override fun getDataVariable() = BR.item

    override fun getHandlerVariable() = BR.handler

    override fun areItemsTheSame(other: BindingItem): Boolean {
        return other is GuildInviteItem && inviteInfo.id == other.inviteInfo.id
    }

    override fun areContentsTheSame(other: BindingItem): Boolean {
        // Negated OR: false as soon as the other item is another class or any one field differs.
        return !(other !is GuildInviteItem || inviteInfo.guild?.name != other.inviteInfo.guild?.name
                || inviteInfo.createAt != other.inviteInfo.createAt || inviteInfo.duration != other.inviteInfo.duration || createdDate != other.createdDate)
    }
}
