/*
 * Skin carries a background image URL and a private color that callers reach only through
 * safeBgColor, which falls back to DEFAULT_SKIN's color.
 */
package app.model

import app.util2.orDefault
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Skin constructor(
    @SerializedName("background_img_url")
    val backgroundImgUrl: String?,
    @SerializedName("bg_color")
    private val bgColor: String?,
) : Serializable {
    /**
     * The !! cannot throw here, because DEFAULT_SKIN sets bgColor to a non-null literal.
     */
    val safeBgColor get() = bgColor.orDefault(DEFAULT_SKIN.bgColor!!)

    companion object {
        val DEFAULT_SKIN = Skin(
            backgroundImgUrl = null,
            bgColor = "#202020",
        )
    }
}
