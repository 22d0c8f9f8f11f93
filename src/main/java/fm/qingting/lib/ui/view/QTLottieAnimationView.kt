/*
 * Plays Lottie animations and, for URLs ending in .seq.json, decodes the base64 PNG image assets
 * itself. Each decode writes into a bitmap taken from its own soft-reference list or from Glide's
 * bitmap pool, and every decoded bitmap is added to that list. When an animation ends or is
 * cancelled, the view detaches the asset bitmaps, clears Lottie's composition cache and returns
 * any still-live bitmaps to Glide's pool. setAnimationFromUrl is final and goes through
 * loadAnimationFromUrl, which loads first and then switches reuse on or off.
 */
package fm.qingting.lib.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.util.Base64
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import java.lang.ref.SoftReference
import java.util.LinkedList
import com.airbnb.lottie.ImageAssetDelegate
import com.airbnb.lottie.LottieImageAsset
import com.airbnb.lottie.RenderMode

open class QTLottieAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LottieAnimationView(context, attrs, defStyleAttr) {

    /**
     * Attached only while reuse is enabled. Dropping the asset bitmaps on each repeat makes Lottie
     * request them again through fetchBitmap.
     */
    private val animationListener = object : AnimatorListenerAdapter() {
        override fun onAnimationStart(animator: Animator) {
        }

        override fun onAnimationCancel(animator: Animator) {
        }

        override fun onAnimationRepeat(animator: Animator) {
            composition?.images?.forEach { (_, value) ->
                value.bitmap = null
            }
        }

        override fun onAnimationEnd(animator: Animator) {

        }

    }

    /**
     * Created lazily in recycleBitmaps. setBitmapReuseEnabled calls recycleBitmaps before
     * installing the delegate, so the list exists before obtainReusableBitmap reads it.
     */
    private lateinit var reusableBitmaps: MutableList<SoftReference<Bitmap>> //复用历史的内存

    /**
     * The render mode follows the companion flag, true meaning AUTOMATIC. The end/cancel listener
     * below is added for every instance, whether or not reuse is on.
     */
    init {
        // 根据开关选择自动渲染或软件渲染
        renderMode = if (automaticRender) RenderMode.AUTOMATIC else RenderMode.SOFTWARE
        enableMergePathsForKitKatAndAbove(true)

        addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animator: Animator) {
                releaseResources()
            }

            override fun onAnimationCancel(animator: Animator) {
                releaseResources()
            }
        })
    }

    @SuppressLint("RestrictedApi")
    private fun releaseResources() {
        composition?.images?.forEach {
            it.value.bitmap = null
        }

        // The cache is a shared singleton, so this drops every cached composition, not only this
        // view's.
        com.airbnb.lottie.model.LottieCompositionCache.getInstance().clear()
        recycleBitmaps()
    }

    private fun recycleBitmaps() {
        if (!this::reusableBitmaps.isInitialized) {
            reusableBitmaps = LinkedList()
        }

        // Bitmaps already collected by the GC are skipped, and live ones go to Glide's pool.
        // Clearing afterwards stops the same bitmap from being pooled twice.
        reusableBitmaps.forEach {
            val ref = it.get()
            if (ref != null) {
                val requestManager = Glide.get(context)

                requestManager.bitmapPool.put(ref)
            }
        }
        reusableBitmaps.clear()
    }

    private fun decodeAssetBitmap(lottieImageAsset: LottieImageAsset): Bitmap? {
        val asset = lottieImageAsset.fileName
        // The asset's fileName carries inline image data; the data-URI prefix is removed before
        // Base64 decoding.
        val imageDataBase64 = asset
            .replace("data:image/png;base64,", "")

        val options = BitmapFactory.Options()
        var decodeBytes: ByteArray? = null

        return try {
            decodeBytes = Base64.decode(imageDataBase64, Base64.DEFAULT)
            options.inSampleSize = 1
            options.inMutable = true
            // The borrowed bitmap may not fit the asset. If decoding into it throws, the catch
            // decodes again without inBitmap; if Base64 decoding itself failed, decodeBytes is
            // still null and the result is null.
            options.inBitmap = obtainReusableBitmap(lottieImageAsset.width, lottieImageAsset.height)
            BitmapFactory.decodeByteArray(
                decodeBytes,
                0,
                decodeBytes.size, options
            )
        } catch (e: Exception) {
            if (decodeBytes != null) {
                options.inBitmap = null
                BitmapFactory.decodeByteArray(
                        decodeBytes,
                        0,
                        decodeBytes.size, options
                )
            } else null
        }
    }

    // 复用内存
    private fun obtainReusableBitmap(width: Int, height: Int): Bitmap? {
        var reusableBitmap: Bitmap? = null
        // Takes the first live, mutable bitmap whatever its size, and drops dead or immutable
        // entries passed on the way. Only when none is found does it ask Glide's pool for an
        // ARGB_8888 bitmap of the asset's size.
        val iterator = reusableBitmaps.iterator()
        //遍历复用池
        while (iterator.hasNext()) {
            val ref = iterator.next()
            val bitmap = ref.get()
            if (bitmap != null && bitmap.isMutable) {
                reusableBitmap = bitmap
                iterator.remove()
                break
            } else {
                iterator.remove()
            }
        }

        if (reusableBitmap == null) {
            val requestManager = Glide.get(context)
            reusableBitmap = requestManager.bitmapPool
                    .get(
                            width,
                            height,
                            Bitmap.Config.ARGB_8888
                    )
        }

        return reusableBitmap
    }

    fun setBitmapReuseEnabled(enabled: Boolean) {
        // Pooling the old bitmaps first also creates the list when it is missing. Removing the
        // listener before adding it again keeps repeated calls from stacking duplicates.
        recycleBitmaps()
        removeAnimatorListener(animationListener)

        if (enabled) {
            addAnimatorListener(animationListener)
            setImageAssetDelegate(object : ImageAssetDelegate {
                override fun fetchBitmap(lottieImageAsset: LottieImageAsset): Bitmap? {
                    val bitmap = decodeAssetBitmap(lottieImageAsset)

                    bitmap?.also {
                        // Tracked by soft reference so memory pressure can still free it before
                        // recycleBitmaps pools it.
                        reusableBitmaps.add(SoftReference(it))
                    }

                    return bitmap
                }
            })
        } else {
            setImageAssetDelegate(null)
        }
    }

    open fun loadAnimationFromUrl(url: String, reuseBitmaps: Boolean) {
        // The URL load starts before reuse is configured, and reuse applies to bitmaps Lottie
        // requests after this call.
        super.setAnimationFromUrl(url)
        setBitmapReuseEnabled(reuseBitmaps)
    }

    final override fun setAnimationFromUrl(url: String) {
        // 仅对.seq.json地址开启bitmap复用
        loadAnimationFromUrl(url, url.isSeqUrl())
    }

    companion object {
        private var automaticRender = true

        /**
         * Only this suffix turns bitmap reuse on in setAnimationFromUrl.
         */
        private fun String.isSeqUrl() = endsWith(".seq.json")
    }
}
