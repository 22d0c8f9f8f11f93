/*
 * Gson-mapped response whose "verify_type" JSON field is read into a nullable VerifyMode.
 */
package app.message2

import fm.qingting.live.page.identity.VerifyMode
import com.google.gson.annotations.SerializedName

data class FetchVerifyType(
        @SerializedName("verify_type")
        val verifyType: VerifyMode?
)
