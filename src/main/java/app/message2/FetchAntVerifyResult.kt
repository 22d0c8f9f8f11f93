/*
 * Gson-mapped response carrying the nullable integer from the JSON "status" field.
 */
package app.message2

import com.google.gson.annotations.SerializedName

data class FetchAntVerifyResult(
        @SerializedName("status")
        val status: Int?
)
