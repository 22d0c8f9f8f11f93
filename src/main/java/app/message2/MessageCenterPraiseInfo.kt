/*
 * Praise notifications with a total count and their items, both nullable.
 */
package app.message2

data class MessageCenterPraiseInfo(
    val total: Int? = null,
    val items: List<PraiseInfo>? = null
)
