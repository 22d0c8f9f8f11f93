/*
 * Draws a Lottie ripple behind an AvatarWithFrameView, with the ripple filling this layout and the
 * framed avatar taking a percentage of it derived from the frame's ratio. Ripple files come from
 * assets or from a URL through AnimFileManager, and a loaded composition starts playing only if
 * the ripple is already visible. startRipple loops the ripple indefinitely; stopRipple lets the
 * current loop finish, after which endListener hides it. On detach any pending manager load for
 * the ripple is cancelled.
 */
package fm.qingting.lib.zhibo.view.avatar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import fm.qingting.lib.ui.view.QTLottieAnimationView
import fm.qingting.lib.zhibo.tool.AnimFileManager
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieOnCompositionLoadedListener

open class SoundRippleView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) :
  ConstraintLayout(context, attrs, defStyleAttr), LottieOnCompositionLoadedListener {

  private val avatarFrame: AvatarWithFrameView
  private val rippleView: QTLottieAnimationView
  private lateinit var rippleAnimationManager: AnimFileManager


  init {
    avatarFrame = AvatarWithFrameView(context, attrs, defStyleAttr)
    rippleView = QTLottieAnimationView(context)
    // isInEditMode is true in layout previews; the manager then stays uninitialized, which is why
    // onDetachedFromWindow checks isInitialized.
    if (!isInEditMode) {
      rippleAnimationManager = AnimFileManager.get(context)
    }
    // Added first so the ripple draws behind the avatar frame.
    addView(rippleView, ConstraintLayout.LayoutParams(0, 0).apply {
      leftToLeft = ConstraintSet.PARENT_ID
      rightToRight = ConstraintSet.PARENT_ID
      bottomToBottom = ConstraintSet.PARENT_ID
      topToTop = ConstraintSet.PARENT_ID
    })

    addView(avatarFrame, ConstraintLayout.LayoutParams(0, 0).apply {
      leftToLeft = ConstraintSet.PARENT_ID
      rightToRight = ConstraintSet.PARENT_ID
      bottomToBottom = ConstraintSet.PARENT_ID
      topToTop = ConstraintSet.PARENT_ID
      // At the default frame ratio this is about 0.8585 of this view.
      this.matchConstraintPercentWidth = avatarWithFrameViewPercentSize
      this.matchConstraintPercentHeight = avatarWithFrameViewPercentSize
    })
    rippleView.visibility = View.GONE
    rippleView.addLottieOnCompositionLoadedListener(this)
  }

  val avatarWithFrameView: AvatarWithFrameView
    get() = avatarFrame

  // Size of the avatar frame relative to the ripple; 0.58823526 is 1 / 1.7
  val avatarWithFrameViewPercentSize: Float
    get() {
      val minRatio = 1.7f
      // Throws when 1/ratio exceeds 1.7, that is for a ratio below about 0.588, because the
      // percent would pass 1; for example ratio 0.5 gives 2 and throws.
      if (minRatio < 1 / avatarFrame.ratio) {
        throw IllegalArgumentException("Invalid AvatarWithFrameView ratio. Avatar frame is bigger than ripple radius")
      }
      // Frame size times the avatar ratio is always 0.58823526, so the avatar keeps the same size
      // and only the frame grows or shrinks; ratio 0.6851852 gives about 0.8585.
      return (1 / avatarFrame.ratio) * 0.58823526f
    }

  private fun hideRipple() {
    rippleView.visibility = View.GONE
    rippleView.cancelAnimation()
  }

  fun startRipple() {
    // Dropping the stop listener cancels a pending stop; if the ripple is already visible it keeps
    // running with infinite repeats instead of restarting.
    rippleView.removeAnimatorListener(endListener)
    rippleView.repeatCount = ValueAnimator.INFINITE
    if (rippleView.visibility == View.VISIBLE) return
    rippleView.visibility = View.VISIBLE
    rippleView.playAnimation()
  }

  fun stopRipple() {
    if (rippleView.visibility == View.GONE) return
    // Zero repeats lets the current loop end, which fires endListener and hides the ripple.
    rippleView.repeatCount = 0
    rippleView.addAnimatorListener(endListener)
  }


  private var endListener: AnimatorListenerAdapter = object : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
      rippleView.visibility = View.GONE
      // Removes itself so a later startRipple is not hidden at the next end.
      rippleView.removeAnimatorListener(endListener)
    }
  }

  override fun onCompositionLoaded(composition: LottieComposition?) {
    // Playback requested before the composition arrived begins here.
    if (rippleView.visibility == View.VISIBLE) rippleView.playAnimation()
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    if (::rippleAnimationManager.isInitialized) rippleAnimationManager.cancelViewLoad(rippleView)
    rippleView.removeLottieOnCompositionLoadedListener(this)
  }

  fun setAnimFileUrl(url: String?) {
    // The asset ripple is set first as the default; a non-empty url then has the manager bind its
    // file to the view.
    rippleView.setAnimation("animation/ripple.json")
    if (url.isNullOrEmpty()) {
      hideRipple()
      return
    }
    rippleAnimationManager.newRequest(url).bindLottieView(rippleView)
  }

  fun setAnimAssetsFile(assetsPath: String) {
    rippleView.setAnimation(assetsPath)
  }

  open fun setAvatarWithFrameViewRatio(r: Float) {
    // The ratio setter rejects 1 or more, and the percent getter below throws for ratios under
    // about 0.588 after ratio has already changed.
    avatarFrame.ratio = r
    val lp = avatarFrame.layoutParams as ConstraintLayout.LayoutParams
    lp.matchConstraintPercentWidth = avatarWithFrameViewPercentSize
    lp.matchConstraintPercentHeight = avatarWithFrameViewPercentSize
    avatarFrame.requestLayout()
  }

  fun setRippleAutoPlayUrl(url: String?) {
    setAnimFileUrl(url)
    startRipple()
  }

  companion object {
    @JvmStatic
    fun bindView(
      view: SoundRippleView,
      url: String?,
      drawable: Drawable?,
      placeholder: Int?,
      scale: Float?,
      frameRes: Int?,
      frameUrl: String?,
      frameCircle: Boolean?
    ) {
      // Same argument reordering as AvatarWithFrameView.bindView, applied to the contained frame.
      view.avatarWithFrameView.bind(
        url,
        placeholder,
        frameUrl,
        drawable,
        scale,
        frameRes,
        frameCircle
      )
    }
  }
}
