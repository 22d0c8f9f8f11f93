/*
 * Gson model holding one bound_user_type string, with constants same_id and different_id.
 */
package app.message2

import com.google.gson.annotations.SerializedName

class BoundUserType(
    @SerializedName("bound_user_type")
    val boundUserType: String? = null
) {
    companion object {
        const val SAME_ID = "same_id"

        const val DIFFERENT_ID = "different_id"
    }
}
