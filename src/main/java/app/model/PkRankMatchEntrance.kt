/*
 * Holds an entrance image URL and a redirect URL, both defaulting to null.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class PkRankMatchEntrance(
    @SerializedName("img_url") val imgUrl: String? = null,
    @SerializedName("redirect_url") val redirectUrl: String? = null
)
