package app.model

import v7.c_2

/**
 * Either colour may be null, so readers must handle a missing value.
 */
data class BtnCountDown(
    @c_2("track_color")
    val trackColor: String?,
    @c_2("rail_color")
    val railColor: String?
) {
}
