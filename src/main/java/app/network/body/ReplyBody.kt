/*
 * Gson request body for a reply; content has no SerializedName, so its JSON key is content.
 */
package app.network.body

import com.google.gson.annotations.SerializedName

data class ReplyBody(@SerializedName("asso_type") val assoType: String, @SerializedName("asso_id") val assoId: Int, val content: String, @SerializedName("reply_id") val replyId: String)
