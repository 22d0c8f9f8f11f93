package ui.fansrank

/**
 * Receives a click on the list's "all" radio button (RadioAllListBinding).
 */
interface SelectAllCallback {
    fun onSelectAll()
}
