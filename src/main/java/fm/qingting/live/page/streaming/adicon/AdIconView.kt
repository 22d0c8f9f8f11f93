/*
 * Shows an ad icon as a fixed 86×72 dp card whose bound layout carries a background image, a
 * button and a progress bar that counts down to an end time. Data binding drives it through the
 * static binding adapters, which forward to startCountDown, setBtnVisible and applyProgressStyle.
 * The countdown is an Rx interval delivered on the main thread. Its start and end are kept so that
 * detaching pauses it and reattaching restarts it against the current clock, and it hides the
 * whole view once the count passes zero.
 */
package fm.qingting.live.page.streaming.adicon

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import app.databinding.ProgressStatusBinding
import io.reactivex.rxjava3.disposables.Disposable
import app.util2.booleanValue
import app.util2.ifNullOrEmpty
import fm.qingting.live.R
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.joda.time.Seconds
import app.rx2.observeOnMain
import io.reactivex.rxjava3.schedulers.Schedulers
import app.util5.ScreenMetrics
import app.util3.ColorUtils

class AdIconView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The running countdown; it is disposed before each restart, on detach, and once the count
     * runs out.
     */
    private var subscription: Disposable? = null

    /**
     * Last times given to startCountDown, kept so onAttachedToWindow can rebuild the countdown.
     */
    private var countStart: DateTime? = null
    private var countEnd: DateTime? = null
    /**
     * True only when a countdown was still running at detach, so reattaching does not revive a
     * finished or never-started one.
     */
    private var pausedOnDetach = false

    private val binding: ProgressStatusBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.progress_status,
        this, true
    )

    init {
        // The fixed size is set up front, and setLayoutParams below imposes the same size on any
        // params a parent assigns later.
        val width = ScreenMetrics.dpToPx(context, 86)
        val height = ScreenMetrics.dpToPx(context, 72)
        layoutParams = LayoutParams(width, height)
    }

    fun setBtnVisible(visible: Boolean) {
        binding.visible = visible
        binding.executePendingBindings()
    }

    /**
     * The times are stored even when null, so a later reattach stays idle too; the remaining time
     * is measured from now, not from start.
     */
    fun startCountDown(start: DateTime?, end: DateTime?) {
        subscription?.dispose()
        countStart = start
        countEnd = end

        if (start == null || end == null) return
        // total is the full span in whole seconds and becomes the bar's max; startTime is the
        // whole seconds still left, so the bar starts partly drained when start lies in the past.
        val total = Seconds.secondsBetween(start, end).seconds
        val ms = end.millis - DateTime.now().millis
        // first tick is delayed by the sub-second remainder so the rest land on whole seconds
        val delay = (ms % 1000).toLong()
        // Example: an end 5300 ms away gives delay 300 and startTime 5, so ticks at 0.3 s, 1.3 s
        // and so on show 5s, 4s, down to 0s.
        val startTime = ms / 1000

        subscription =
            Observable.interval(delay, 1000, TimeUnit.MILLISECONDS, Schedulers.computation())
                .observeOnMain()
                .subscribe({
                    // While the button is hidden, the label and bar are left as they are, but the
                    // expiry check below still runs.
                    if (binding.visible.booleanValue()) {
                        if (it.toInt() == 0) {
                            // max is set before progress, since ProgressBar clamps progress to the
                            // current max.
                            binding.progressBar.max = total
                            binding.progressBar.progress = startTime.toInt()
                            setBtnText("${startTime}s")
                        } else {
                            setBtnText("${startTime - it}s")
                            binding.progressBar.progress = (startTime - it).toInt()
                        }

                    }
                    // The view hides one tick after 0s is shown: with startTime 5, tick 6 is the
                    // first where 5 <= 6 - 1.
                    if (startTime <= it - 1) {
                        subscription?.dispose()
                        visibility = View.GONE
                    }
                }, {

                })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarting recomputes the remaining time from now, so time spent detached still counts
        // down.
        if (pausedOnDetach) {
            pausedOnDetach = false
            startCountDown(countStart, countEnd)
        }
    }

    override fun onDetachedFromWindow() {
        // This is read before disposing, because disposing makes isDisposed true.
        pausedOnDetach = subscription?.isDisposed == false
        subscription?.dispose()
        super.onDetachedFromWindow()
    }

    fun setBgUrl(url: String?) {
        binding.setTitle(url)
        binding.executePendingBindings()
    }

    fun setBtnBgUrl(url: String?) {
        binding.setSubtitle(url)
        binding.executePendingBindings()
    }

    fun setBtnText(text: String?) {
        binding.setActionText(text)
        binding.executePendingBindings()
    }


    /**
     * Any non-null params are overwritten with the fixed 86×72 dp size before they are stored.
     */
    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        params?.let {
            val width = ScreenMetrics.dpToPx(context, 86)
            val height = ScreenMetrics.dpToPx(context, 72)
            params.width = width
            params.height = height
        }
        super.setLayoutParams(params);
    }

    /**
     * Builds the bar from a rounded background in trackColor with a copy in railColor above it,
     * clipped from the start edge so progress reveals it; the layer ids let ProgressBar find both
     * layers. Color.parseColor throws on a string it cannot parse.
     */
    private fun applyProgressStyle(trackColor: String, railColor: String) {
        val radius = ScreenMetrics.dpToPx(context, 10).toFloat()
        val outerRadii = floatArrayOf(
            radius,
            radius,
            radius,
            radius,
            radius,
            radius,
            radius,
            radius
        )
        val roundRectShape = RoundRectShape(outerRadii, null, null)
        val progress = ShapeDrawable().apply {
            shape = roundRectShape
            paint.style = Paint.Style.FILL
            paint.color = Color.parseColor(ColorUtils.convertArgbToRgba(railColor))
        }
        val clipDrawable = ClipDrawable(progress, Gravity.START, ClipDrawable.HORIZONTAL)

        val background = ShapeDrawable().apply {
            shape = roundRectShape
            paint.style = Paint.Style.FILL
            paint.color = Color.parseColor(ColorUtils.convertArgbToRgba(trackColor))
        }

        val drawable = LayerDrawable(arrayOf(background, clipDrawable))
        drawable.setId(0, android.R.id.background)
        drawable.setId(1, android.R.id.progress)

        binding.progressBar.progressDrawable = drawable
    }

    companion object {
        @JvmStatic
        @BindingAdapter("trackColorLive", "railColorLive")
        fun applyProgressColors(view: AdIconView, trackColor: String?, railColor: String?) {
            // Null or empty colors fall back to fixed defaults, so applyProgressStyle always has a
            // string to parse.
            val safeTrack = (trackColor.ifNullOrEmpty("#000000"))
            val safeRail = (railColor.ifNullOrEmpty("#ffffff"))
            view.applyProgressStyle(safeTrack, safeRail)
        }


        @JvmStatic
        @BindingAdapter("startTimeLive", "endTimeLive")
        fun startCountDown(view: AdIconView, start: DateTime?, end: DateTime?) {
            view.startCountDown(start, end)
        }

        @JvmStatic
        @BindingAdapter("visibleLive")
        fun setBtnVisible(view: AdIconView, visible: Boolean?) {
            view.setBtnVisible(visible.booleanValue())
        }
    }

    fun setBtnTextColor(color: String?) {
        // Null or empty falls back to a fixed default, converted the same way as the progress
        // colors.
        binding.messageText.setTextColor(Color.parseColor(ColorUtils.convertArgbToRgba(color.ifNullOrEmpty("#ffffffff"))))
    }
}
