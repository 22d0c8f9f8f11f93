package app.ixralor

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
import com.bumptech.glide.request.target.d_2
import fm.qingting.lib.ui.view.QTLottieAnimationView
import z4.b_2
import z4.f_2
import z4.i_2

/**
 * Lottie view that plays the enter animation, with the avatar and username drawn into its image
 * assets.
 */
class AvatarView(context: Context) : QTLottieAnimationView(context) {
    private var target: d_2<LottieAnimationView, Bitmap>? = null

    init {
        l(false)
        g(object : i_2 {
            override fun b(composition: z4.d_2?) {
                q()
            }
        })
    }

    fun loadAvatar(
        avatarUrl: String,
        placeHolderResId: Int,
        username: String,
        builder: SpannableStringBuilder,
    ) {
        // Clears the previous request first, so a late result for an earlier URL cannot replace
        // the newer avatar.
        target.let {
            if (it == null) return@let
            val request = it.request
            if (request != null) {
                request.clear()
            }
        }
        // Kept so the next load or a detach can clear it. Stays null when no request manager is
        // returned.
        target =
            RequestManagers.getRequestManager(this)?.b()?.E0(avatarUrl)
                ?.u0(AvatarTarget(this, placeHolderResId, builder, username, this))

    }

    /**
     * Cancels any pending load and drops the target, so no callback reaches a detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        target?.request?.clear()
        target = null
    }


    class AvatarTarget(
        private val avatarView: AvatarView,
        private val placeHolderResId: Int,
        private val builder: SpannableStringBuilder,
        private val username: String,
        view: View,
    ) : d_2<LottieAnimationView, Bitmap>(view) {

        override fun onResourceReady(resource: Bitmap, transition: i6.d_2<in Bitmap>?) {
            // The delegate is installed before the animation, so the animation's image assets come
            // from this bitmap.
            avatarView.setImageAssetDelegate(AvatarBitmapDelegate(resource))
            avatarView.setAnimation("animation/enter.json")
        }

        /**
         * On failure the placeholder resource takes the avatar's place, so the same animation
         * still plays.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {
            onResourceReady(
                BitmapFactory.decodeResource(avatarView.resources, placeHolderResId),
                null
            )
        }

        override fun d(placeholder: Drawable?) {
        }

        private inner class AvatarBitmapDelegate internal constructor(private val sourceBitmap: Bitmap) :
            b_2 {
            override fun a(asset: f_2): Bitmap? {
                return asset.let { imageAsset ->
                    if ("img_0.png" == imageAsset.b()) {
                        // Text slot: render the (truncated) username centred in the asset's bounds
                        val targetBitmap =
                            Bitmap.createBitmap(
                                imageAsset.e(), imageAsset.c(),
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
                        // Names longer than 5 characters keep the first 5 plus "...", so "abcdefg"
                        // becomes "abcde...".
                        val str = if (username.length > 5) {
                            val sb = username.substring(0, 5) + "..."
                            sb
                        } else username
                        // Appends to the caller's builder, so any text already in it is drawn
                        // before the name.
                        builder.append(str)
                        // Layout width equals the asset width, so the centred text wraps inside
                        // the slot.
                        val staticLayout =
                            StaticLayout(
                                builder,
                                textPaint,
                                imageAsset.e(),
                                Layout.Alignment.ALIGN_CENTER,
                                1f,
                                0f,
                                false
                            )
                        // Centres the text vertically: a height of 100 with a layout of 40 shifts
                        // it down 30.
                        canvas.translate(
                            0f,
                            (imageAsset.c() - staticLayout.getHeight()) * 0.5f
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
                                imageAsset.e(), imageAsset.c(),
                                Bitmap.Config.ARGB_8888
                            )
                        val canvas = Canvas(targetBitmap)
                        val imagePaint: Paint = Paint()
                        val rect = Rect(0, 0, asset.e(), asset.c())
                        val rectF =
                            RectF(Rect(0, 0, asset.e(), asset.c()))
                        // Scaled to exactly the asset size, so a non-square avatar is stretched,
                        // not cropped.
                        val bitmap = Bitmap.createScaledBitmap(
                            sourceBitmap,
                            asset.e(), asset.c(), true
                        )
                        imagePaint.setAntiAlias(true)
                        canvas.drawARGB(0, 0, 0, 0)
                        imagePaint.color = Color.WHITE
                        // Radii of half the width and half the height draw an ellipse. A 120x80
                        // asset gives radii 60 and 40.
                        canvas.drawRoundRect(
                            rectF, (asset.e() / 2).toFloat(),
                            (asset.c() / 2).toFloat(), imagePaint
                        )

                        // SRC_IN keeps avatar pixels only where the white oval was drawn.
                        imagePaint.xfermode =
                            PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                        canvas.drawBitmap(
                            bitmap, Rect(0, 0, asset.e(), asset.c()),
                            rect, imagePaint
                        )
                        targetBitmap
                    }
                }
            }
        }
    }
}
