/*
 * Turns off all touch paging, so pages change only from code, and every animated page change lasts
 * a fixed 500 ms.
 */
package fm.qingting.lib.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager

open class NoScrollViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    init {
        val interpolator = FixedDurationScroller(context)

        // Replace ViewPager's private scroller so page changes use a fixed duration
        val field = ViewPager::class.java.getDeclaredField("mScroller")
        field.isAccessible = true
        field.set(this, interpolator)
    }

    /**
     * Never intercepts or consumes touches, so children still get them, and user swipes never move
     * the pager.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?) = false

    override fun onTouchEvent(ev: MotionEvent?) = false

    private class FixedDurationScroller(
        context: Context
    ) : Scroller(context) {
        /**
         * Every startScroll call, with or without a requested duration, uses this 500 ms value
         * instead.
         */
        private val duration = 500

        override fun startScroll(
            startX: Int, startY: Int, dx: Int, dy: Int,
            duration: Int
        ) {
            super.startScroll(startX, startY, dx, dy, this.duration)
        }

        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
            super.startScroll(startX, startY, dx, dy, this.duration)
        }
    }
}
