/*
 * Gson model of one PK banner: id, cover, title and redirect link.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class PkBannerInfo (
    val id: Int? = null,
    val cover: String? = null,
    val title: String? = null,
    @SerializedName("redirect_url") val redirectUrl: String? = null
)
