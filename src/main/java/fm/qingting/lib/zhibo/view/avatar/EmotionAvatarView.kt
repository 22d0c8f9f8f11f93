/*
 * Overlays three layers on the avatar of the inherited SoundRippleView: a mask, a Lottie emotion
 * animation and an end image, all sized to the avatar's area. playFile and playUrl first call
 * playAnimation, which resets any earlier run and installs a one-shot end listener, then load the
 * animation. The composition-loaded listener shows the mask and animation and starts playback.
 * When playback ends, an optional end image stays for three seconds before reset hides everything;
 * reset also runs on stopPlay and on detach.
 */
package fm.qingting.lib.zhibo.view.avatar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import fm.qingting.lib.ui.view.QTLottieAnimationView
import fm.qingting.lib.zhibo.R
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import io.reactivex.rxjava3.disposables.Disposable

class EmotionAvatarView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAtr: Int = 0
) : SoundRippleView(context, attrs, defStyleAtr) {

  private val animationView: QTLottieAnimationView
  /**
   * 10dp in pixels, rounded; at density 3 this is 30px, inset on the animation and end image but
   * not on the mask.
   */
  private val padding: Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP, 10f, context.resources.displayMetrics
  ).roundToInt()
  private var endListener2: AnimatorListenerAdapter? = null
  private val avatarImage: ImageView
  private val maskImage: ImageView
  private var disposable: Disposable? = null

  init {
    animationView = QTLottieAnimationView(context).also {
      it.setPadding(padding, padding, padding, padding)
    }

    avatarImage = ImageView(context).apply {
      setPadding(padding, padding, padding, padding)
    }

    maskImage = ImageView(context).also {
      it.setBackgroundResource(R.drawable.avatar_mask)
    }
    // Add order sets drawing order: mask at the bottom, then the animation, with the end image on
    // top.
    arrayListOf(maskImage, animationView, avatarImage).forEach {
      addView(it, ConstraintLayout.LayoutParams(0, 0).apply {
        leftToLeft = ConstraintSet.PARENT_ID
        rightToRight = ConstraintSet.PARENT_ID
        bottomToBottom = ConstraintSet.PARENT_ID
        topToTop = ConstraintSet.PARENT_ID
        // emotionPercent has no backing field, so reading it before its declaration works; it uses
        // the frame that SoundRippleView's init has already built.
        this.matchConstraintPercentWidth = emotionPercent
        this.matchConstraintPercentHeight = emotionPercent
      })
    }

    // Nothing shows until a composition loads.
    hideAll()
    animationView.addLottieOnCompositionLoadedListener {
      maskImage.visibility = View.VISIBLE
      animationView.visibility = View.VISIBLE
      animationView.setComposition(it)
      animationView.playAnimation()
    }
  }

  private fun hideAll() {
    animationView.visibility = View.GONE
    avatarImage.visibility = View.GONE
    maskImage.visibility = View.GONE
  }

  private fun playAnimation(repeatCount: Int, endImage: Int? = null) {
    // Clearing first means a pending timer or end listener from an earlier call cannot act on this
    // run.
    reset()
    endListener2 = object : AnimatorListenerAdapter() {
      override fun onAnimationEnd(animation: Animator) {
        // Removes itself so the listener runs once per play.
        animationView.removeAnimatorListener(endListener2)

        if (endImage != null) {
          animationView.visibility = View.GONE
          avatarImage.visibility = View.VISIBLE
          avatarImage.setImageResource(endImage)
          // Keep the end image for three seconds, then reset
          disposable = io.reactivex.rxjava3.core.Single.timer(3L, TimeUnit.SECONDS, io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ reset() }, { reset() })

        } else {
          reset()
        }

      }
    }
    // Counts extra repeats as in ValueAnimator, so 0 plays the animation once.
    animationView.repeatCount = repeatCount
    animationView.addAnimatorListener(endListener2)
  }

  fun stopPlay() = reset()

  fun reset() {
    // Disposing the three-second timer keeps an old end image from resetting a newer animation.
    disposable?.dispose()
    animationView.cancelAnimation()
    animationView.removeAnimatorListener(endListener2)
    endListener2 = null
    hideAll()
  }

  fun playFile(fileName: String, repeatCount: Int, endImage: Int?) {
    playAnimation(repeatCount, endImage)
    animationView.setAnimation(fileName)
    animationView.setBitmapReuseEnabled(true)
  }

  fun playUrl(url: String, repeatCount: Int) {
    playAnimation(repeatCount)
    animationView.loadAnimationFromUrl(url, true)
  }

  // Size of the emotion layers relative to this view, matching the avatar inside the frame
  private val emotionPercent: Float
    get() = avatarWithFrameViewPercentSize * avatarWithFrameView.ratio

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    reset()
  }

  /**
   * Recomputed because emotionPercent depends on the ratio; it works out to (1/r) * 0.58823526 *
   * r, so the layers stay at about 58.8% of this view whatever r is.
   */
  override fun setAvatarWithFrameViewRatio(r: Float) {
    super.setAvatarWithFrameViewRatio(r)
    arrayListOf(maskImage, animationView, avatarImage).forEach {
      val lp = it.layoutParams as ConstraintLayout.LayoutParams
      lp.matchConstraintPercentWidth = emotionPercent
      lp.matchConstraintPercentHeight = emotionPercent
      it.requestLayout()
    }
  }
}
