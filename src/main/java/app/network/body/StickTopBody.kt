/*
 * Gson request body pairing a topic and reply id with a top flag.
 */
package app.network.body

import com.google.gson.annotations.SerializedName

data class StickTopBody(
    @SerializedName("topic_id") val topicId: String,
    @SerializedName("reply_id") val replyId: String,
    val top: Boolean
)
