/*
 * Supplies a tab's title and separate Int icons for its selected and unselected states.
 */
package app.tabs

/**
 * Tab 的标题与图标
 */
interface TabDisplay {

    val tabTitle: String

    val tabSelectedIcon: Int

    val tabUnselectedIcon: Int
}
