/*
 * Implements the SmartRefreshLayout footer contract for a load-more list as a single text line
 * from the bound layout. Drag and animation callbacks do nothing. Only onStateChanged and onFinish
 * rewrite the text, and both keep quiet once the no-more-data flag is set. setNoMoreData switches
 * that flag, shows the end text when it turns on, and reports the state as supported. The text
 * stays unchanged when the flag turns off until the next state change writes it again.
 */
package fm.qingting.lib.zhibo.view.noble

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import app.databinding.liveshow.TitleTextBinding
import fm.qingting.lib.zhibo.R
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle

/**
 * The load-more footer of the noble list.
 */
class NobleRefreshFooter(context: Context) : RelativeLayout(context), RefreshFooter {
    /**
     * Inflated into this layout; txtFooter is the only view this class writes to.
     */
    private val binding: TitleTextBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.zhibo_refresh_footer,
        this,
        true
    )
    override fun getView(): NobleRefreshFooter
        = this
    override fun getSpinnerStyle(): SpinnerStyle
        = SpinnerStyle.STANDARD
    /**
     * While true, the end text written by setNoMoreData stays in place, because onStateChanged and
     * onFinish skip their updates.
     */
    protected var mNoMoreData = false

    override fun onInitialized(
        kernel: RefreshKernel,
        height: Int,
        maxDragHeight: Int
    ) {
    }

    override fun onHorizontalDrag(
        percent: Float,
        offset: Int,
        height: Int
    ) {
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onReleased(
        refreshLayout: RefreshLayout,
        offset: Int,
        height: Int
    ) {
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        if (!mNoMoreData) {
            // States not listed, such as refreshing the header, clear the text.
            binding.txtFooter.text = when (newState) {
                RefreshState.None, RefreshState.PullUpToLoad -> resources.getString(R.string.zhibo_refresh_footer_pull_load)
                RefreshState.ReleaseToLoad -> resources.getString(R.string.zhibo_refresh_footer_release_load)
                RefreshState.Loading, RefreshState.LoadReleased -> resources.getString(R.string.zhibo_refresh_footer_loading)
                else -> ""
            }
        }
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }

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
            // Keeps the success or failure text on screen for 500 ms before the footer closes.
            return 500
        } else {
            // With no more data there is no result text to show, so the footer closes at once.
            return 0
        }
    }

    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        // Only a change is acted on, so repeated true calls do not rewrite the text.
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData
            if (noMoreData) {
                binding.txtFooter.text =
                    resources.getString(R.string.zhibo_refresh_footer_load_more_end)
            }
        }
        // Tells the layout that this footer handles the no-more-data state itself.
        return true
    }

    override fun setPrimaryColors(vararg colors: Int) {
    }
}
