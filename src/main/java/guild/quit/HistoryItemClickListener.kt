/*
 * Callback for a tapped quit history entry, receiving that item.
 */
package guild.quit

import app.model.HistoryItem

fun interface HistoryItemClickListener {
    fun onHistoryItemClick(item: HistoryItem)
}
