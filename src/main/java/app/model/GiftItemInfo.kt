package app.model

import v7.c_2

/**
 * Both fields default to null, so callers must handle a missing image.
 */
data class GiftItemInfo(
        val name: String? = null,
        @c_2("img_url")
        val imgUrl: String? = null
)
