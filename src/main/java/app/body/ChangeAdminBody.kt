/*
 * Gson body carrying a status code, a name and a user id that is sent under the key user_id.
 */
package app.body

import com.google.gson.annotations.SerializedName

data class ChangeAdminBody(val status: Int, @SerializedName("user_id") val userId: String, val name: String)
