/*
 * Footer view for a SmartRefresh layout that shows one line of text describing the load-more
 * state. The layout drives it through onStateChanged and onFinish. setNoMoreData freezes the text
 * on the list-end message. The drag and animation callbacks are left empty.
 */
package fm.qingting.lib.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import app.databinding.liveshow.TitleTextBinding
import fm.qingting.bj.lib.R
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout

class RefreshFooterView(context: Context) : RelativeLayout(context),
    RefreshFooter {
    /**
     * Once true, the state and finish callbacks stop rewriting the text, so the list-end message
     * stays.
     */
    protected var mNoMoreData = false
    private val mBinding: TitleTextBinding

    init {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.refresh_footer, this, true)
    }

    override fun setNoMoreData(result: Boolean): Boolean {
        if (mNoMoreData != result) {
            mNoMoreData = result
            // Switching back to false leaves the list-end text in place until the next state
            // change rewrites it.
            if (result) {
                mBinding.txtFooter.text = resources.getString(R.string.list_end)
            }
        }
        return true
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState
    ) {
        if (!mNoMoreData) {
            // Any state not listed here clears the text to an empty string.
            mBinding.txtFooter.text = when (newState) {
                RefreshState.PullUpToLoad, RefreshState.None -> resources.getString(R.string.refresh_footer_pull_load)
                RefreshState.Loading, RefreshState.LoadReleased -> resources.getString(R.string.refresh_footer_loading)
                RefreshState.ReleaseToLoad -> resources.getString(R.string.refresh_footer_release_load)
                else -> ""
            }
        }
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        if (!mNoMoreData) {
            if (success) {
                mBinding.txtFooter.text = resources.getString(R.string.refresh_footer_load_success)
            } else {
                mBinding.txtFooter.text = resources.getString(R.string.refresh_footer_load_fail)
            }
            // 500 is returned while a success or failure message is shown, and 0 when the list-end
            // message is up; the layout uses this value as the delay before it finishes.
            return 500
        } else return 0
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.DEFAULT
    }

    /**
     * The footer itself is the view the layout attaches.
     */
    override fun getView(): RefreshFooterView {
        return this
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun onHorizontalDrag(percent: Float, offset: Int, height: Int) {
    }

    override fun onMoving(
        isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int
    ) {
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
    }

    override fun setPrimaryColors(vararg colors: Int) {
    }
}
