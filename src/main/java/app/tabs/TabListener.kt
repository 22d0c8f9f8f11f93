/*
 * Receives a tab's position when that tab becomes selected or unselected.
 */
package app.tabs

/**
 * Tab 监听器
 */
interface TabListener {

    fun onTabSelected(position: Int)

    fun onTabUnselected(position: Int)
}
