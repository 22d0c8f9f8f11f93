/*
 * Gson-mapped podcaster gift data that also lists the gift image URLs.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class PodcasterGiftsInfo(
    val items: List<GiftItemInfo>? = null,
    @SerializedName("is_updated") val isUpdated: Boolean? = null,
    @SerializedName("current_collection") val currentCollection: Int? = null
) {
    /**
     * Rebuilt on every access; a null imgUrl becomes an empty string, so positions stay aligned
     * with items.
     */
    val giftUrlList: List<String>
        get() = items?.map { it.imgUrl ?: "" } ?: emptyList()
}
