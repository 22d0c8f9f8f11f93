package app.network.body

import v7.c_2

/**
 * assoId is an Int while the other ids are Strings. content has no annotation.
 */
data class ReplyBody(@c_2("asso_type") val assoType: String, @c_2("asso_id") val assoId: Int, val content: String, @c_2("reply_id") val replyId: String)
