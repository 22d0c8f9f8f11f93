/*
 * Gson model of a fan club: name, member count, member list and rules link.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class FanClub (
    val name: String?,
    val total: Int?,
    val members: List<Fan>?,
    @SerializedName("rule_url")val ruleUrl: String?
)
