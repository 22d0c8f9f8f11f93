/*
 * Holds a user's avatar and nickname, both optional and defaulting to null.
 */
package app.message2

data class MessageCenterCollectUser (
    val avatar: String? = null,
    val nickname: String? = null
)
