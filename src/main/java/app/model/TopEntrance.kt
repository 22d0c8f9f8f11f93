package app.model

import v7.c_2

/**
 * All four fields may be null, including redirectUrl and both image fields.
 */
data class TopEntrance(
    val name: String? = null,
    val img: String? = null,
    @c_2("bg_img")
    val bgImg: String? = null,
    @c_2("redirect_url")
    val redirectUrl: String? = null
)
