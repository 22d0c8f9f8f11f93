/*
 * Keeps the set of items exposed on a page and forwards visibility changes to per-item states only
 * while the page is enabled. Toggling enabled flips every exposed item's state at once.
 */
package exposure

import androidx.collection.ArrayMap
import androidx.collection.ArraySet
import app.autotrack.AutoTrackData

/**
 * 页面曝光帮助类,职责:
 * 1. 管理页面可见状态的曝光项状态列表
 * 2. 监听曝光项构建ExposureItemState
 */

class PageExposureHelper() {

    private var enabled: Boolean = false
    private val activeData = ArraySet<AutoTrackData>()
    private val stateMap = ArrayMap<AutoTrackData, ExposureItemState>()

    private fun evictStaleStates() {
        // Runs only when a new state is created and the map holds more than 1000 entries. It drops
        // hidden items that have not been reported for over 10 seconds.
        if (stateMap.size <= 1000) return
        val now = System.currentTimeMillis()
        val iterator = stateMap.entries
        iterator.removeAll { !it.value.isVisible && now - it.value.lastReportTime > 10_000L }
    }

    private fun getOrCreateState(data: AutoTrackData): ExposureItemState {
        return stateMap.getOrPut(data) {
            evictStaleStates()
            ExposureItemState(data)
        }
    }

    fun setExposed(data: AutoTrackData, exposed: Boolean) {
        // Only a real change in the exposed set reaches the state, so repeated calls with the same
        // value do nothing.
        if (if (exposed) activeData.add(data) else activeData.remove(data)) {
            if (enabled) getOrCreateState(data).setVisible(exposed)
        }
    }

    fun setEnabled(enabled: Boolean) {
        if (this.enabled != enabled) {
            this.enabled = enabled
            for (data in activeData) {
                getOrCreateState(data).setVisible(enabled)
            }
        }
    }

}
