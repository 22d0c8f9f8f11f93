/*
 * Wraps a nullable list of private notifications, absent by default.
 */
package app.message2

data class MessageCenterPrivateInfo(
    val items: List<PrivateNotify>? = null
)
