/*
 * One page of guild invites with its total; the page size is read from the JSON key pagesize.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class GuildInviteInfo(
    val items: List<GuildInvite>? = null,
    val total: Int? = null,
    @SerializedName("pagesize") val pageSize: Int? = null,
    val page: Int? = null
)
