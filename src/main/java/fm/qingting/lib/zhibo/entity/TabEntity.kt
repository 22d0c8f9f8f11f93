package fm.qingting.lib.zhibo.entity

import app.tabs.TabDisplay

/**
 * A tab shown by its title; the icons default to none.
 */
data class TabEntity(
    override val tabTitle: String,
    override val tabSelectedIcon: Int = 0,
    override val tabUnselectedIcon: Int = 0
) : TabDisplay
