/*
 * Gson body sending a list of user ids under the key user_ids.
 */
package app.body

import com.google.gson.annotations.SerializedName

data class QueryUserFollowStatusBody(@SerializedName("user_ids") val userIds: List<String>)
