/*
 * Groups a nullable count, title and list of assistant message details.
 */
package app.message2

data class AssistantInfo(
    val total: Int? = null,
    val title: String? = null,
    val items: List<AssistantInfoDetail>? = null
)
