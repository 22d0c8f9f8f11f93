/*
 * A live-show headline banner that either shows gift info or scrolls a congratulation line across
 * its root layout. setData binds a HeadlineData, builds the message with two pink names, and waits
 * for the next layout pass before starting a looping four-stage animation and a per-second
 * countdown. animatorSet and countdownTimer are shared: the countdown's finish and
 * onDetachedFromWindow both stop the loop. onMeasure sizes thirdText to its full unconstrained
 * width so the scroll distance covers the whole message.
 */
package fm.qingting.lib.zhibo.view.headline

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.constraintlayout.widget.ConstraintLayout

import app.autotrack.AutoTrackHelper
import app.binding.HeadlineEntryBinding
import app.util2.intOrZero

import fm.qingting.lib.zhibo.R

class HeadlineEntryView(
    context: Context,
    attr: AttributeSet?
) : ConstraintLayout(context, attr) {

    /**
     * Only assigned outside edit mode, so every binding access outside the init and onMeasure
     * guards assumes a real runtime.
     */
    private lateinit var binding: HeadlineEntryBinding
    /**
     * Rebuilt on every playScrollAnimation call; its end listener restarts it, so it loops until
     * its listeners are removed.
     */
    private var animatorSet: AnimatorSet? = null  // 用于动画循环控制
    private var countdownTimer: CountDownTimer? = null  // 倒计时器
    private var avatarClickListener: OnClickListener? = null

    data class HeadlineData(
        val id: Int,
        val emptyBackground: String,
        val background: String,
        val hasHeadLine: Boolean,
        val userAvatar: String?,     // 用户头像
        val podcasterAvatar: String?,// 播主头像
        val countdown: Int?,         // 倒计时时长 (秒)
        val userName: String?,       // 用户名
        val podcasterName: String?,  // 播主名
        val giftIcon: String?,       // 礼物icon地址
        val giftNum: Int?,            // 礼物个数
        val redirectUrl: String
    ) {
        /**
         * Prints "Data(" rather than the class name, with every field in declaration order.
         */
        override fun toString(): String =
            "Data(id=$id, emptyBackground=$emptyBackground, background=$background, hasHeadLine=$hasHeadLine" +
                ", userAvatar=$userAvatar, podcasterAvatar=$podcasterAvatar, countdown=$countdown, userName=$userName" +
                ", podcasterName=$podcasterName, giftIcon=$giftIcon, giftNum=$giftNum, redirectUrl=$redirectUrl)"
    }

    init {
        // The layout preview inflates the raw layout and leaves binding uninitialized.
        if (isInEditMode) {
            LayoutInflater.from(context).inflate(R.layout.view_liveshow_headline_entry, this, true)
        } else {
            binding = HeadlineEntryBinding.inflate(LayoutInflater.from(context), this, true)

            // 为用户头像添加点击事件
            binding.firstImage.setOnClickListener {
                // The click is tracked before forwarding, so it is still tracked when no avatar
                // listener is set.
                AutoTrackHelper.trackViewClick(it)
                avatarClickListener?.onClick(it) // 触发自定义的点击事件
            }
        }
    }

    private fun playScrollAnimation(data: HeadlineData) {
        if(!data.hasHeadLine){
            return
        }
        // Listeners are removed before cancel because cancel also fires onAnimationEnd, and the
        // loop listener below would restart the set.
        if (animatorSet?.isRunning == true) {
            animatorSet?.removeAllListeners()
            animatorSet?.cancel()
        }

        // 第一阶段：礼物保持完全不透明，等待6秒
        val waitAnimator = ValueAnimator.ofFloat(1f, 1f).apply {
            addUpdateListener {
                val alpha = it.animatedValue as Float
                binding.fourthImage.alpha = alpha
                binding.secondText.alpha = alpha
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    binding.rootLayout.alpha = 0f
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            duration = 6000
        }

        // 第二阶段：在100毫秒内淡出礼物
        val fadeInGiftAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener {
                val alpha = it.animatedValue as Float
                binding.fourthImage.alpha = alpha
                binding.secondText.alpha = alpha
            }
            duration = 100

        }

        // 在开始第三阶段动画之前，设置起始和结束位置
        val startX = binding.rootLayout.measuredWidth.toFloat()
        val endX = -binding.thirdText.measuredWidth.toFloat()

        // 第三阶段：文字从右向左滚出，6秒内完成
        val scrollAnimator = ValueAnimator.ofFloat(startX, endX).apply {
            addUpdateListener {
                val translation = it.animatedValue as Float
                binding.thirdText.translationX = translation
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // The container becomes visible only once the scroll starts.
                    binding.rootLayout.alpha = 1f
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            interpolator = LinearInterpolator()
            duration = 6000
        }

        // 第四阶段：隐藏滚动容器，在100毫秒内重新淡入礼物
        val resetAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                val alpha = it.animatedValue as Float
                binding.fourthImage.alpha = alpha
                binding.secondText.alpha = alpha
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    binding.rootLayout.alpha = 0f
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            duration = 100
        }

        // One cycle lasts 6000 + 100 + 6000 + 100 = 12200 ms.
        animatorSet = AnimatorSet().apply {
            playSequentially(
                waitAnimator,          // 先等待6秒
                fadeInGiftAnimator,    // 再淡出礼物
                scrollAnimator,        // 然后开始滚动
                resetAnimator //重新从头进行出现动画
            )
        }
        animatorSet?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Restarting on end makes the cycle repeat. The same animators are reused, so the
                // start and end positions stay fixed until setData runs again.
                animatorSet?.start()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        animatorSet?.start()
    }

    private fun startCountdown(data: HeadlineData) {
        if(!data.hasHeadLine){
            return
        }
        countdownTimer?.cancel() // 确保之前的计时器被取消
        // The countdown is in seconds and converted to milliseconds, with one tick per second. For
        // example, 30 gives a 30000 ms timer.
        countdownTimer = object : CountDownTimer(data.countdown.intOrZero() * 1000L, 1000) {
            override fun onFinish() {
                // Listeners are removed first so that cancelling does not restart the loop.
                animatorSet?.removeAllListeners()
                animatorSet?.cancel()
                // Copies the bound state with only hasHeadLine changed; if entryState is null it
                // stays null.
                binding.entryState = binding.entryState?.copy(hasHeadLine = false)
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors the value, so 2500 ms left shows "2s".
                binding.firstText.text = "${(millisUntilFinished / 1000)}s"
            }
        }
        countdownTimer?.start()
    }


    /**
     * Strings up to 5 characters are kept. Longer ones keep indices 0 to 3 plus "...", so
     * "abcdefg" becomes "abcd...".
     */
    private fun abbreviate(value:String):String {
        if (value.length > 5){
            return "${value.substring(0..3)}..."
        }
        return "$value"
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Listeners are removed before cancel so the end callback cannot restart the animation
        // after detach.
        animatorSet?.removeAllListeners()
        animatorSet?.cancel()  // 停止动画
        countdownTimer?.cancel()  // 停止计时器
    }
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if(!isInEditMode){
            // A measure spec of 0 is UNSPECIFIED in both directions, so the text reports its
            // natural single-run width instead of being limited by the parent.
            binding.thirdText.measure(
                0,0
            )
            val measuredWidth = binding.thirdText.measuredWidth
            val layoutParams = binding.thirdText.layoutParams
            // The measured width is fixed into the layout params before super.onMeasure, so the
            // constraint pass does not shrink the text.
            layoutParams.width = measuredWidth
            binding.thirdText.layoutParams = layoutParams
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
    fun setData(data: HeadlineData?){
        // A null value only hides the view.
        if(data==null){
            visibility = GONE
            return
        }
        visibility = VISIBLE
        binding.entryState = data
        // Forces the binding update now instead of waiting for the next frame.
        binding.executePendingBindings()  // 确保绑定被更新

        // 截断名字
        val name1 = abbreviate(data.userName?:"")
        val name2 = abbreviate(data.podcasterName?:"")
        val colorPink = Color.parseColor("#FF4DF9")
        // "恭喜「" is 3 characters, so name1 starts at index 3. "」帮「" adds 3 more, so name2 starts at
        // 6 + name1.length. With name1 "abcd..." (7 characters), the spans are 3 to 10 and 13
        // onward. Null names become empty and give zero-length spans.
        val spannableString = SpannableString("恭喜「$name1」帮「$name2」抢到了头条")
        spannableString.setSpan(ForegroundColorSpan(colorPink), 3, 3 + name1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(colorPink), 6 + name1.length, 6 + name1.length + name2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.thirdText.text =  spannableString

        binding.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                // The listener removes itself so later layouts do not restart the animation and
                // countdown.
                v.removeOnLayoutChangeListener(this)
                playScrollAnimation(data)
                startCountdown(data)
            }
        })
        // Forces a layout pass so the one-shot listener fires even when the bounds do not change.
        binding.root.requestLayout()
    }

    fun setOnAvatarClickListener(listener: OnClickListener?) {
        // Passing null clears the callback; avatar clicks are still tracked.
        avatarClickListener = listener
    }
}
