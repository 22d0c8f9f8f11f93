/*
 * Verification modes, which Gson serializes as the strings "2" and "1".
 */
package fm.qingting.live.page.identity

import com.google.gson.annotations.SerializedName

enum class VerifyMode {
    @SerializedName("2")
    ANT,

    @SerializedName("1")
    MANUAL
}
