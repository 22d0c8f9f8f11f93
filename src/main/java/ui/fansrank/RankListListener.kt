/*
 * Callback a rank list uses to report that its data was refreshed.
 */
package ui.fansrank

interface RankListListener {
    fun onDataUpdated()
}
