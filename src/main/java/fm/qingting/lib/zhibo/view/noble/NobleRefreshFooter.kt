package fm.qingting.lib.zhibo.view.noble

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import app.binding.ZhiboRefreshFooterBinding
import fm.qingting.lib.zhibo.R
import ui.refresh.RefreshHeader
import ui.refresh.RefreshKernel
import ui.refresh.RefreshLayout
import refreshconstant.LoadState
import refreshconstant.SpinnerStyle

/**
 * Implements RefreshHeader but serves as the load-more footer of the noble list.
 */
class NobleRefreshFooter(context: Context) : RelativeLayout(context), RefreshHeader {
    private val binding: ZhiboRefreshFooterBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.zhibo_refresh_footer,
        this,
        true
    )
    override val view: NobleRefreshFooter
        get() = this
    override val spinnerStyle: SpinnerStyle
        get() = SpinnerStyle.STANDARD
    /**
     * While true, state labels and finish messages are skipped, so the end-of-list text stays.
     */
    protected var mNoMoreData = false

    override fun onInitialized(
        kernel: RefreshKernel,
        height: Int,
        maxDragHeight: Int
    ) {
    }

    override fun onMoving(
        percent: Float,
        offset: Int,
        height: Int
    ) {
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onHorizontalDrag(
        refreshLayout: RefreshLayout,
        offset: Int,
        height: Int
    ) {
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: LoadState,
        newState: LoadState
    ) {
        if (!mNoMoreData) {
            // States not listed clear the label.
            binding.txtFooter.text = when (newState) {
                LoadState.None, LoadState.PullUpToLoad -> resources.getString(R.string.zhibo_refresh_footer_pull_load)
                LoadState.ReleaseToLoad -> resources.getString(R.string.zhibo_refresh_footer_release_load)
                LoadState.Loading, LoadState.LoadReleased -> resources.getString(R.string.zhibo_refresh_footer_loading)
                else -> ""
            }
        }
    }

    override fun onReleased(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }

    /**
     * The returned delay keeps the result text up for 500 while more data exists, and 0 once the
     * end is reached.
     */
    override fun onFinish(
        refreshLayout: RefreshLayout,
        success: Boolean
    ): Int {
        if (!mNoMoreData) {
            if (success) {
                binding.txtFooter.text =
                    resources.getString(R.string.zhibo_refresh_footer_load_success)
            } else {
                binding.txtFooter.text =
                    resources.getString(R.string.zhibo_refresh_footer_load_fail)
            }
            return 500
        } else {
            return 0
        }
    }

    override fun onRefreshFinished(noMoreData: Boolean): Boolean {
        // Acts only on a change. Going back to false leaves the label until the next state change
        // rewrites it.
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData
            if (noMoreData) {
                binding.txtFooter.text =
                    resources.getString(R.string.zhibo_refresh_footer_load_more_end)
            }
        }
        return true
    }

    override fun setPrimaryColors(vararg colors: Int) {
    }
}
