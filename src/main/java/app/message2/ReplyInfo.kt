/*
 * Holds one reply's id, author and content from JSON, with user_id and user_name mapped to
 * camelCase and every field defaulting to null.
 */
package app.message2

import com.google.gson.annotations.SerializedName

data class ReplyInfo(
    val id: String? = null, //回复的id
    @SerializedName("user_id")
    val userId: String? = null, //用户id
    @SerializedName("user_name")
    val userName: String? = null, //用户名
    val content: String? = null, //回复的内容
    val status: Int? = null
)
