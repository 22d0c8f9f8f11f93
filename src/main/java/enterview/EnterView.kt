/*
 * Shows an entry banner that slides in and fades in, holds, then fades out over three seconds. It
 * can carry a user line and one of three backgrounds: a looping Lottie ride, a static ride image
 * or a tinted default drawable. setData builds the content and an animator; for the Lottie case
 * the animator waits for the composition to load or fail, and otherwise it starts at once. When
 * the animator ends, resetView hides the view and cancels loads and subscriptions, then the end
 * callback runs. A non-null animator marks the view busy, so setData ignores calls until that
 * reset.
 */
package enterview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.LottieOnCompositionLoadedListener
import app.binding.AnimatedBannerBaseBinding
import fm.qingting.lib.zhibo.R
import fm.qingting.lib.zhibo.tool.AnimFileManager
import richtext.RichTextBuilder
import io.reactivex.rxjava3.disposables.Disposable
import app.ui.FontManager
import io.reactivex.rxjava3.functions.Consumer
import app.util2.booleanOrTrue

abstract class EnterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs,
    defStyleAttr) {

  private lateinit var binding: AnimatedBannerBaseBinding
  /**
   * Non-null from setData until resetView, so isAnimating also reports busy while a Lottie file is
   * still loading.
   */
  private var animator: Animator? = null
  private var disposable: Disposable? = null
  private var endCallback: (() -> Unit)? = null

  /**
   * Smaller of the display width and height in pixels, used as the slide-in start offset.
   */
  private var screenSize = 0
  /**
   * False when the system animator duration scale is 0, which sends ride data to the static image
   * or the default background.
   */
  private var animationsEnabled = true

  private lateinit var giftAnimationManager: AnimFileManager

  init {
    visibility = View.GONE
    // Layout editors get a plain inflate with no binding or file manager, so those lateinit fields
    // stay unset there.
    if (!isInEditMode) {
      val inflater = LayoutInflater.from(context)
      binding = DataBindingUtil.inflate<AnimatedBannerBaseBinding>(inflater, R.layout.zhibo_enter_view, this, true)
      // The Lottie playback and the banner animator prepared by setData start together once a
      // composition loads.
      binding.animationView.addLottieOnCompositionLoadedListener(object : LottieOnCompositionLoadedListener {
        override fun onCompositionLoaded(composition: LottieComposition?) {
          startAnimation(playImmediately = true)
        }
      })

      giftAnimationManager = AnimFileManager.get(context)

      val metrics = DisplayMetrics()
      (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
          .defaultDisplay
          .getMetrics(metrics)
      val min = Math.min(metrics.widthPixels, metrics.heightPixels)
      screenSize = min
      animationsEnabled = FontManager.getAnimatorDurationScale(context) != 0f
    } else {
      LayoutInflater.from(context)
          .inflate(R.layout.zhibo_enter_view, this, true)
    }
  }

  private fun playAnimation(url: String, backgroundUrl: String?, isSeq: Boolean?) {
    // loop forever
    binding.animationView.setRepeatCount(-1)
    // On load failure the static ride URL is shown instead and the banner animator still starts
    // without Lottie, so the end callback still fires.
    binding.animationView.setFailureListener(object : LottieListener<Throwable> {
      override fun onResult(e: Throwable) {
        e.printStackTrace()
        setBackgroundUrl(backgroundUrl)
        startAnimation(playImmediately = false)
      }
    })
    giftAnimationManager.newRequest(url)
        .bindLottieView(binding.animationView, true)
  }

  protected open fun resetView() {
    giftAnimationManager.cancelViewLoad(binding.animationView)
    binding.subtitleView.text = ""
    disposable?.dispose()
    binding.animationView.cancelAnimation()
    // Listeners are removed before cancel, because cancelling a started animator calls
    // onAnimationEnd, which would rerun resetView and fire the end callback.
    animator?.removeAllListeners()
    animator?.cancel()
    animator = null
    // Parks the view at the slide start offset for the next run.
    translationX = screenSize.toFloat()
    visibility = View.GONE
  }

  data class EnterViewData(
      val nobilityMedalUrl: String? = null,
      val txtBackgroundUrl: String? = null,
      val staticRideUrl: String? = null,
      val levelUrl: String? = null,
      val userName: String? = null,
      val textBackgroundColor: Int? = null,
      val rideAnimationUrl: String? = null,
      val isRideAnimationSeq: Boolean? = null
  )

  private val animatorListener = object : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
      resetView()
      endCallback?.invoke()
    }
  }

  private fun startAnimation(playImmediately: Boolean) {
    if (playImmediately) {
      binding.animationView.playAnimation()
    }
    animator?.start()
  }

  /**
   * Keyframe fractions apply to the 3000 ms run, e.g. a fade in and slide from screenSize to 0
   * over 0 to 500 ms, a hold until 2600 ms, and a fade to 0 by 3000 ms. The interpolator eases the
   * overall fraction before the keyframes are read.
   */
  protected open fun createAnimator(): Animator {
    return ObjectAnimator.ofPropertyValuesHolder(
        this,
        PropertyValuesHolder.ofKeyframe(
            "alpha",
            Keyframe.ofFloat(0.0f, 0.0f),
            Keyframe.ofFloat(0.16666667f, 1.0f),
            Keyframe.ofFloat(0.8666667f, 1.0f),
            Keyframe.ofFloat(1.0f, 0.0f)
        ),
        PropertyValuesHolder.ofKeyframe(
            "translationX",
            Keyframe.ofFloat(0.0f, screenSize.toFloat()),
            Keyframe.ofFloat(0.16666667f, 0.0f),
            Keyframe.ofFloat(0.8666667f, 0.0f),
            Keyframe.ofFloat(1.0f, 0.0f)
        )
    ).apply {
      duration = 3000L
      interpolator = AccelerateDecelerateInterpolator()
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    resetView()
  }

  fun setData(data: EnterViewData) {
    // A busy view ignores new data, which is why AnimatedQueueView keeps its item queued until the
    // end callback.
    if (isAnimating()) return
    resetView()
    visibility = View.VISIBLE
    if (TextUtils.isEmpty(data.userName)) {
      binding.bannerLayout.visibility = View.GONE
    } else {
      // The subscription is kept so resetView can dispose it if the view resets before the images
      // load.
      val disposable = RichTextBuilder.create(context)
          .apply {
            data.nobilityMedalUrl?.let { nobilityMedalUrl ->
              appendImage(
                  nobilityMedalUrl,
                  Int.MIN_VALUE,
                  resources.getDimensionPixelSize(R.dimen.nobility_rides_view_nobility_medals_height)
              ).appendStyled(" ")
            }
            data.levelUrl?.let { levelUrl ->
              appendImage(
                  levelUrl,
                  Int.MIN_VALUE,
                  resources.getDimensionPixelSize(R.dimen.nobility_rides_view_medals_height)
              ).appendStyled(" ")
            }
            appendStyled(data.userName)
          }
          .build()
          .subscribe(Consumer<SpannableStringBuilder> {
            binding.subtitleView.text = it
          }, Consumer<Throwable> { it.printStackTrace() })
      this.disposable = disposable
    }

    // Shows one of:
    // (1) Animated ride (when animations are enabled)
    // (2) Static ride image
    // (3) Default background
    val hasRide = !data.rideAnimationUrl.isNullOrEmpty()
    val hasStaticRide = !data.staticRideUrl.isNullOrEmpty()
    // The two flags never both hold. Example: with a ride URL, a static URL and animations off,
    // animatedRide is false and staticRide is true. The same data without a static URL makes both
    // false, giving the default background.
    val animatedRide = hasRide && animationsEnabled
    val staticRide = (!hasRide && hasStaticRide) || (!animationsEnabled && hasRide && hasStaticRide)

    binding.setShowBadge(animatedRide)
    binding.setShowLiveIcon(staticRide)

    if (animatedRide) {
      // The animator is created below but not started here; the Lottie load or failure listener
      // starts it.
      playAnimation(data.rideAnimationUrl!!, data.staticRideUrl, data.isRideAnimationSeq.booleanOrTrue)
      binding.bannerLayout.background = null
      binding.setTitle(data.txtBackgroundUrl)
    } else if (staticRide) {
      setBackgroundUrl(data.staticRideUrl)
      binding.bannerLayout.background = null
      binding.setTitle(data.txtBackgroundUrl)
    } else {
      val drawable = ContextCompat.getDrawable(context, R.drawable.zhibo_nobility_rides_bg_default)
      // If the resource is not a GradientDrawable, the method returns before any animator is made,
      // leaving the view visible with isAnimating false.
      if (drawable !is GradientDrawable) return
      // The drawable is mutated before tinting so the colour does not spread to other drawables
      // sharing this resource's state.
      data.textBackgroundColor?.let { textBackgroundColor ->
        drawable.mutate()
        drawable.setColor(textBackgroundColor)
      }
      binding.bannerLayout.background = drawable
      binding.setTitle(null)
    }
    animator = createAnimator()
    // The shared listener resets the view and then calls endCallback when the 3000 ms run
    // finishes.
    animator?.addListener(animatorListener)
    if (!animatedRide) startAnimation(playImmediately = false)
  }

  private fun setBackgroundUrl(url: String?) {
    binding.setSubtitle(url)
  }

  fun isAnimating(): Boolean {
    return animator != null
  }

  /**
   * Only one callback is held, and AnimatedQueueView installs its own in init, so calling this on
   * that subclass replaces its queue advance.
   */
  fun setAnimationEndListener(f: (() -> Unit)?) {
    endCallback = f
  }
}
