package fm.qingting.lib.zhibo.view.avatar

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.avatar.AvatarFrameView
import imagebinding.bind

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
      // Checked before the equality test, so 1 or more always throws, even when the value is
      // unchanged.
      require(value < 1f) { "avatar should be smaller than frame" }
      if (field == value) return
      field = value

      // The frame and both avatar layout fields must follow the same ratio, so all three are
      // updated together.
      frameView.setRatio(value)
      (avatarView.layoutParams as ConstraintLayout.LayoutParams).U = value
      (avatarView.layoutParams as ConstraintLayout.LayoutParams).V = value
      avatarView.requestLayout()
    }

  init {
    // The initial 0.6851852 is stored without running the setter, so it is used here before
    // frameView exists.
    avatarView = ImageView(context).also { view ->
      val lp = ConstraintLayout.LayoutParams(0, 0).apply {
        d = ConstraintSet.PARENT_ID
        g = ConstraintSet.PARENT_ID
        k = ConstraintSet.PARENT_ID
        h = ConstraintSet.PARENT_ID
        U = ratio
        V = ratio
      }
      view.layoutParams = lp
      addView(view)
    }

    // Added after the avatar, so the frame is drawn over it.
    frameView = AvatarFrameView(context).also { view ->
      val lp = ConstraintLayout.LayoutParams(0, 0).apply {
        d = ConstraintSet.PARENT_ID
        g = ConstraintSet.PARENT_ID
        k = ConstraintSet.PARENT_ID
        h = ConstraintSet.PARENT_ID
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
    avatarView.bind(
      url = url,
      placeholderRes = placeholderRes,
      useRound = true,
      placeholderDrawable = avatarDrawable
    )
    // Receives the ratio as it is at bind time.
    frameView.loadAvatar(
      overlayUrl = frameUrl,
      insetPercent = ratio,
      overlayScale = overlayScale,
      holderRes = frameResId,
      circle = circle
    )
  }

  companion object {
    /**
     * The arguments are passed to bind in a different order; keep the mapping when either
     * signature changes.
     */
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
      viewWith.bind(url, placeholder, frameUrl, drawable, scale, frameRes, frameCircle)
    }
  }
}
