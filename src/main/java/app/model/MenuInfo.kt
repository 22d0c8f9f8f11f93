/*
 * Holds one menu entry parsed from JSON, with on and off images, action targets and a time window.
 * The badge flag and both times are var, so callers can change them after parsing.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class MenuInfo(
        val id: Int?,
        val code: String?,
        val name: String?,
        val action: String?,
        @SerializedName("img_url")
        val imgUrl: String?,
        @SerializedName("img_off_url")
        val imgOffUrl: String?,
        @SerializedName("action_url")
        val actionUrl: String?,
        @SerializedName("action_schema")
        val actionSchema: String?,
        @SerializedName("show_badge")
        var showBadge: Boolean?,
        @SerializedName("start_time")
        var startTime: String?,
        @SerializedName("end_time")
        var endTime: String?
)
