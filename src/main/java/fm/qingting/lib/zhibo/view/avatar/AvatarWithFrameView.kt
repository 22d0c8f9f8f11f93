/*
 * Stacks an ImageView avatar under an AvatarFrameView, both centred on this ConstraintLayout. The
 * frame fills the layout while the avatar takes ratio of its width and height, so setting ratio
 * resizes the avatar and hands the same value to the frame. bind loads the avatar through
 * ImageBindingAdapter and the frame through loadAvatar; bindView is a static entry point that
 * forwards to bind.
 */
package fm.qingting.lib.zhibo.view.avatar

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.avatar.AvatarFrameView
import adapter.ImageBindingAdapter

class AvatarWithFrameView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) :
  ConstraintLayout(context, attrs, defStyleAttr) {

  val avatarView: ImageView
  val frameView: AvatarFrameView

  // Size of the avatar relative to the frame
  var ratio = 0.6851852f
    set(value) {
      // Rejects values of 1 or more with IllegalArgumentException before any state changes; no
      // lower bound is checked here.
      require(value < 1f) { "avatar should be smaller than frame" }
      if (field == value) return
      field = value

      frameView.setRatio(value)
      (avatarView.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = value
      (avatarView.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentHeight = value
      // The layout params are edited in place, so the new percentages take effect only after this
      // relayout request.
      avatarView.requestLayout()
    }

  init {
    avatarView = ImageView(context).also { view ->
      val lp = ConstraintLayout.LayoutParams(0, 0).apply {
        leftToLeft = ConstraintSet.PARENT_ID
        rightToRight = ConstraintSet.PARENT_ID
        bottomToBottom = ConstraintSet.PARENT_ID
        topToTop = ConstraintSet.PARENT_ID
        // A 0 size with all four edges on the parent makes this a centred match-constraint child;
        // at the default ratio a 200px parent gives an avatar of about 137px.
        matchConstraintPercentWidth = ratio
        matchConstraintPercentHeight = ratio
      }
      view.layoutParams = lp
      addView(view)
    }

    // Added after the avatar, so it draws on top; with no percent values set it fills the parent.
    frameView = AvatarFrameView(context).also { view ->
      val lp = ConstraintLayout.LayoutParams(0, 0).apply {
        leftToLeft = ConstraintSet.PARENT_ID
        rightToRight = ConstraintSet.PARENT_ID
        bottomToBottom = ConstraintSet.PARENT_ID
        topToTop = ConstraintSet.PARENT_ID
      }
      view.layoutParams = lp
      addView(view)
    }
  }

  fun bind(
    url: String?,
    placeholderRes: Int?,
    frameUrl: String?,
    avatarDrawable: Drawable?,
    overlayScale: Float?,
    frameResId: Int?,
    circle: Boolean?
  ) {
    ImageBindingAdapter.loadImage(avatarView,
      url = url,
      srcRes = placeholderRes,
      circle = true,
      placeholder = avatarDrawable
    )
    // Arguments are renamed on the way through: overlayScale becomes strokeWidth, frameResId
    // strokeColor and circle svga, while the avatar above is always loaded with circle = true.
    frameView.loadAvatar(
      url = frameUrl,
      ratio = ratio,
      strokeWidth = overlayScale,
      strokeColor = frameResId,
      svga = circle
    )
  }

  companion object {
    @JvmStatic
    fun bindView(
      viewWith: AvatarWithFrameView,
      url: String?,
      drawable: Drawable?,
      placeholder: Int?,
      scale: Float?,
      frameRes: Int?,
      frameUrl: String?,
      frameCircle: Boolean?
    ) {
      // bindView's argument order differs from bind's: placeholder moves before frameUrl and
      // drawable after it.
      viewWith.bind(url, placeholder, frameUrl, drawable, scale, frameRes, frameCircle)
    }
  }
}
