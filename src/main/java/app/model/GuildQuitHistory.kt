/*
 * One page of guild quit history items with paging counts, all nullable.
 */
package app.model

data class GuildQuitHistory(
    val page: Int? = null,
    val pagesize: Int? = null,
    val total: Int? = null,
    val items: List<HistoryItem>? = null,
)
