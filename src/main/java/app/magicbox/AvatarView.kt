/*
 * Loads an avatar image with Glide and plays a Lottie enter animation that shows it next to a
 * username. loadAvatar cancels any earlier request and starts a new one into an AvatarTarget. When
 * the bitmap arrives, or a placeholder decoded from a resource on failure, the target installs an
 * image asset delegate and then sets the animation. The listener registered in init plays the
 * animation once its composition has loaded. The delegate draws the username into the asset named
 * "img_0.png" and the avatar, clipped to an oval, into every other image asset.
 */
package app.magicbox

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.TextPaint
import android.util.TypedValue
import android.view.View
import app.glide.RequestManagers
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.request.target.CustomViewTarget
import fm.qingting.lib.ui.view.QTLottieAnimationView
import com.airbnb.lottie.ImageAssetDelegate
import com.airbnb.lottie.LottieImageAsset
import com.airbnb.lottie.LottieOnCompositionLoadedListener

class AvatarView(context: Context) : QTLottieAnimationView(context) {
    /**
     * The current Glide target, kept so its request can be cleared before the next load and when
     * the view is detached; null when no load is pending.
     */
    private var target: CustomViewTarget<LottieAnimationView, Bitmap>? = null

    init {
        enableMergePathsForKitKatAndAbove(false)
        // Playback starts only after setAnimation in the target has loaded a composition, so a
        // successful load and a failed one both end in a play of the enter animation.
        addLottieOnCompositionLoadedListener(object : LottieOnCompositionLoadedListener {
            override fun onCompositionLoaded(composition: com.airbnb.lottie.LottieComposition?) {
                playAnimation()
            }
        })
    }

    fun loadAvatar(
        avatarUrl: String,
        placeHolderResId: Int,
        username: String,
        builder: SpannableStringBuilder,
    ) {
        // Clears the earlier request so its result cannot later replace the delegate and animation
        // set up for the new URL.
        target.let {
            if (it == null) return@let
            val request = it.request
            if (request != null) {
                request.clear()
            }
        }
        // If any step of the chain returns null, target stays null and nothing is loaded.
        target =
            RequestManagers.getRequestManager(this)?.asBitmap()?.load(avatarUrl)
                ?.into(AvatarTarget(this, placeHolderResId, builder, username, this))

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clears the pending request when the view leaves the window and drops the reference to
        // the target.
        target?.request?.clear()
        target = null
    }


    /**
     * loadAvatar passes the same AvatarView as both avatarView and view; view is cast to
     * LottieAnimationView for the Glide base class.
     */
    class AvatarTarget(
        private val avatarView: AvatarView,
        private val placeHolderResId: Int,
        private val builder: SpannableStringBuilder,
        private val username: String,
        view: View,
    ) : CustomViewTarget<LottieAnimationView, Bitmap>(view as LottieAnimationView) {

        override fun onResourceReady(resource: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {
            // The delegate is installed before the animation is set, so image assets fetched for
            // the new composition come from this bitmap.
            avatarView.setImageAssetDelegate(AvatarBitmapDelegate(resource))
            avatarView.setAnimation("animation/enter.json")
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            // On failure the placeholder resource is decoded and sent down the same path as a
            // loaded bitmap.
            onResourceReady(
                BitmapFactory.decodeResource(avatarView.resources, placeHolderResId),
                null
            )
        }

        /**
         * Nothing is released here; the view keeps whatever delegate it already has.
         */
        override fun onResourceCleared(placeholder: Drawable?) {
        }

        private inner class AvatarBitmapDelegate internal constructor(private val sourceBitmap: Bitmap) :
            ImageAssetDelegate {
            override fun fetchBitmap(asset: LottieImageAsset): Bitmap? {
                return asset.let { imageAsset ->
                    if ("img_0.png" == imageAsset.fileName) {
                        // Text slot: render the (truncated) username centred in the asset's bounds
                        val targetBitmap =
                            Bitmap.createBitmap(
                                imageAsset.width, imageAsset.height,
                                Bitmap.Config.ARGB_8888
                            )
                        val canvas = Canvas(targetBitmap)

                        val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
                        textPaint.textSize =
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_SP, 15f,
                                avatarView.resources.displayMetrics
                            )
                        textPaint.color = Color.WHITE
                        // Names longer than five characters are cut: "abcdefgh" becomes
                        // "abcde...", while "Tom" is kept as it is.
                        val str = if (username.length > 5) {
                            val sb = username.substring(0, 5) + "..."
                            sb
                        } else username
                        // The name is appended after whatever the caller already put in builder,
                        // and the layout draws all of it.
                        builder.append(str)
                        // Text wraps at the asset's width and is centred on each line, with a line
                        // spacing multiplier of 1 and no extra spacing.
                        val staticLayout =
                            StaticLayout(
                                builder,
                                textPaint,
                                imageAsset.width,
                                Layout.Alignment.ALIGN_CENTER,
                                1f,
                                0f,
                                false
                            )
                        // Centres the text block vertically: for an asset 60 px high and a layout
                        // 20 px high, the canvas moves down 20 px.
                        canvas.translate(
                            0f,
                            (imageAsset.height - staticLayout.getHeight()) * 0.5f
                        )
                        staticLayout.draw(canvas)
                        Bitmap.createScaledBitmap(
                            targetBitmap,
                            targetBitmap.getWidth(),
                            targetBitmap.getHeight(),
                            true
                        )
                    } else {
                        // Image slot: clip the loaded avatar to a rounded (oval) shape
                        val targetBitmap =
                            Bitmap.createBitmap(
                                imageAsset.width, imageAsset.height,
                                Bitmap.Config.ARGB_8888
                            )
                        val canvas = Canvas(targetBitmap)
                        val imagePaint: Paint = Paint()
                        val rect = Rect(0, 0, asset.width, asset.height)
                        val rectF =
                            RectF(Rect(0, 0, asset.width, asset.height))
                        val bitmap = Bitmap.createScaledBitmap(
                            sourceBitmap,
                            asset.width, asset.height, true
                        )
                        imagePaint.setAntiAlias(true)
                        // Starts from a fully transparent canvas, so everything outside the shape
                        // stays clear.
                        canvas.drawARGB(0, 0, 0, 0)
                        imagePaint.color = Color.WHITE
                        // With radii of half the width and half the height, the rounded rect
                        // becomes an oval, or a circle when the asset is square (100x100 with
                        // radii 50).
                        canvas.drawRoundRect(
                            rectF, (asset.width / 2).toFloat(),
                            (asset.height / 2).toFloat(), imagePaint
                        )

                        // SRC_IN keeps the avatar's pixels only where the white shape was drawn,
                        // which clips the scaled bitmap to the oval.
                        imagePaint.xfermode =
                            PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                        canvas.drawBitmap(
                            bitmap, Rect(0, 0, asset.width, asset.height),
                            rect, imagePaint
                        )
                        targetBitmap
                    }
                }
            }
        }
    }
}
