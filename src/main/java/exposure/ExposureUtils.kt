/*
 * Decides whether a tagged view counts as exposed and passes the result to the page's exposure
 * helper. A view is exposed when it and all ancestors are VISIBLE and their alphas multiply to at
 * least 0.01. It must also be attached and have non-zero size, and its centre must lie inside the
 * screen bounds of itself and every ancestor.
 */
package exposure

import android.view.View
import app.autotrack.AutoTrackData
import fm.qingting.lib.log.autotrack.R

private fun getEffectiveAlpha(view: View?): Float {
    var current: View? = view
    var alpha = 1.0f
    while (current != null) {
        alpha *= current.alpha
        val parent = current.parent
        current = parent as? View
    }
    return alpha
}

private fun isVisibleInHierarchy(view: View): Boolean {
    var current: View? = view
    while (current != null) {
        if (current.visibility != View.VISIBLE) {
            return false
        }
        val parent = current.parent
        current = parent as? View
    }
    return true
}

/**
 * 测试指定位置是否位于view及其所有父布局的范围内
 *
 * @param x          位置x
 * @param y          位置y
 * @param view       The view.
 * @param workingPos 用于保存view位置的数组
 * @return true 位于范围内, false 超出范围.
 */
private fun isPointVisible(x: Int, y: Int, view: View?, workingPos: IntArray): Boolean {
    var current = view

    while (current != null) {
        current!!.getLocationOnScreen(workingPos)
        val left = workingPos[0]
        val top = workingPos[1]
        val right = left + current.width
        // Bounds are inclusive: a point on an edge counts as inside.
        if (left > x || right < x) {
            return false
        }
        val bottom = top + current.height
        if (top > y || bottom < y) {
            return false
        }
        val parent = current.parent
        current = parent as? View
    }
    return true
}

/**
 * 判断view的中点是否在屏幕可视范围内
 */
private fun isViewExposed(v: View, attachedState: Boolean?): Boolean {
    if (!isVisibleInHierarchy(v)) {
        return false
    }
    // Alphas multiply up the tree: 0.5 on the view and 0.01 on a parent give 0.005, which is
    // treated as hidden.
    if (getEffectiveAlpha(v) < 0.01) {
        return false
    }
    if (!(attachedState ?: v.isAttachedToWindow)) {
        return false
    }

    val width = v.width
    val height = v.height
    if (width <= 0 || height <= 0) return false

    val location = intArrayOf(0, 0)
    v.getLocationOnScreen(location)

    // E.g. a 50x40 view at (100, 200) tests the point (125, 220). location is reused as scratch
    // space once the centre is computed.
    val visible = isPointVisible(location[0] + width / 2, location[1] + height / 2, v, location)
    return visible
}

fun trackExposure(v: View, pageExposureHelper: PageExposureHelper, attachedState: Boolean? = null) {
    // Views without AutoTrackData under the qtAutoTrackEvent tag are ignored.
    val eventData = v.getTag(R.id.qtAutoTrackEvent) as? AutoTrackData
    if (eventData != null) {
        pageExposureHelper.setExposed(eventData, isViewExposed(v, attachedState))
    }
}
