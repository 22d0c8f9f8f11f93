/*
 * Renders one message as a horizontally scrolling banner that slides across the screen once.
 * setData splits the message template into literal text and the {user}, {reward} and {podcaster}
 * placeholders, then appends a matching text or image view for each piece to the inflated
 * container. Each appended view is measured on its own and its width is added to totalWidth;
 * setData zeroes that total, and onMeasure overwrites it with the incoming width size. The summed
 * width sizes the view and sets the length and duration of a linear translationX animation. When
 * the animation ends, the view hides itself, drops its children and calls the registered end
 * listener.
 */
package fm.qingting.live.page.streaming.stationspeaker

import android.animation.Animator
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import app.databinding.LinearBinding
import app.util5.ScreenMetrics
import fm.qingting.lib.view.ImageViewLoader
import fm.qingting.live.R
import fm.qingting.live.page.streaming.WebSocketMessage

import util.NumberUtils

import java.util.regex.Pattern

class StationSpeakerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): HorizontalScrollView(context, attrs, defStyleAttr) {
    private val binding: LinearBinding
    private var animator: ObjectAnimator? = null
    /**
     * Captures brace-delimited tokens with at least one character between the braces, so "{user}"
     * matches and "{}" does not.
     */
    private val templatePattern = Pattern.compile("(\\{[^\\}]+\\})")
    private var animationEndListener: (() -> Unit)? = null
    /**
     * Running pixel width of the views appended for the current message.
     */
    private var totalWidth = 0

    init {
        // The row layout is inflated and attached directly as this view's child; the banner stays
        // hidden until setData starts an animation.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.row_speaker, this, true)
        this.visibility = View.GONE
    }

    /**
     * Placeholders other than the three listed fall through the when without adding any view, so
     * they vanish from the rendered text.
     */
    private fun dispatchPlaceholder(content: String, message: WebSocketMessage) {
        when (content) {
            "{user}" -> addUserViews(message)
            "{reward}" -> addRewardViews(message)
            "{podcaster}" -> addPodcasterView(message)
        }
    }

    private fun addPodcasterView(message: WebSocketMessage) {
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
            it.setMargins(ScreenMetrics.dpToPx(context, 2), 0, 0, 0)
        }

        val speakerNameView = TextView(context).also {
            it.layoutParams = layoutParams
            it.setTextSize(13.0f)
            it.setTextColor(ContextCompat.getColor(it.context, R.color.line_yellow))
            it.text = message.data?.podcasterName
        }
        binding.container.addView(speakerNameView)

