package app.message2

import com.google.gson.annotations.SerializedName

/*
 * 拒绝注销的原因
 */
data class LogoffRejectReason(
    @SerializedName("reject_reasons")
    val rejectReasons: MutableList<String>? = null
)
