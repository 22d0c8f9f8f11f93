/*
 * Holds a nullable total count and a nullable list of comment items.
 */
package app.message2

data class MessageCenterCommentInfo(val total: Int? = null, val items: List<CommentInfo>? = null)
