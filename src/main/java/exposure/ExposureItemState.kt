/*
 * Tracks one exposure item's visibility and logs a view event once the item has stayed visible for
 * 500 ms, at most once per 10 seconds. setVisible is the only entry point. The delayed report runs
 * on the main looper and is cancelled when the item hides.
 */
package exposure

import android.os.Handler
import android.os.Looper
import app.autotrack.AutoTrackData
import app.logger.Logger2

/**
 * 曝光项状态类,使用[exposureData]上报数据,构建一个曝光item的状态维护类
 *
 * 每个需要维护状态的曝光项会持有一个状态对象.由[PageExposureHelper]进行管理.
 */
class ExposureItemState(private val exposureData: AutoTrackData) {

    private var startTime = 0L
    private var endTime = 0L
    private var reportTask: Runnable? = null
    private var pending = false
    private var wasPending = false //之前是否处于pending状态
    var lastReportTime = 0L; private set
    var isVisible = false; private set

    private fun reportIfNeeded() {
        val now = System.currentTimeMillis()
        if (now - lastReportTime >= 10_000L) {
            lastReportTime = now
            Logger2.expose(
                "${exposureData.eventId}_view",
                exposureData.primaryId,
                exposureData.primaryType,
                exposureData.secondaryId,
                exposureData.secondaryType,
                exposureData.pos,
                exposureData.extend,
                exposureData.pageNumber,
                exposureData.row
            )
        }
    }

    fun setVisible(value: Boolean) {
        if (isVisible == value) {
            return
        }

        isVisible = value
        if (value) {
            startTime = System.currentTimeMillis()
            // A hide of under 500 ms does not restart the count unless a report was still pending
            // at the hide. E.g. hidden at 1000 with no pending report and shown at 1200: the gap
            // is 200, so nothing is scheduled; with a report pending, it is rescheduled. endTime
            // starts at 0, so the first show always schedules.
            if (startTime - endTime >= 500L || wasPending) {
                if (reportTask == null) {
                    reportTask = Runnable {
                        reportIfNeeded()
                        pending = false
                    }
                }
                pending = true
                mainHandler.postDelayed(reportTask!!, 500L)
            }
            wasPending = false
        } else {
            endTime = System.currentTimeMillis()
            wasPending = pending
            reportTask?.let {
                mainHandler.removeCallbacks(it)
                pending = false
            }
        }
    }

    companion object {
        private val mainHandler = Handler(Looper.getMainLooper())
    }

}
