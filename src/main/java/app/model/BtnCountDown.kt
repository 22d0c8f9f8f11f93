/*
 * Gson model holding two colour strings for a countdown button.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class BtnCountDown(
    @SerializedName("track_color")
    val trackColor: String?,
    @SerializedName("rail_color")
    val railColor: String?
) {
}
