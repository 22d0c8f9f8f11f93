/*
 * Gson-mapped response whose nullable ok flag comes from the JSON "ok" field.
 */
package app.message2

import com.google.gson.annotations.SerializedName

data class FetchVerifyCode(
        @SerializedName("ok")
        val ok: Boolean?
)
