/*
 * Holds the common response envelope, letting Gson fill each field from any of several server key
 * spellings.
 */
package app.api

import com.google.gson.annotations.SerializedName

data class ApiResponse<out T>(
    @SerializedName(value = "code", alternate = ["errcode", "errorno", "errCode"])
    val code: Int?,
    @SerializedName(value = "msg", alternate = ["errmsg", "errormsg", "errMsg"])
    val message: String?,
    @SerializedName(value = "ret", alternate = ["data"])
    val data: T?,
) {
    /**
     * A null code counts as failure.
     */
    fun isSuccess(): Boolean {
        return code == 200 || code == 0
    }
}
