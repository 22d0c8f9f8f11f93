package autotrack

import android.view.View
import app.autotrack.AutoTrackData
import app.autotrack.AutoTrackHelper

/**
 * Binding adapters of list items: the track data, the click flag ("enabled") and the exposure flag
 * ("reuse": items of a recycled list report exposure each time they are shown again).
 */
object AutoTrackBindingAdapter {
    @JvmStatic
    fun bindTrackData(view: View, data: AutoTrackData?) = AutoTrackHelper.setAutoTrackData(view, data)

    @JvmStatic
    fun bindEnabled(view: View, enabled: Boolean?) = AutoTrackHelper.setTrackClick(view, enabled)

    @JvmStatic
    fun bindReuse(view: View, reuse: Boolean?) = AutoTrackHelper.setTrackExposure(view, reuse)
}
