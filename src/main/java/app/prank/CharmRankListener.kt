/*
 * Callbacks from the charm rank list, for refreshing it and for a click on one rank entry.
 */
package app.prank

import fm.qingting.lib.zhibo.entity.CharmRankItemInfo

interface CharmRankListener {
    fun onRefresh()

    fun onItemClick(info: CharmRankItemInfo)
}
