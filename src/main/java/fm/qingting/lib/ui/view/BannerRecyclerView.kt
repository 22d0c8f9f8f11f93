/*
 * Shows an endlessly looping, horizontally paging banner by giving a DataBindingRecyclerView an
 * adapter that reports Int.MAX_VALUE items and maps each virtual position onto the real list by
 * modulo. A PagerSnapHelper snaps one page at a time, and the snapped view's adapter position is
 * what every "current position" query starts from. Auto-scroll is a self-reposting Runnable posted
 * on this view: a touch down removes it, a touch up reposts it through resetAutoScroll, and
 * setListData or setSwitchInterval can halt it. Scroll-state changes go to an optional
 * OnPageChangeListener, which also hears onPageSelected when the snapped data position changes.
 */
package fm.qingting.lib.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.PagerSnapHelper
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView
import app.util2.longOrDefault
import app.util2.longOrZero

class BannerRecyclerView<T : DataBindingRecyclerView.RecyclerItem> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val recyclerView: DataBindingRecyclerView<T>
    private val adapter: BannerAdapter
    private val layoutManager: LinearLayoutManager
    private val snapHelper: PagerSnapHelper = PagerSnapHelper()
    /**
     * Each run smooth-scrolls one virtual item past the snapped one, then posts itself again; with
     * nothing snapped the position is -1, so the target becomes 0.
     */
    private val autoScrollRunnable = object : Runnable {
        override fun run() {
            val currentPosition = getCurrentItemPosition()
            scrollToPosition(currentPosition + 1, true)
            startAutoScroll()
        }
    }
    /**
     * setSwitchInterval stores only positive values; a non-positive one stops the pending run but
     * keeps this value, so a later resetAutoScroll resumes with it.
     */
    private var switchInterval: Long = 3000  //轮播的时间间隔
    /**
     * Added to switchInterval as the post delay, so with defaults the next page move starts 3600
     * ms after scheduling; it is also the fixed length of each smooth scroll.
     */
    private var animationDuration: Long = 600  //滚轮滚动动画的时间长度
    private val touchSlop: Int
    private var touchStartX = 0f
    private var touchStartY = 0f
    /**
     * Nullable, and only an explicit true counts in isSinglePageScrollDisabled.
     */
    private var singlePageDisallowScroll: Boolean?= false

    init {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
        recyclerView = DataBindingRecyclerView(context)
        // Keeps the recycler's own manager if it is a LinearLayoutManager; otherwise installs a
        // horizontal, non-reversed one.
        layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: run {
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false).also {
                recyclerView.layoutManager = it
            }
        }
        adapter = BannerAdapter()
        recyclerView.adapter = adapter
        snapHelper.attachToRecyclerView(recyclerView)


        //监听滚动状态
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Starts at 0, so settling on data item 0 for the first time fires no onPageSelected.
            private var lastSnapPosition = 0
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                onPageChangeListener?.onScrollStateChanged2(newState)
                // With no data there is no page to report, so selection tracking is skipped.
                if (adapter.getRealItemCount() > 0) {
                    val currentDataPosition = getCurrentDataPosition()
                    if (lastSnapPosition != currentDataPosition) {
                        onPageChangeListener?.onPageSelected(getCurrentDataPosition())
                        lastSnapPosition = currentDataPosition
                    }
                }
            }
        })
        addView(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            // Stops the timer while the finger is down and keeps ancestors from stealing the
            // horizontal drag.
            MotionEvent.ACTION_DOWN -> {
                stopAutoScroll()
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_OUTSIDE -> {
                // A single page with scrolling disabled stays put; otherwise the timer restarts
                // from now.
                if (isSinglePageScrollDisabled()) {
                    //禁止滚动的单页组件不继续自动滚动
                    stopAutoScroll()
                } else {
                    resetAutoScroll()
                }
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 重置自动滚动组件的状态以使得从当前时刻重新开始滚动
     */
    fun resetAutoScroll() {
        stopAutoScroll()
        startAutoScroll()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = ev.x
                touchStartY = ev.y
            }

            MotionEvent.ACTION_MOVE -> {
                if (isSinglePageScrollDisabled()) {
                    val dx = ev.x - touchStartX
                    val dy = ev.y - touchStartY
                    // Squared distance against squared slop avoids a square root: with a slop of 8
                    // the threshold is 64, and a move of (6, 6) gives 72, so the gesture is taken
                    // away from the RecyclerView.
                    if (Math.abs(dx) * Math.abs(dx) + Math.abs(dy) * Math.abs(dy) > touchSlop * touchSlop) {
                        //只有一条数据，且配置禁止滚动，则拦截滚动事件
                        return true
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    //开始自动滚动
    private fun startAutoScroll() {
        if (switchInterval > 0) {
            // The only place the runnable is posted; resetAutoScroll and the runnable itself reach
            // it.
            postDelayed(autoScrollRunnable, switchInterval + animationDuration)
        }
    }

    //停止自动滚动
    fun stopAutoScroll() {
        removeCallbacks(autoScrollRunnable)
    }

    fun setListData(list: List<T>?) {
        // A null list is ignored and the previous items stay shown.
        if (list == null) {
            return
        } else {
            adapter.updateItems(list)
            // One item stops auto-scroll and leaves the position alone. Otherwise the view jumps
            // to the multiple of the real count nearest below the middle of the virtual range.
            // With 5 items, 2147483647 / 2 = 1073741823, 1073741823 % 5 = 3, and the start is
            // 1073741820, which is data item 0. That leaves about a billion pages of room in both
            // directions.
            if (list.size == 1) {
                //只有1条数据的情况下，禁止自动滚动
                stopAutoScroll()
            } else if (adapter.getRealItemCount() > 0) {
                //用数据从中位数向下取整作为起始值
                recyclerView.scrollToPosition(
                    adapter.itemCount / 2
                            - adapter.itemCount / 2 % adapter.getRealItemCount()
                )
            }
        }
    }

    fun setSwitchInterval(intervalMs: Long?) {
        val interval = longOrZero(intervalMs)
        if (interval > 0) {
            switchInterval = interval
        } else {
            stopAutoScroll()
        }
    }

    fun setAnimationDuration(durationMs: Long?) {
        animationDuration = longOrDefault(durationMs, 600)
    }

    //当前的位置
    private fun getCurrentDataPosition(): Int {
        return if (adapter.getRealItemCount() > 0) {
            // Example: virtual position 1073741822 with 5 real items is data item 2.
            getCurrentItemPosition() % adapter.getRealItemCount()
        } else 0
    }

    //设置当前位置
    fun setCurrentPosition(position: Int) {
        setCurrentDataPosition(position)
    }

    // 获取当前显示的条目位置
    private fun getCurrentItemPosition(): Int {
        val view = snapHelper.findSnapView(layoutManager)
        // -1 when no view is snapped, for example before the first layout.
        return if (view != null) layoutManager.getPosition(view) else -1
    }

    fun getCurrentPosition(): Int {
        return getCurrentDataPosition()
    }

    //按数据位置滚动到对应条目
    private fun setCurrentDataPosition(dataPosition: Int) {
        val currentPosition = getCurrentItemPosition()
        // Moves by the difference in data positions within the current cycle. From virtual
        // 1073741822 (data 2), asking for data 4 gives offset 2 and target 1073741824, while
        // asking for data 0 gives offset -2 and scrolls backward.
        val offset = dataPosition - adapter.toRealPosition(currentPosition)
        recyclerView.smoothScrollToPosition(currentPosition + offset)
    }

    // 滚动到指定位置（可平滑滚动）
    private fun scrollToPosition(position: Int, smooth: Boolean) {
        if (smooth) {
            // The override returns the same time for any distance, so every smooth move lasts
            // animationDuration ms however far it goes.
            val smoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(context) {
                // 设置滑动速度（值越大滑动越慢）
                override fun calculateTimeForScrolling(dx: Int): Int {
                    return animationDuration.toInt()
                }
            }
            smoothScroller.targetPosition = position
            layoutManager.startSmoothScroll(smoothScroller)
        } else {
            // Jumps without animation and puts the item at the start edge.
            layoutManager.scrollToPositionWithOffset(position, 0)
        }
    }

    /**
     * 设置传给适配器的处理者
     */
    fun setHandler(handler: Any?) {
        // A null handler is ignored, so the adapter keeps any earlier one.
        if (handler == null) {
            return
        }
        adapter.setHandler2(handler)
    }

    /**
     * 自定义适配器实现无限循环（2^31-1 实际轮播）
     */
    private inner class BannerAdapter : DataBindingRecyclerView.BindingAdapter<T, DataBindingRecyclerView.BindingViewHolder<T, ViewDataBinding>>() {
        // 虚拟数据项数量为最大整数值，用于实现无限滚动
        override fun getItemCount(): Int = Int.MAX_VALUE

        override fun getItem(position: Int): T {
            // Binding always reads the real item at position modulo the real count.
            return super.getItem(toRealPosition(position))
        }

        /**
         * 将虚拟位置转换为真实数据的位置
         */
        fun toRealPosition(position: Int): Int {
            // Example: virtual 7 with 5 items is data item 2; an empty list maps everything to 0.
            return if (getRealItemCount() > 0) position % getRealItemCount() else 0
        }

        /**
         * 获取真实数据数量(非无限循环逻辑返回的数据)
         */
        fun getRealItemCount(): Int {
            // The superclass count is the real list size, because this class's getItemCount
            // returns Int.MAX_VALUE instead.
            return super.getItemCount()
        }
    }


    /**
     * 仅有1条数据且配置了禁止滚动时返回true
     */
    private fun isSinglePageScrollDisabled(): Boolean {
        return (recyclerView.adapter as? BannerAdapter)?.let {
            it.getRealItemCount() == 1
                    && singlePageDisallowScroll == true
        } ?: false
    }

    fun setSinglePageDisallowScroll(flag: Boolean?) {
        singlePageDisallowScroll = flag
    }

    /**
     * 切换页面的监听
     */
    fun setOnPageChangeListener(listener: OnPageChangeListener?) {
        this.onPageChangeListener = listener
    }

    private var onPageChangeListener: OnPageChangeListener?= null

    /**
     * onScrollStateChanged2 receives RecyclerView scroll-state constants, and onPageSelected
     * receives data positions, not virtual ones.
     */
    abstract class OnPageChangeListener {
        abstract fun onScrollStateChanged2(state: Int)
        abstract fun onPageSelected(position: Int)
    }


    companion object {
    }
}
