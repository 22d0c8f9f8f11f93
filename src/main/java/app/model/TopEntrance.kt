/*
 * Entrance entry with name, image, background image and redirect URL, all nullable and parsed by
 * Gson.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class TopEntrance(
    val name: String? = null,
    val img: String? = null,
    @SerializedName("bg_img")
    val bgImg: String? = null,
    @SerializedName("redirect_url")
    val redirectUrl: String? = null
)
