package app.model

import v7.c_2

/**
 * adIcon may be null, so rooms without an icon still parse.
 */
data class RoomExtra(
        @c_2("ad_icon")
        val adIcon: AdIcon?
)
