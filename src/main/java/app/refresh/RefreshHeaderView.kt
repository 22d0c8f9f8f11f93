/*
 * A pull-to-refresh header for the SmartRefresh layout, made of one centered label. The layout
 * reports each state change to onStateChanged, which maps it to label text. onFinish shows success
 * or failure and returns the delay before the header closes. The drag, release and animator
 * callbacks are empty, so the header has no motion of its own beyond what the layout does.
 */
package app.refresh

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import dagger.hilt.android.qualifiers.ActivityContext
import fm.qingting.live.R
import javax.inject.Inject

/**
 * The pull-to-refresh header of pages and lists: one line telling what releasing will do, then
 * that the page is refreshing, then how it ended.
 */
class RefreshHeaderView @Inject constructor(@ActivityContext context: Context) : FrameLayout(context), RefreshHeader {
    /**
     * The only child; all state shows as its text.
     */
    private val label = TextView(context).apply { gravity = Gravity.CENTER }

    init {
        // 16 dp in pixels: at density 3.0 this is 48 px above and below the text.
        val padding = (16 * resources.displayMetrics.density).toInt()
        label.setPadding(0, padding, 0, padding)
        addView(label, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * The layout places the header itself as its view.
     */
    override fun getView() = this

    override fun getSpinnerStyle(): SpinnerStyle = SpinnerStyle.STANDARD

    override fun setPrimaryColors(vararg colors: Int) {
        // The first color is the background and the second the text color; a missing entry leaves
        // that value unchanged, so a call with no colors changes nothing.
        colors.getOrNull(0)?.let(::setBackgroundColor)
        colors.getOrNull(1)?.let(label::setTextColor)
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        // States not listed, such as the finish state, keep the current text, so the result set by
        // onFinish stays visible until the next pull.
        when (newState) {
            // None is the resting state, so the pull hint is back in place before the next drag.
            RefreshState.None, RefreshState.PullDownToRefresh -> label.setText(R.string.refresh_header_pull)
            RefreshState.ReleaseToRefresh -> label.setText(R.string.refresh_header_release)
            // RefreshReleased comes as the finger lifts, before Refreshing, so the refreshing text
            // shows at once.
            RefreshState.Refreshing, RefreshState.RefreshReleased -> label.setText(R.string.refresh_header_refreshing)
            else -> {
            }
        }
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        label.setText(if (success) R.string.refresh_header_finish else R.string.refresh_header_failed)
        // Milliseconds the layout keeps the result text visible before collapsing the header.
        return 500
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
    }

    /**
     * Together with the empty onHorizontalDrag, horizontal drags have no effect on the header.
     */
    override fun isSupportHorizontalDrag(): Boolean = false
}
