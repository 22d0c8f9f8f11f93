/*
 * Snaps a RecyclerView laid out by a PagerLayoutManager so that a page's first item lines up with
 * the container edge. RecyclerView's SnapHelper calls findSnapView and then
 * calculateDistanceToFinalSnap when scrolling goes idle, and it calls findTargetSnapPosition on a
 * fling. findSnapView picks the child nearest the middle, maps it to its page through pageFrames,
 * and returns that page's first attached view. If it has to skip a detached view, it sets
 * snapPending. That flag makes the next distance measure against the padded end edge and is then
 * cleared.
 */
package snap

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import app.util2.intOrZero
import fm.qingting.lib.ui.view.gridpager.PagerLayoutManager
import kotlin.math.abs

/**
 * Snaps a [PagerLayoutManager] so that a whole page is aligned.
 */
class PagerScrollHelper : SnapHelper() {

    /**
     * Built with createVerticalHelper, this is the helper used when the layout scrolls vertically,
     * while verticalHelper holds the horizontal one.
     */
    private var horizontalHelper: OrientationHelper? = null
    private var verticalHelper: OrientationHelper? = null
    /**
     * Set by findSnapView when a page's first item is detached and the search moves on to a later
     * page. calculateDistanceToFinalSnap reads it once and then clears it.
     */
    private var snapPending: Boolean = false

    companion object {
        val tag = PagerScrollHelper::class.java.simpleName
    }

    /**
     * Reuses the cached helper only while it belongs to the same layout manager, so a new manager
     * gets a fresh helper.
     */
    private fun ensureHorizontalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        if (horizontalHelper != null && horizontalHelper!!.layoutManager == layoutManager) {
            return horizontalHelper!!
        }
        horizontalHelper = OrientationHelper.createVerticalHelper(layoutManager)
        return horizontalHelper!!
    }

    private fun ensureVerticalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        if (verticalHelper != null && verticalHelper!!.layoutManager === layoutManager) {
            return verticalHelper!!
        }
        verticalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        return verticalHelper!!
    }

    /**
     * Vertical scrolling wins when a layout can scroll both ways, and a layout that scrolls
     * neither way gets null.
     */
    private fun getOrientationHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper? {
        return if (layoutManager.canScrollVertically()) {
            ensureHorizontalHelper(layoutManager)
        } else if (layoutManager.canScrollHorizontally()) {
            ensureVerticalHelper(layoutManager)
        } else {
            null
        }
    }

    /**
     * Returns the child's decorated start minus the padded start edge, or minus the padded end
     * edge while snapPending is set. For example, a child starting at 300 with start padding 20
     * gives 280, which scrolls the child to the padded start.
     */
    private fun distanceToTarget(targetView: View, helper: OrientationHelper?): Int {
        val childEnd =
            if (snapPending) helper?.getDecoratedStart(targetView).intOrZero()
            else helper?.getDecoratedStart(targetView).intOrZero()

        val containerEnd =
            if (snapPending) helper?.endAfterPadding.intOrZero()
            else helper?.startAfterPadding.intOrZero()

        return childEnd - containerEnd
    }

    override fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View
    ): IntArray? {
        // Only axes the layout can scroll get a distance, and both axes use the one helper chosen
        // by getOrientationHelper.
        val offsetX = if (layoutManager.canScrollHorizontally())
            distanceToTarget(targetView, getOrientationHelper(layoutManager)) else 0
        val offsetY = if (layoutManager.canScrollVertically())
            distanceToTarget(targetView, getOrientationHelper(layoutManager)) else 0
        logMessage { "calculateDistanceToFinalSnap x:$offsetX y:$offsetY" }
        // Clearing the flag here makes the end-edge measure apply to exactly one snap.
        if (snapPending) {
            snapPending = false
        }
        return intArrayOf(offsetX, offsetY)
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        var targetIndex = Integer.MAX_VALUE
        var min = Integer.MAX_VALUE
        val helper: OrientationHelper? = getOrientationHelper(layoutManager)
        // half counts from 0, not from the padded start, and each child's centre is compared
        // against it. With totalSpace 1000, a child spanning 400 to 700 has its centre at 550 and
        // a distance of 50.
        val half = helper?.totalSpace.intOrZero() / 2
        val firstChild = layoutManager.childCount
        for (i in 0 until firstChild) {
            val child = layoutManager.getChildAt(i)
            val end = (helper?.getDecoratedStart(child).intOrZero() + helper?.getDecoratedEnd(child).intOrZero()) / 2
            if (abs(end - half) < min) {
                min = abs(end - half)
                targetIndex = i
            }
        }
        logMessage { "findSnapView $targetIndex" }
        // With no attached children, targetIndex stays at Integer.MAX_VALUE, getChildAt returns
        // null, and the search starts at page 0.
        var targetView: View? = layoutManager.getChildAt(targetIndex)
        // pageFrames is indexed by adapter position, so the view's position selects its frame and
        // page. The unconditional cast below means findSnapView works only with a
        // PagerLayoutManager.
        var pageIndex =
            if (targetView != null) (layoutManager as PagerLayoutManager).pageFrames[layoutManager.getPosition(
                targetView
            )].pageIndex else 0
        // Return the first attached view of the page; if it is not attached, move on to the next page.
        (layoutManager as PagerLayoutManager).pageFrames.forEachIndexed { index, pageFrame ->
            if (pageFrame.pageIndex == pageIndex) {
                targetView = layoutManager.findViewByPosition(index)
                if (targetView != null) {
                    return targetView
                } else {
                    // Raising pageIndex stops later frames of the skipped page from matching, so
                    // the loop moves to the first frame of the next page. For example, if page 2's
                    // first frame is detached, page 3's first frame is tried next. If nothing
                    // matches, null is returned and SnapHelper skips the snap.
                    pageIndex++
                    snapPending = true
                }
            }
        }
        return null
    }

    /**
     * A forward fling, meaning positive velocity on a scrollable axis, targets
     * getCurrentItemPosition. Zero or backward velocity targets getRealTimeItemPosition, and any
     * other layout manager gets position 0.
     */
    override fun findTargetSnapPosition(
        layoutManager: RecyclerView.LayoutManager,
        velocityX: Int,
        velocityY: Int
    ): Int {
        var targetIndex = 0
        if (layoutManager is PagerLayoutManager) {
            targetIndex =
                if ((velocityX > 0 && layoutManager.canScrollHorizontally()) ||
                    (velocityY > 0 && layoutManager.canScrollVertically())
                )
                    layoutManager.getCurrentItemPosition()
                else
                    layoutManager.getRealTimeItemPosition()
        }
        logMessage { "findTargetSnapPosition: $targetIndex" }
        return targetIndex
    }

    private inline val debugOnly get() = PagerLayoutManager.isDebugEnabled

    private inline fun debugOnly(block: () -> Unit) {
        if (debugOnly) block()
    }

    /**
     * Because the function is inline with a crossinline lambda, the message string is built only
     * when PagerLayoutManager.isDebugEnabled is true.
     */
    private inline fun logMessage(crossinline message: () -> String) {
        debugOnly {
            Log.i(tag, message())
        }
    }


}
