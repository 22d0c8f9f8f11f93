/*
 * Report request body naming the suspect, the informant and the chosen option, with the inform
 * type defaulting to "im".
 */
package app.model

import com.google.gson.annotations.SerializedName

data class ReportBody(
        @SerializedName("suspect_id")
        val suspectId: String,
        @SerializedName("inform_type")
        val informType: String? = "im",
        @SerializedName("inform_option_id")
        val informOptionId: String,
        @SerializedName("informant_id")
        val informantId: String
)