        measureAndAccumulate(speakerNameView)

    }

    /**
     * Adds the 27dp reward image, the 13x14dp applause icon and the amount as larger 16sp text, in
     * that order, with each view's width added to the total.
     */
    private fun addRewardViews(message: WebSocketMessage) {
        LinearLayout.LayoutParams(ScreenMetrics.dpToPx(context, 27), ScreenMetrics.dpToPx(context, 27)).also {
            it.setMargins(ScreenMetrics.dpToPx(context, 2), 0, 0, 0)
        }.also {
            val rewardImageView = ImageView(context)
            rewardImageView.layoutParams = it
            ImageViewLoader.load(rewardImageView, message.data?.rewardImage1, ContextCompat.getDrawable(rewardImageView.context, R.drawable.avatar_1),
                    null, null, null, null, null, null, null)
            binding.container.addView(rewardImageView)
            measureAndAccumulate(rewardImageView)

        }


        LinearLayout.LayoutParams(ScreenMetrics.dpToPx(context, 13), ScreenMetrics.dpToPx(context, 14)).also {
            it.setMargins(ScreenMetrics.dpToPx(context, 2), 0, 0, 0)
        }.also {
            val coinView = ImageView(context)
            coinView.layoutParams = it
            coinView.setImageResource(R.drawable.applause)
            binding.container.addView(coinView)
            measureAndAccumulate(coinView)
        }

        LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
            it.setMargins(ScreenMetrics.dpToPx(context, 2), 0, 0, 0)
        }.also {
            val numberTextView = TextView(context)
            numberTextView.layoutParams = it
            numberTextView.setTextSize(16.0f)
            numberTextView.setTextColor(ContextCompat.getColor(numberTextView.context, R.color.line_yellow))
            numberTextView.text = NumberUtils.toSafeInt(message.data?.amount).toString()
            binding.container.addView(numberTextView)
            measureAndAccumulate(numberTextView)

        }

    }

    /**
     * Empty content adds nothing, so a placeholder at the very start or end of the template, or
     * two adjacent placeholders, leave no empty view between them.
     */
    private fun addTextView(content: String, needEllipsize: Boolean = false) {
        if (content.isEmpty()) {
            return
        }
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
            it.setMargins(ScreenMetrics.dpToPx(context, 2), 0, 0, 0)
        }

        val textView = TextView(context).also {
            it.layoutParams = layoutParams
            it.setTextSize(13.0f)
            it.setTextColor(ContextCompat.getColor(it.context, R.color.line_id))
            it.text = content
            if (needEllipsize) {
                it.ellipsize = TextUtils.TruncateAt.END
                it.maxLines = 1
            }
        }

        binding.container.addView(textView)
        measureAndAccumulate(textView)
    }

    /**
     * Used only when the template has no placeholders: the whole text gets a 10dp left margin, 8dp
     * above and below, and centred gravity.
     */
    private fun addCenteredText(content: String) {


        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
            it.setMargins(ScreenMetrics.dpToPx(context, 10), ScreenMetrics.dpToPx(context, 8), 0, ScreenMetrics.dpToPx(context, 8))
            it.gravity = Gravity.CENTER
        }

        val textView = TextView(context).also {
            it.layoutParams = layoutParams
            it.setTextSize(13.0f)
            it.setTextColor(ContextCompat.getColor(it.context, R.color.line_id))
            it.text = content
        }

        binding.container.addView(textView)
        measureAndAccumulate(textView)
    }

    /**
     * Missing user data becomes an empty avatar URL and an empty name; the nickname is capped at
     * 91dp on a single ellipsized line, so long names cannot widen the banner past that.
     */
    private fun addUserViews(message: WebSocketMessage) {

        //添加用户头像
        val userAvatarImageView = ImageView(context)
        LinearLayout.LayoutParams(ScreenMetrics.dpToPx(context, 27), ScreenMetrics.dpToPx(context, 27)).also {
            it.setMargins(ScreenMetrics.dpToPx(context, 1),
                            ScreenMetrics.dpToPx(context, 1),
                            ScreenMetrics.dpToPx(context, 1),
                            ScreenMetrics.dpToPx(context, 1))
        }.also {
            userAvatarImageView.layoutParams = it
            ImageViewLoader.load(userAvatarImageView, message.user?.avatar ?: "", ContextCompat.getDrawable(context, R.drawable.avatar_1),
                    null, null, true, null, null, null, null)

        }

        //添加用户昵称
        val nickNameLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
            it.setMargins(ScreenMetrics.dpToPx(context, 2), 0, 0, 0)
        }
        val nicknameTextView = TextView(context).also {
            it.layoutParams = nickNameLayoutParams
            it.maxWidth = ScreenMetrics.dpToPx(it.context, 91)
            it.setTextSize(13.0f)
            it.maxLines = 1
            it.ellipsize = TextUtils.TruncateAt.END
            it.setTextColor(ContextCompat.getColor(it.context, R.color.line_yellow))
            it.text = message.user?.name ?: ""
        }

        binding.container.addView(userAvatarImageView)
        binding.container.addView(nicknameTextView)

        measureAndAccumulate(userAvatarImageView)
        measureAndAccumulate(nicknameTextView)
    }

    private fun measureAndAccumulate(view: View) {
        // Mode 0 is UNSPECIFIED, so each view reports its natural size; the margins set on its
        // layout params are not included in measuredWidth.
        val size = MeasureSpec.makeMeasureSpec(0, 0)
        view.measure(size, size)
        totalWidth += view.measuredWidth
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Replaces any accumulated total with the width handed down by the parent.
        totalWidth = MeasureSpec.getSize(widthMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Null messages, or messages without a template, return before anything is shown. Views are
     * appended without clearing the container first; children are removed only when an animation
     * ends.
     */
    fun setData(data: WebSocketMessage?) {
        if (data == null) return

        totalWidth = 0

        val text = data.data?.template ?: return

        val matcher = templatePattern.matcher(text)
        val segments = ArrayList<TemplateSegment>()
        // For "Thanks {user} for {reward}!" this finds "{user}" at 7..13 and "{reward}" at 18..26
        // (end exclusive).
        while (matcher.find()) {
            val content = matcher.group(1)
            val start = matcher.start(1)
            val end = matcher.end(1)
            segments.add(TemplateSegment(content, start, end))

        }



        if (segments.isNotEmpty()) {
            for (i in 0 until segments.size) {

                // Each pass adds the literal text before its segment, then that segment's views;
                // continuing the example: "Thanks ", user views, " for ", reward views, and on the
                // last pass the trailing "!".
                val content = if (i == 0) {
                    text.substring(0, segments[i].start)
                } else {
                    text.substring(segments[i - 1].end, segments[i].start)
                }

                addTextView(content)
                dispatchPlaceholder(segments[i].content, data)

                if (i == segments.size - 1) {
                    addTextView(text.substring(segments[i].end, text.length))
                }

            }
        } else {
            addCenteredText(text)
        }

        // The view's width is set to the summed child widths plus 40dp.
        layoutParams.width = totalWidth + ScreenMetrics.dpToPx(context, 40)
        // Starts at the screen's short-side length and ends at minus the banner width, so the
        // banner begins one short-side length to the right of its resting position and ends with
        // its right edge at its resting left edge.
        val animation = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofKeyframe("translationX", Keyframe.ofFloat(0.0f, ScreenMetrics.getScreenShortSide(context).toFloat()),
                        Keyframe.ofFloat(1.0f, -layoutParams.width.toFloat())))
        // Travel distance divided by 50dp per second: a 600px banner on a 1080px short side at
        // 150px per 50dp gives 1000 * 1680 / 150 = 11200 ms.
        animation.duration = 1000L * (layoutParams.width + ScreenMetrics.getScreenShortSide(context)) / ScreenMetrics.dpToPx(context, 50)
        animation.interpolator = LinearInterpolator()
        animator = animation

        animation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            // Resetting visibility, children and the animator here leaves the view ready for the
            // next setData call; the listener is invoked last so the caller sees that cleared
            // state.
            override fun onAnimationEnd(animation: Animator) {
                this@StationSpeakerView.visibility = View.GONE
                binding.container.removeAllViews()
                animator = null
                animationEndListener?.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }

        })

        animator?.cancel()
        this.visibility = View.VISIBLE
        animator?.start()
    }

    fun setAnimationEndListener(listener: () -> Unit) {
        animationEndListener = listener
    }

    /**
     * Holds one matched placeholder and its start and end offsets in the template; end is
     * exclusive, so it is where the following literal text begins.
     */
    inner class TemplateSegment(val content: String, val start: Int, val end: Int)
}
