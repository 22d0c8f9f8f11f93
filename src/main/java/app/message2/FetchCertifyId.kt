/*
 * Gson-mapped response carrying the nullable string from the JSON "certify_id" field.
 */
package app.message2

import com.google.gson.annotations.SerializedName

data class FetchCertifyId(
        @SerializedName("certify_id")
        val certifyId: String?
)
