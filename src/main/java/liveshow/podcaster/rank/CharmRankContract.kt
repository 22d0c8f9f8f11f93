/*
 * Callbacks for the charm rank screen: a selected rank entry, which may be null, and refreshed
 * data.
 */
package liveshow.podcaster.rank

import fansrank.BaseCallback
import fm.qingting.lib.zhibo.entity.CharmRankItemInfo
import java.io.Serializable

interface CharmRankContract : Serializable, BaseCallback {

    fun onRankItemSelected(item: CharmRankItemInfo?)

    fun onDataUpdated()
}
