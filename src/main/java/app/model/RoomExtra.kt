/*
 * Holds the room's optional ad icon, read from the ad_icon JSON key.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class RoomExtra(
        @SerializedName("ad_icon")
        val adIcon: AdIcon?
)
