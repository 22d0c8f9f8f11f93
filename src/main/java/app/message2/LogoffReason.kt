/*
 * Holds one account-cancellation reason with its id and text, and isOtherReason checks the id by
 * exact string match.
 */
package app.message2

import com.google.gson.annotations.SerializedName

/*
 * 注销原因
 */
data class LogoffReason(
    @SerializedName("id")
    val id: String? = null,     //理由 id
    val desc: String? = null    //理由的描述文字
) {
    /**
     * 是否其他原因
     */
    fun isOtherReason(): Boolean {
        return this.id == "90001"
    }
}
