/*
 * Full-size overlay that loads one bitmap through Glide and flies copies of it from a
 * bottom-centre start point, then calls back when done. Its inner target receives the bitmap and
 * gives each target position, ordered by a fixed priority table, its own reused ImageView. Each
 * view gets a keyframed scale, alpha and translation animator, and all of them play together in
 * one AnimatorSet. With no target positions, a single copy rises a fixed distance instead. The
 * set's end listener or a failed load invokes endCallback. reset cancels the running set and
 * detaches the views so loadImage can run again.
 */
package app.magicbox

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import app.glide.RequestManagers
import androidx.core.view.animation.PathInterpolatorCompat

/**
 * targetPositions index both allTargetLocations and targetOrder, and each location is read as an
 * x, y pair at indices 0 and 1. bottomMargin, iconSize and travelDistance are in dp.
 */
class RewardFlyView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val imageUrl: String = "",
    private val targetPositions: List<Int> = ArrayList(),
    private val allTargetLocations: List<IntArray> = ArrayList(),
    private val bottomMargin: Float = 100f,
    private val iconSize: Float = 80f,
    private val travelDistance: Float = 177f,
    private val endCallback: (() -> Unit)? = null,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Replaced on every successful load, so reset only cancels the most recent set.
     */
    private var animatorSet: AnimatorSet? = null

    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Holds one more view than there are locations. Each is a square of iconSize dp resting
     * bottom-centre, bottomMargin dp above the bottom edge. The views are reused across loads.
     */
    private val rewardImages: List<ImageView> by lazy {
        buildList {
            repeat(allTargetLocations.size + 1) {
                add(
                    ImageView(context).apply {
                        layoutParams = LayoutParams(
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                iconSize,
                                resources.displayMetrics,
                            ).toInt(),
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                iconSize,
                                resources.displayMetrics,
                            ).toInt(),
                        ).apply {
                            gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                            bottomMargin = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                this@RewardFlyView.bottomMargin,
                                resources.displayMetrics,
                            ).toInt()
                        }
                    },
                )
            }
        }
    }

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT,
        ).apply {
            gravity = Gravity.CENTER
        }
    }

    /**
     * If RequestManagers.from yields null, the safe-call chain stops, nothing loads, and
     * endCallback is not called.
     */
    fun loadImage() {
        RequestManagers.from(this)
            ?.asBitmap()
            ?.load(imageUrl)
            ?.into(imageTarget)
    }

    /**
     * Listeners are removed before cancel so that cancelling does not reach endCallback. Removing
     * the views lets the next load add the same ImageViews again.
     */
    fun reset() {
        imageTarget.request?.clear()
        animatorSet?.removeAllListeners()
        animatorSet?.cancel()
        removeAllViews()
    }

    inner class RewardImageTarget : SimpleTarget<Bitmap>() {

        private val endListener = AnimationEndListener()

        override fun onResourceReady(
            resource: Bitmap,
            transition: Transition<in Bitmap>?,
        ) {
            animatorSet = AnimatorSet()
            // Sizes come from the parent when it is a View, falling back to this layout's own
            // measured size.
            val width = (parent as? View)?.measuredWidth ?: measuredWidth
            val height = (parent as? View)?.measuredHeight ?: measuredHeight
            val centerX = width / 2
            // Vertical centre of a resting icon: with the defaults, 100 + 80 / 2 = 140 dp, which
            // at density 2 is 280 px, so a 1600 px tall parent gives 1320.
            val centerY = height - TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                bottomMargin + iconSize / 2,
                resources.displayMetrics,
            ).toInt()

            var animator: Animator
            val animatorList = mutableListOf<Animator>()

            if (targetPositions.isNotEmpty()) {
                // Targets fly in ascending targetOrder value, so each position must lie in 0..8.
                // Positions [0, 6] map to 9 and 1 and sort to [6, 0], so position 6 gets the first
                // image. The index check caps the count at the number of reward views.
                targetPositions.sortedBy { targetOrder[it] }.forEachIndexed { i, targetIndex ->
                    if (i in rewardImages.indices) {
                        val imageView = rewardImages[i]
                        // The offset from the icon's resting centre to the stored location becomes
                        // the end translation.
                        val ofX = allTargetLocations[targetIndex][0] - centerX
                        val ofY = allTargetLocations[targetIndex][1] - centerY
                        // 动画总帧数，按 30 帧/秒换算为时长
                        val frames = i + 45f
                        imageView.setImageBitmap(resource)
                        addView(imageView)
                        // Fractions (k + 2i) / frames shift every phase 2 frames later per index.
                        // For i = 0, the icon shrinks to 0.6 by frame 10 and reaches its target at
                        // 0.8 scale by frame 20. It then holds full alpha until frame 35 and
                        // shrinks to 0.2 while fading out by frame 45.
                        animator = ObjectAnimator.ofPropertyValuesHolder(
                            imageView,
                            PropertyValuesHolder.ofKeyframe(
                                "scaleX",
                                createKeyframe(0f, 1f),
                                createKeyframe((10 + 2 * i) / frames, 0.6f),
                                createKeyframe((20 + 2 * i) / frames, 0.8f),
                                createKeyframe((35 + 2 * i) / frames, 0.9f),
                                createKeyframe(1f, 0.2f),
                            ),
                            PropertyValuesHolder.ofKeyframe(
                                "scaleY",
                                createKeyframe(0f, 1f),
                                createKeyframe((10 + 2 * i) / frames, 0.6f),
                                createKeyframe((20 + 2 * i) / frames, 0.8f),
                                createKeyframe((35 + 2 * i) / frames, 0.9f),
                                createKeyframe(1f, 0.2f),
                            ),
                            PropertyValuesHolder.ofKeyframe(
                                "alpha",
                                createKeyframe(0f, 1f),
                                createKeyframe((35 + 2 * i) / frames, 1f),
                                createKeyframe(1f, 0f),
                            ),
                            PropertyValuesHolder.ofKeyframe(
                                "translationX",
                                createKeyframe(0f, 0f),
                                createKeyframe((20 + 2 * i) / frames, ofX.toFloat()),
                                createKeyframe(1f, ofX.toFloat()),
                            ),
                            PropertyValuesHolder.ofKeyframe(
                                "translationY",
                                createKeyframe(0f, 0f),
                                createKeyframe((20 + 2 * i) / frames, ofY.toFloat()),
                                createKeyframe(1f, ofY.toFloat()),
                            ),
                        ).apply {
                            // Integer division truncates, so 47 frames give 47000 / 30 = 1566 ms.
                            this.duration = 1000L * frames.toLong() / 30L
                        }
                        animatorList.add(animator)
                    }
                }
            } else {
                // Negative, so the single icon rises by travelDistance dp.
                val ofY = -TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    travelDistance,
                    resources.displayMetrics,
                )
                val imageView = rewardImages[0]
                imageView.setImageBitmap(resource)
                // Clears any horizontal offset left on this reused view by an earlier targeted
                // run.
                imageView.translationX = 0f
                addView(imageView)
                // Fractions are 10/45, 20/45 and 35/45, the same timing as the i = 0 targeted
                // case. The icon rises during the first 20 frames, then holds before shrinking and
                // fading.
                animator = ObjectAnimator.ofPropertyValuesHolder(
                    imageView,
                    PropertyValuesHolder.ofKeyframe(
                        "scaleX",
                        createKeyframe(0f, 1f),
                        createKeyframe(0.22222222f, 0.6f),
                        createKeyframe(0.44444445f, 0.8f),
                        createKeyframe(0.7777778f, 0.9f),
                        createKeyframe(1f, 0.2f),
                    ),
                    PropertyValuesHolder.ofKeyframe(
                        "scaleY",
                        createKeyframe(0f, 1f),
                        createKeyframe(0.22222222f, 0.6f),
                        createKeyframe(0.44444445f, 0.8f),
                        createKeyframe(0.7777778f, 0.9f),
                        createKeyframe(1f, 0.2f),
                    ),
                    PropertyValuesHolder.ofKeyframe(
                        "alpha",
                        createKeyframe(0f, 1f),
                        createKeyframe(0.7777778f, 1f),
                        createKeyframe(1f, 0f),
                    ),
                    PropertyValuesHolder.ofKeyframe(
                        "translationY",
                        createKeyframe(0f, 0f),
                        createKeyframe(0.44444445f, ofY),
                        createKeyframe(1f, ofY),
                    ),
                ).apply {
                    // 1500 ms is 45 frames at 30 frames per second.
                    duration = 1500
                }
                animatorList.add(animator)
            }
            // One listener on the whole set fires once, after every child animator has finished.
            animatorSet?.addListener(endListener)
            animatorSet?.playTogether(animatorList)
            animatorSet?.start()
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            // Posted to the main looper, so endCallback runs on the main thread, after the current
            // call returns.
            mainHandler.post(AnimationEndRunnable())
        }

        private fun createKeyframe(
            fraction: Float,
            value: Float,
        ): Keyframe {
            // A keyframe's interpolator shapes the segment that ends at that keyframe, so every
            // segment of every property uses the same easing.
            val floatKeyframe = Keyframe.ofFloat(fraction, value)
            return floatKeyframe.apply {
                interpolator = RewardFlyView.interpolator
            }
        }

        inner class AnimationEndRunnable : Runnable {
            override fun run() {
                endCallback?.invoke()
            }
        }

        inner class AnimationEndListener : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                endCallback?.invoke()
            }
        }
    }

    /**
     * A single target serves every load, which lets reset clear its current request.
     */
    private val imageTarget = RewardImageTarget()

    companion object {
        // 各目标位置的飞出先后次序，数值小的排在前面
        private val targetOrder = intArrayOf(9, 7, 5, 6, 8, 3, 1, 2, 4)
        // Shared by every keyframe through createKeyframe.
        private val interpolator = PathInterpolatorCompat.create(0.8f, 0.2f, 0.2f, 0.8f)
    }
}
