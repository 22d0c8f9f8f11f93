/*
 * Shows a PK victory animation and notifies a listener once, three seconds after the view is
 * constructed. The countdown starts in init, not on attach, and detaching cancels it, so a
 * detached view never notifies.
 */
package fm.qingting.lib.zhibo.view.pk

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.binding.AbstractLottieBinding
import fm.qingting.lib.zhibo.R

class PkWinView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // 胜利视图自动消失监听器
    interface DismissListener {
        fun dismiss()
    }

    /**
     * If no listener is set when the countdown ends, nothing is notified.
     */
    private var dismissListener: DismissListener? = null

    // 3 秒后自动通知消失
    private var maxStamp = 3000L


    /**
     * The duration and the interval are both maxStamp, so the timer fires once, at its end, via
     * onFinish.
     */
    private val countdown = object : CountDownTimer(maxStamp, maxStamp) {
        override fun onFinish() {
            dismissListener?.dismiss()
        }

        override fun onTick(millisUntilFinished: Long) {
        }
    }

    init {
        val binding = DataBindingUtil.inflate<AbstractLottieBinding>(
            LayoutInflater.from(context),
            R.layout.view_pod_pk_win, this, false
        )
        // The layout is inflated without attaching and then added, which places its root inside
        // this view.
        addView(binding.root)
        // 启动计数
        countdown.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        countdown.cancel()
    }

    // 注册胜利视图自动消失监听
    fun setDismissListener(listener: DismissListener?) {
        dismissListener = listener
    }

}
