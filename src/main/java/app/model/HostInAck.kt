/*
 * Acknowledgement with a nullable ok flag; the JSON key hostin_pos fills position.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class HostInAck(
    val ok: Boolean?,
    @SerializedName("hostin_pos")
    val position: Int?
)
