/*
 * Lays out RecyclerView items as a paged grid, where each page fills the padded interior with
 * pageRows by pageColumns equal cells, and scrolls page by page either horizontally or vertically.
 * onLayoutChildren builds one PageFrame per item in unscrolled content coordinates and caches
 * them. fillItems adds views for frames that meet the visible rectangle shifted by scrollOffset,
 * and recycleOutOfBounds removes the rest. scrollOffset is the single scroll state, kept within 0
 * and maxScrollOffset. A PagerScrollHelper and a scroll listener are bound while attached and
 * report the page to listeners once scrolling goes idle, and programmatic scrolls go through
 * scrollToPage or PagerSmoothScroller.
 */
package fm.qingting.lib.ui.view.gridpager

import android.graphics.PointF
import android.graphics.Rect
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import snap.PagerScrollHelper
import app.util2.intOrDefault
import kotlin.math.abs

/**
 * A logging block that runs only when isDebugEnabled is true.
 */
typealias LogBlock = () -> Unit

/**
 * pageRows and pageColumns divide the page size and item count, so both must be nonzero or layout
 * throws ArithmeticException.
 */
class PagerLayoutManager(
    private val pageRows: Int,
    private val pageColumns: Int,
    private val orientation: Int = 1,
) : RecyclerView.LayoutManager(), RecyclerView.SmoothScroller.ScrollVectorProvider {

    companion object {
        private val TAG: String = PagerLayoutManager::class.java.simpleName

        /**
         * Lives in the companion, so it switches logging for every instance at once.
         */
        var isDebugEnabled = false
    }


    /**
     * Index equals adapter position; bounds include padding and are not shifted by scrolling, and
     * selected means a view for that item is currently laid out.
     */
    var pageFrames = ArrayList<PageFrame>()
        private set
    /**
     * Pixels scrolled along the paging axis, reset to 0 whenever frames are rebuilt.
     */
    private var scrollOffset = 0
    private var maxScrollOffset = 0
    /**
     * Page size the cached frames were built for; a mismatch forces a rebuild.
     */
    private var framesPageWidth = 0
    private var framesPageHeight = 0
    private var pageCount = 0
    /**
     * Set by onScrolled when movement happens along the paging axis, cleared on idle and after
     * scrollToPage.
     */
    private var scrolledByUser = false
    /**
     * Held only while attached, so scrollToPage and smoothScrollToPage do nothing after detach.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Reused visible area in content coordinates, refreshed by updateDisplayRect before every fill
     * or recycle pass.
     */
    private val displayRect = Rect()
    private val snapHelper = PagerScrollHelper()
    private val pageListeners = mutableListOf<OnPageSelectedListener>()
    /**
     * Last page reported; starting at NO_POSITION lets the first report of page 0 reach listeners.
     */
    private var currentPage = RecyclerView.NO_POSITION

    override fun onDetachedFromWindow(view: RecyclerView?, recycler: RecyclerView.Recycler?) {
        super.onDetachedFromWindow(view, recycler)
        this.recyclerView = null
        snapHelper.attachToRecyclerView(null)
        view?.removeOnScrollListener(scrollListener)
    }


    /**
     * Reports page 0 here, but if currentPage is already 0, dispatchPageSelected drops the call.
     */
    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        this.recyclerView = view
        snapHelper.attachToRecyclerView(view)
        view?.addOnScrollListener(scrollListener)
        dispatchPageSelected(0)
    }

    /**
     * Children are later sized exactly to one cell by measureChild, whatever these defaults say.
     */
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        logInfo { "onLayoutChildren itemCount:$itemCount state:$state" }
        // Pre-layout passes are ignored, so no predictive animation positions are produced.
        if (state.isPreLayout())
            return

        // Zero items or a zero page size leaves nothing to divide into cells, so all views and
        // frames are dropped.
        if (itemCount == 0 || getPageWidth() == 0 || getPageHeight() == 0) {
            removeAndRecycleAllViews(recycler)
            pageFrames.clear()
            return
        }


        // Frames are cached per item count and page size.
        if (pageFrames.size != itemCount || framesPageWidth != getPageWidth() || framesPageHeight != getPageHeight()) {
            //recalculate pageFrames when the item count or page size has changed
            framesPageWidth = getPageWidth()
            framesPageHeight = getPageHeight()
            val pageSize = pageRows * pageColumns
            // Integer division drops leftover pixels; a 1000 px page with 3 columns gives 333 px
            // cells and 1 px unused.
            val itemWidth = getPageWidth() / pageColumns
            val itemHeight = getPageHeight() / pageRows
            // Ceiling division: 7 items with 6 per page give 2 pages.
            pageCount = if (itemCount % pageSize != 0) {
                itemCount / pageSize + 1
            } else {
                itemCount / pageSize
            }
            // The start of the last page; with 1000 px pages and 3 pages this is 2000.
            maxScrollOffset = (if (canScrollHorizontally()) getPageWidth() else getPageHeight()) * (pageCount - 1)
            // Rebuilt frames invalidate the old position, so scrolling restarts at the first page
            // and page 0 is reported.
            scrollOffset = 0
            dispatchPageSelected(0)

            pageFrames.clear()

            for (i in 0 until itemCount) {
                // For example, with 2 rows and 3 columns, item 7 is on page 1, cell 1, row 0 and
                // column 1, so its left edge is itemWidth + pageWidth + paddingStart.
                val pageIndex = i / pageSize
                val pageItemIndex = i % pageSize
                val row = pageItemIndex / pageColumns
                val column = pageItemIndex - row * pageColumns
                // When paging vertically, left depends only on the column, since pages stack along
                // y.
                val left = if (canScrollHorizontally()) 
                    column * itemWidth + getPageWidth() * pageIndex + paddingStart else column * itemWidth + paddingStart
                val top = if (canScrollVertically()) 
                    row * itemHeight + getPageHeight() * pageIndex + paddingTop else row * itemHeight + paddingTop
                val pageFrame = PageFrame(left, top, left + itemWidth, top + itemHeight, pageIndex)
                pageFrames.add(pageFrame)
            }
        }

        // All views are scrapped and every selected flag is cleared, so fillItems re-adds each
        // visible item; a frame left selected would be skipped and its view would vanish.
        detachAndScrapAttachedViews(recycler)

        pageFrames.forEach {
            it.selected = false
        }

        fillItems(recycler, state)
    }

    /**
     * Returns the distance actually consumed, which RecyclerView uses to detect the edge. Children
     * move first, then the offset updates, so the recycle and fill passes see the new visible
     * rectangle.
     */
    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val distance = clampScrollDelta(dy)
        logDebug { "scrollVerticallyBy dy:$dy, distance:$distance, scrollDistance:" +
                "$scrollOffset, maxScrollDistance:$maxScrollOffset" }
        if (distance == 0) {
            return 0
        }
        offsetChildrenVertical(-distance)
        scrollOffset += distance
        recycleOutOfBounds(recycler)
        fillItems(recycler, state)
        return distance
    }

    /**
     * Horizontal twin of scrollVerticallyBy with the same clamp, offset and recycle-then-fill
     * order.
     */
    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        var distance = clampScrollDelta(dx)
        logDebug { "scrollHorizontallyBy dx:$dx, distance:$distance, scrollDistance:" +
                "$scrollOffset, maxScrollDistance:$maxScrollOffset" }
        if (distance == 0) {
            return 0
        }
        offsetChildrenHorizontal(-distance)
        scrollOffset += distance
        recycleOutOfBounds(recycler)
        fillItems(recycler, state)
        return distance
    }


    /**
     * Points from the current offset to the first frame on the target page, or gives zero when
     * that frame already has a view. With 1000 px pages, no padding and offset 0, page 2 gives
     * (2000, 0).
     */
    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
        val pageIndex = getPageIndexForAdapterPosition(targetPosition)
        val pageFrame = pageFrames.find { it.pageIndex == pageIndex }
        if (pageFrame != null) {
            val vector = if (pageFrame.selected) {
                PointF(0f, 0f)
            } else {
                PointF(if (canScrollHorizontally()) (pageFrame.bounds.left.toFloat() - scrollOffset) else 0f,
                    if (canScrollVertically()) (pageFrame.bounds.top.toFloat() - scrollOffset) else 0f
                )
            }
            logInfo { "computeScrollVectorForPosition targetPosition:$targetPosition, pageIndex:$pageIndex" +
                    " frame.visible:${pageFrame.selected}, vector:$vector"}
            return vector
        }
        return null
    }

    /**
     * Removes each child whose frame misses displayRect; a position outside pageFrames, such as
     * NO_POSITION, gives null bounds and is recycled too.
     */
    private fun recycleOutOfBounds(recycler: RecyclerView.Recycler) {
        updateDisplayRect()
        logDebug { "recycleViewsOutOfBounds. displayRect:$displayRect" }
        var removeCount = 0
        for (i in 0 until childCount) {
            // Each removal shifts later children down by one, so subtracting removeCount reaches
            // the next unvisited child: after removing child 0, i = 1 reads index 0.
            val child = getChildAt(i - removeCount)
            if (child != null) {
                val idx = recyclerView?.getChildAdapterPosition(child).intOrDefault(RecyclerView.NO_POSITION)
                val bounds = pageFrames.getOrNull(idx)?.bounds
                // selected is not cleared here; the fillItems pass that follows in both scroll
                // methods clears it for frames outside displayRect.
                if (bounds == null || !Rect.intersects(displayRect, bounds)) {
                    logDebug { "removeAndRecycleView index:$i view:$child" }
                    removeAndRecycleView(child, recycler)
                    removeCount++
                }
            }
        }
    }

    /**
     * Walks every item on each call, adding views for visible frames that have none and unmarking
     * frames that left view.
     */
    private fun fillItems(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (itemCount <= 0 || state.isPreLayout())
            return
        updateDisplayRect()
        logDebug { "fill. displayRect:$displayRect" }
        for (i in 0 until itemCount) {
            // Indexing relies on pageFrames holding one entry per item, as onLayoutChildren builds
            // it.
            if (!pageFrames[i].selected
                && Rect.intersects(displayRect, pageFrames[i].bounds)) {
                //set view bounds
                val view = recycler.getViewForPosition(i)
                measureChild(view)
                // Measures the view to the exact cell size stored in its layout params by
                // measureChild.
                measureChildWithMargins(view, 0, 0)
                addView(view)
                val pageFrame = pageFrames[i]
                pageFrame.selected = true
                val frame = pageFrame.bounds
                // Frames are in content coordinates, so scrollOffset is subtracted on the paging
                // axis to get on-screen positions.
                layoutDecoratedWithMargins(view,
                    if (canScrollHorizontally()) {frame.left - scrollOffset} else {frame.left},
                    if (canScrollVertically()) {frame.top - scrollOffset} else {frame.top},
                    if (canScrollHorizontally()) {frame.right - scrollOffset} else {frame.right},
                    if (canScrollVertically()) {frame.bottom - scrollOffset} else {frame.bottom})
            }
            // Unmarking lets a later scroll back into view add the item again.
            if (pageFrames[i].selected
                && !Rect.intersects(displayRect, pageFrames[i].bounds)) {
                pageFrames[i].selected = false
            }
        }
    }

    // stores exact measure specs of one grid cell in the child's layout params
    private fun measureChild(view: View) {
        // Cell width minus decorations and margins: 1000 px, 3 columns and 8 px of side
        // decorations give 333 - 8 = 325.
        val lp = view.layoutParams as RecyclerView.LayoutParams
        view.layoutParams.width = View.MeasureSpec.makeMeasureSpec(
            getPageWidth() / pageColumns - getLeftDecorationWidth(view) - getRightDecorationWidth(view) - lp.leftMargin - lp.rightMargin,
            View.MeasureSpec.EXACTLY
        )
        view.layoutParams.height = View.MeasureSpec.makeMeasureSpec(
            getPageHeight() / pageRows - getTopDecorationHeight(view) - getBottomDecorationHeight(view) - lp.topMargin - lp.bottomMargin,
            View.MeasureSpec.EXACTLY
        )
    }

    /**
     * Returns 0 when already at an edge and pushing outward, otherwise trims the delta to the
     * range: offset 900, max 1000 and delta 300 give 100.
     */
    private fun clampScrollDelta(delta: Int): Int {
        if ((scrollOffset <= 0 && delta <= 0)
            || (scrollOffset >= maxScrollOffset && delta >= 0)) {
            return 0
        }
        return if (scrollOffset + delta < 0) {
            -scrollOffset
        } else if (scrollOffset + delta > maxScrollOffset) {
            maxScrollOffset - scrollOffset
        } else {
            delta
        }
    }

    /**
     * With clipToPadding the area starts at the padding and spans one page, matching how frames
     * include padding; without it the area starts at 0 and spans the whole view.
     */
    private fun updateDisplayRect() {
        var scrollX = 0
        var scrollY = 0
        if (clipToPadding) {
            scrollX = paddingStart
        }
        if (clipToPadding) {
            scrollY = paddingTop
        }
        displayRect.left = if (canScrollHorizontally()) {scrollX + scrollOffset} else {scrollX}
        displayRect.top = if (canScrollVertically()) {scrollY + scrollOffset} else {scrollY}

        displayRect.right = displayRect.left +
            if (clipToPadding) getPageWidth() else width
        displayRect.bottom = displayRect.top +
            if (clipToPadding) getPageHeight() else height
    }

    /**
     * Page extent is the view size minus padding on that axis.
     */
    private fun getPageWidth(): Int {
        return width - paddingStart - paddingEnd
    }

    private fun getPageHeight(): Int {
        return height - paddingTop - paddingBottom
    }

    /**
     * Floors to the page where the current offset falls: offset 1500 with 1000 px pages gives page
     * 1.
     */
    private fun computeRealTimePage(): Int {
        val divider = if (canScrollHorizontally()) getPageWidth()
                            else getPageHeight()
        if (divider == 0) {
            logError { "get realTimePage failed, divider == 0" }
            return 0
        }
        return scrollOffset / divider
    }

    /**
     * Distance from the current offset to the page's first frame, with padding removed.
     * paddingStart 20, page 1 at left 1020 and offset 400 give dx 600.
     */
    private fun computeOffsetsForPage(targetPosition: Int): IntArray? {
        val pageIndex = getPageIndexForAdapterPosition(targetPosition)
        val pageFrame = pageFrames.find { it.pageIndex == pageIndex }
        if (pageFrame != null) {
            return intArrayOf(
                if (canScrollHorizontally()) {
                    pageFrame.bounds.left - paddingStart - scrollOffset
                } else {
                    0
                },
                if (canScrollVertically()) {
                    pageFrame.bounds.top - paddingTop - scrollOffset
                } else {
                    0
                })
        }
        return null
    }

    override fun scrollToPosition(position: Int) {
        val pageIndex = getPageIndexForAdapterPosition(position)
        scrollToPage(pageIndex)
    }

    /**
     * Moves whole pages from the floored page, clamped: offset 1500, target 3, 1000 px pages and
     * max 3000 give 2000, trimmed to 1500.
     */
    private fun scrollToPage(pageIndex: Int) {
        var realTimePage = computeRealTimePage()
        if (realTimePage != pageIndex) {
            val dx = if (canScrollHorizontally()) {clampScrollDelta((pageIndex - realTimePage) * getPageWidth())} else 0
            val dy = if (canScrollVertically()) {clampScrollDelta((pageIndex - realTimePage) * getPageHeight())} else 0
            if (dx == 0 && dy == 0) {
                return
            }
            // Registered before scrollBy so the first scroll-changed callback reports the new
            // page, then removes itself.
            recyclerView?.viewTreeObserver?.addOnScrollChangedListener(
                object : ViewTreeObserver.OnScrollChangedListener {
                    override fun onScrollChanged() {
                        recyclerView?.viewTreeObserver
                            ?.removeOnScrollChangedListener(this)
                        scrolledByUser = false
                        dispatchPageSelected(computeRealTimePage())
                    }
                }
            )

            recyclerView?.scrollBy(dx, dy)
        }
    }

    /**
     * Uses the RecyclerView stored at attach through smoothScrollToPage.
     */
    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        val pageIndex = getPageIndexForAdapterPosition(position)
        smoothScrollToPage(pageIndex)
    }

    private fun smoothScrollToPage(pageIndex: Int) {
        val realTimePage = computeRealTimePage()
        if (realTimePage != pageIndex) {
            recyclerView?.also {
                val snapper = PagerSmoothScroller(it)
                // Targets the page's first item; 2 rows by 3 columns and page 2 give 12.
                snapper.targetPosition = pageIndex * pageColumns * pageRows
                startSmoothScroll(snapper)
            }
        }
    }

    /**
     * Listeners run in registration order, and only when the page differs from the last reported
     * one.
     */
    private fun dispatchPageSelected(pageIndex: Int) {
        if (pageIndex == currentPage) {
            return
        }
        for (listener in pageListeners) {
            listener.onPageSelected(pageIndex)
        }
        currentPage = pageIndex
    }

    /**
     * Duplicates are not filtered, so a listener added twice is called twice.
     */
    fun addPageListener(callback: OnPageSelectedListener) {
        pageListeners.add(callback)
    }

    /**
     * Clamps to the last page; with pageCount 0 the second check runs last, so the result is -1
     * and no frame matches.
     */
    private fun getPageIndexForAdapterPosition(position: Int): Int {
        val pageSize = pageRows * pageColumns
        var pageIndex = position / pageSize
        if (pageIndex < 0) {
            pageIndex = 0
        }
        if (pageIndex >= pageCount) {
            pageIndex = pageCount - 1
        }
        return pageIndex
    }

    /**
     * Returns the adapter index of the first item on the chosen page, or 0 if none: offset 0, max
     * 2000 and 2x3 pages give page 1 and index 6.
     */
    fun getCurrentItemPosition(): Int {
        // At the end of the range this uses the last frame's page, or 0 when pageFrames is
        // empty. Otherwise it uses the page after the one holding scrollOffset.
        val currentPage = if (scrollOffset == maxScrollOffset) {
            pageFrames.lastOrNull()?.pageIndex ?: 0
        } else {
            computeRealTimePage() + 1
        }

        for ((i, pageFrame) in pageFrames.withIndex()) {
            if (pageFrame.pageIndex == currentPage) {
                return i
            }
        }
        return 0
    }

    /**
     * First item of the floored page: offset 1500, 1000 px pages and 6 per page give 6; no match
     * yields 0.
     */
    fun getRealTimeItemPosition(): Int {
        for ((i, pageFrame) in pageFrames.withIndex()) {
            if (pageFrame.pageIndex == computeRealTimePage()) {
                return i
            }
        }
        return 0
    }

    /**
     * Cell rectangle in unscrolled content coordinates, plus whether a view for it is currently
     * laid out.
     */
    class PageFrame(left: Int, top: Int, right: Int, bottom: Int, val pageIndex: Int) {
        val bounds = Rect(left, top, right, bottom)
        var selected = false
    }

    /**
     * Once the target view is laid out, replaces LinearSmoothScroller's alignment with a move to
     * the exact page start, decelerating over the larger of dx and dy; a zero time leaves the
     * action unchanged.
     */
    private class PagerSmoothScroller(
        private val recyclerView: RecyclerView
    ) : LinearSmoothScroller(recyclerView.context) {
        override fun onTargetFound(
            targetView: View,
            state: RecyclerView.State,
            action: RecyclerView.SmoothScroller.Action
        ) {
            val layout = recyclerView.layoutManager
                    as? PagerLayoutManager ?: return
            val adapterPosition = recyclerView.getChildAdapterPosition(targetView)
            layout.computeOffsetsForPage(adapterPosition)?.let {
                val dx = it[0]
                val dy = it[1]
                layout.logInfo { "PagerSmoothScroller pos:$adapterPosition dx = $dx dy = $dy" }
                val time = calculateTimeForDeceleration(Math.max(abs(dx), abs(dy)))
                if (time > 0) {
                    action.update(dx, dy, time, mDecelerateInterpolator)
                }
            }
        }
    }

    /**
     * Messages are lambdas, so strings are built only when logging is on.
     */
    private fun logIfDebug(logBlock: LogBlock) {
        if (isDebugEnabled) logBlock.invoke()
    }

    private fun logDebug(message: () -> String) {
        logIfDebug { Log.d(TAG, message.invoke()) }
    }

    private fun logError(message: () -> String) {
        logIfDebug { Log.e(TAG, message.invoke()) }
    }

    private fun logInfo(message: () -> String) {
        logIfDebug { Log.i(TAG, message.invoke()) }
    }

    /**
     * On idle the floored page is reported, and any movement along the paging axis marks the
     * scroll as user-driven.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                scrolledByUser = false
                dispatchPageSelected(computeRealTimePage())
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            logDebug { "onScrolled dx:$dx dy:$dy" }
            if (!scrolledByUser) {
                if ((canScrollHorizontally() && dx != 0) || (canScrollVertically() && dy != 0)) {
                    scrolledByUser = true
                }
            }
        }
    }

    // orientation 1 pages horizontally, 0 pages vertically
    override fun canScrollHorizontally(): Boolean {
        // An orientation other than 0 or 1 makes both checks false, so neither axis scrolls.
        return orientation == 1
    }

    override fun canScrollVertically(): Boolean {
        return orientation == 0
    }

    /**
     * Receives a page index, not an adapter position.
     */
    interface OnPageSelectedListener {
        fun onPageSelected(position: Int)
    }
}
