package app.network.body

import v7.c_2

/**
 * Request body naming a topic and reply, with top as the flag to set.
 */
data class StickTopBody(
    @c_2("topic_id") val topicId: String,
    @c_2("reply_id") val replyId: String,
    val top: Boolean
)
