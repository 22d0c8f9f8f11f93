/*
 * Keeps a Lottie animation view's height in line with its loaded composition's aspect ratio, and
 * starts playback as soon as the composition loads. The load listener stores the composition size
 * and resizes the view. onSizeChanged repeats the resize from that stored size whenever the
 * measured width no longer matches the height. The new height goes into the layout parameters, and
 * the view is centred by a rule that suits a FrameLayout, RelativeLayout or ConstraintLayout
 * parent.
 */
package app.magicbox

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import fm.qingting.lib.ui.view.QTLottieAnimationView

class LottieAspectView(context: Context) : QTLottieAnimationView(context) {

    /**
     * Pixel size of the composition bounds; both stay zero until a composition loads, which keeps
     * onSizeChanged from resizing before then.
     */
    private var compositionWidth = 0
    private var compositionHeight = 0

    init {
        scaleType = ImageView.ScaleType.CENTER_CROP
        addLottieOnCompositionLoadedListener { composition ->
            val width = composition.bounds.width()
            val height = composition.bounds.height()
            updateAspectRatio(width, height)
            playAnimation()
        }
    }

    /**
     * The height is the measured width scaled by the composition's height-to-width ratio in
     * integer arithmetic: a 540 px wide view with a 1080 x 720 composition gives 540 * 720 / 1080
     * = 360.
     */
    private fun updateAspectRatio(width: Int, height: Int) {
        compositionWidth = width
        compositionHeight = height
        // Before the first measure there is no width to scale, so only the size is stored and
        // onSizeChanged finishes the resize later.
        if (measuredWidth == 0 && measuredHeight == 0) {
            return
        }
        // 计算动画在View中显示的高度
        val aspectRatioHeight = measuredWidth * compositionHeight / compositionWidth
        // 更新布局高度
        layoutParams.apply {
            this.height = aspectRatioHeight
        }
        // 根据父布局类型设置对应的布局参数
        when (layoutParams) {
            is FrameLayout.LayoutParams -> {
                (layoutParams as FrameLayout.LayoutParams).apply {
                    gravity = Gravity.CENTER
                }
            }

            is RelativeLayout.LayoutParams -> {
                (layoutParams as RelativeLayout.LayoutParams).apply {
                    addRule(RelativeLayout.CENTER_IN_PARENT)
                }
            }

            is ConstraintLayout.LayoutParams -> {
                (parent as? ConstraintLayout)?.run {
                    // Constraining all four edges to the parent centres the view inside it; the set
                    // carries the height too, as applying it replaces the view's layout parameters.
                    ConstraintSet().apply {
                        constrainHeight(this@LottieAspectView.id, aspectRatioHeight)
                        connect(this@LottieAspectView.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
                        connect(this@LottieAspectView.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
                        connect(this@LottieAspectView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                        connect(this@LottieAspectView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                    }.applyTo(this)
                }
            }

            else -> {}
        }
        // 通知布局系统预留出动画的空间
        requestLayout()
    }


    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        if (w > 0 && h > 0 && compositionHeight > 0 && compositionWidth > 0) {
            val aspectRatioHeight = measuredWidth * compositionHeight / compositionWidth
            // Resizing only on a mismatch ends the cycle: updateAspectRatio calls requestLayout,
            // which brings another size change, but by then the height already matches.
            if (aspectRatioHeight != layoutParams.height) {
                updateAspectRatio(compositionWidth, compositionHeight)
            }
        }
    }
}
