package app.model

import v7.c_2

/**
 * Every field is nullable, so entries with missing keys still build; badge and time window stay
 * mutable.
 */
data class MenuInfo(
        val id: Int?,
        val code: String?,
        val name: String?,
        val action: String?,
        @c_2("img_url")
        val imgUrl: String?,
        @c_2("img_off_url")
        val imgOffUrl: String?,
        @c_2("action_url")
        val actionUrl: String?,
        @c_2("action_schema")
        val actionSchema: String?,
        @c_2("show_badge")
        var showBadge: Boolean?,
        @c_2("start_time")
        var startTime: String?,
        @c_2("end_time")
        var endTime: String?
)
