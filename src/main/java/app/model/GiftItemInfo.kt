/*
 * Gift item name and image URL, read from JSON by Gson.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class GiftItemInfo(
        val name: String? = null,
        @SerializedName("img_url")
        val imgUrl: String? = null
)
