/*
 * Draws a two-sided PK score bar whose split follows each side's credit share and shows a small
 * animation at the leading bar's edge. Each setter stores its side's credit in the binding, and a
 * positive props duration with the effect enabled raises that side's winning flag. While any
 * winning flag is up, updateScoreBars leaves the bars alone. A one-shot coroutine timer clears the
 * flag after the duration and redraws the bars. Both timers are cancelled when the view is
 * detached.
 */
package fm.qingting.lib.zhibo.view.pk

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.binding.AbstractPkCreditBinding
import app.util2.intOrDefault
import app.util2.longOrZero
import app.util2.toLongOrZero
import fm.qingting.lib.zhibo.R
import fm.qingting.lib.zhibo.entity.PkCreditInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.ticker
import kotlin.math.max
import kotlin.math.roundToInt

class PkScoreView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The binding holds the credits and winning flags; updateScoreBars reads them from here, so a
     * setter must write the binding before calling it.
     */
    private val binding = DataBindingUtil.inflate<AbstractPkCreditBinding>(
        LayoutInflater.from(context),
        R.layout.view_pod_pk_score,
        this,
        true
    )

    // 屏幕宽度
    private val screenWidth = resources.displayMetrics.widthPixels

    // 375dp 与屏幕宽度的比例系数
    private val ratio: Float =
        dpToPx(375).toFloat() / resources.displayMetrics.widthPixels.toFloat()

    /**
     * Each side has its own effect timer, so calling one setter never cancels the other side's
     * timer.
     */
    private var leftJob: Job? = null
    private var rightJob: Job? = null
    private var leftInfo: PkCreditInfo? = null
    private var rightInfo: PkCreditInfo? = null

    // 持续时间由秒转毫秒的倍数
    private val durationUnit = 1000L

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The timers run in a standalone Main scope that is not tied to the view, so only these
        // calls stop them after the view leaves the window.
        leftJob?.cancel()
        rightJob?.cancel()
    }

    /**
     * The previous timer is cancelled first, so a new info restarts the effect rather than letting
     * an old timer clear the flag early.
     */
    fun setPkCreditInfoLeft(info: PkCreditInfo?) {
        binding.leftCredit = info
        leftInfo = info

        // 取消上一次的延时任务
        leftJob?.cancel()

        binding.leftWinning = false
        val duration = info?.currentProps()?.duration.toLongOrZero()
        // 启动定时任务
        if (true == info?.enablePropsEffect && duration > 0) {
            binding.leftWinning = true
            // repeatTimes is 1, so the action runs once after duration seconds; for example,
            // duration 5 fires once after 5000 ms.
            leftJob = CoroutineScope(Dispatchers.Main).launchPeriodicAsync(
                1,
                duration * durationUnit,
                duration * durationUnit
            ) {
                // The view update is queued through post, and the job then cancels itself, which
                // also closes its ticker.
                post {
                    binding.leftWinning = false
                    updateScoreBars()
                    binding.executePendingBindings()
                }
                leftJob?.cancel()
            }
        }

        // 重置
        updateScoreBars()

        binding.executePendingBindings()
    }

    /**
     * Mirrors setPkCreditInfoLeft for the right side.
     */
    fun setPkCreditInfoRight(info: PkCreditInfo?) {
        binding.rightCredit = info
        rightInfo = info

        rightJob?.cancel()

        binding.rightWinning = false
        val duration = info?.currentProps()?.duration.toLongOrZero()
        if (true == info?.enablePropsEffect && duration > 0) {
            binding.rightWinning = true
            rightJob = CoroutineScope(Dispatchers.Main).launchPeriodicAsync(
                1,
                duration * durationUnit,
                duration * durationUnit
            ) {
                post {
                    binding.rightWinning = false
                    updateScoreBars()
                    binding.executePendingBindings()
                }
                rightJob?.cancel()
            }
        }

        // 重置
        updateScoreBars()
        binding.executePendingBindings()
    }

    private fun updateScoreBars() {
        // 任一方加倍时，不做 UI 改变
        if (true == binding.leftWinning || true == binding.rightWinning) return

        val leftLayoutParams = binding.leftBackground.layoutParams as LayoutParams
        val rightLayoutParams = binding.rightBackground.layoutParams as LayoutParams

        // For example, credits of 30 and 10 give leftScore 30, totalScore 40 and a left weight of
        // 0.75.
        val leftScore = binding.leftCredit?.credit.intOrDefault(1).toFloat()
        val totalScore = binding.rightCredit?.credit.intOrDefault(1).toFloat() + leftScore
        // The max with 1 keeps the division defined when both credits are zero.
        leftLayoutParams.horizontalWeight = leftScore / max(1f, totalScore)


        // 平分时播放右侧动画
        if (leftLayoutParams.horizontalWeight >= 0.5f || totalScore == 0f) {
            // 零对零
            if (totalScore == 0f) {
                // When both credits are zero the weight is 0 / 1 = 0, so it is reset here to an
                // even split.
                leftLayoutParams.horizontalWeight = 0.5f
            }
            // 自动播放小右动画
            applyMargin(binding.rightAnimation, leftLayoutParams.horizontalWeight)
            // A tie (weight 0.5) counts as the right-side case, so the right animation shows.
            fadeIn(binding.rightAnimation)
            fadeOut(binding.leftAnimation)
        } else {
            // 自动播放小左动画
            applyMargin(binding.leftAnimation, 1 - leftLayoutParams.horizontalWeight, false)
            // The left animation is placed by the right side's share, measured from the start
            // edge.
            fadeIn(binding.leftAnimation)
            fadeOut(binding.rightAnimation)
        }

        // The right weight is always the complement, so the two bars fill the full width.
        rightLayoutParams.horizontalWeight = 1 - leftLayoutParams.horizontalWeight

        // The params are assigned back so the layout picks up the changed weights.
        binding.leftBackground.layoutParams = leftLayoutParams
        binding.rightBackground.layoutParams = rightLayoutParams

    }

    // 将 xml 图片的 margin 长度转成屏幕适配长度
    private fun applyMargin(target: View, bias: Float, leftTop: Boolean = true) {
        // The 36 dp edge is scaled by ratio.
        val edge = dpToPx(36) * ratio

        // With bias 1 the margin equals edge; with bias 0 it is screenWidth - edge. A share of
        // 0.75 gives edge plus a quarter of the inner width.
        val distance = ((screenWidth - 2 * edge) * (1 - bias) + edge).toInt()

        val params = target.layoutParams as ViewGroup.MarginLayoutParams

        // leftTop measures from the end edge; otherwise the margin is measured from the start
        // edge.
        if (leftTop) {
            params.marginEnd = distance
        } else {
            params.marginStart = distance
        }

        target.layoutParams = params
    }

    // dp 转 px
    private fun dpToPx(dp: Int): Int {
        val metrics = context.resources.displayMetrics
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            metrics
        ).roundToInt()
    }

    // 淡入
    private fun fadeIn(view: View, start: Float = 0f, end: Float = 1f, duration: Long = 300L) {
        // An already visible view is skipped, so repeated redraws do not replay the fade.
        if (view.visibility == View.VISIBLE) return
        view.apply {
            visibility = View.VISIBLE
            val alphaAnimation = AlphaAnimation(start, end).apply {
                this.duration = duration
            }
            startAnimation(alphaAnimation)
        }
    }

    // 淡出
    private fun fadeOut(view: View, start: Float = 1f, end: Float = 0f, duration: Long = 300L) {
        if (view.visibility != View.VISIBLE) return
        view.apply {
            val alphaAnimation = AlphaAnimation(start, end).apply {
                this.duration = duration
            }
            startAnimation(alphaAnimation)
            // The view is set to GONE right after its fade animation starts.
            visibility = View.GONE
        }
    }

    // 按 ticker 周期执行 repeatTimes 次 action
    private fun CoroutineScope.launchPeriodicAsync(
        repeatTimes: Int,
        initialDelay: Long,
        period: Long?,
        action: (Long) -> Unit
    ) = async {
        // i counts the ticks, so the action receives 1, 2 and so on.
        var i = 0L
        // The ticker emits first after initialDelay and then once every period.
        val tickerChannel = ticker(initialDelay, period.longOrZero())
        try {
            repeat(repeatTimes) {
                tickerChannel.receive()
                action(++i)
            }
        } finally {
            // The finally block closes the ticker whether the loop ends normally or the job is
            // cancelled.
            tickerChannel.cancel()
        }
    }
}
