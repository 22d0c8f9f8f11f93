/*
 * Plays an emotion either as a Lottie animation or as a static final frame in a separate
 * ImageView, switching visibility between the two views. showEmotion resolves a name to a built-in
 * LocalEmotion or to a downloaded file, and when the file is missing it downloads it and calls
 * itself again. It then loads a composition whose listener starts playback. An animator listener
 * switches to the final frame when a one-shot animation ends. Asset bitmaps come from a
 * soft-referenced cache or from Glide's pool, and release() detaches the listeners and returns
 * those bitmaps.
 */
package app.util5

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import utils.BooleanUtils
import app.ext.ImageAssetUtils
import util.NumberUtils
import app.model.LocalEmotion
import app.rx2.observeOnMain
import app.util.SVGAnimationUtil
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import java.io.File
import java.io.FileInputStream
import java.lang.ref.SoftReference
import java.util.LinkedList
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieImageAsset
import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.LottieTask
import com.airbnb.lottie.RenderMode

class EmotionAnimationController constructor(
    private val context: Context,
    lottie: LottieAnimationView,
    frameImg: ImageView
) {
    /**
     * Holds every bitmap that createImageAsset gives to Lottie. Soft references let the garbage
     * collector reclaim them; acquireBitmap reuses the ones that survive and releaseBitmaps
     * returns them to Glide.
     */
    private val bitmapCache: MutableList<SoftReference<Bitmap>> = LinkedList()
    private val lottieView: LottieAnimationView = lottie
    private val frameView: ImageView = frameImg
    /**
     * Kept as a single instance so that a later showEmotion or release can detach it from the
     * pending task.
     */
    private val compositionListener = LottieListener<LottieComposition> { onCompositionLoaded(it) }
    private var compositionTask: LottieTask<LottieComposition>? = null
    private var endListener: AnimatorListenerAdapter? = null
    private var loadDisposable: io.reactivex.rxjava3.disposables.Disposable? = null

    private var onAnimationDone: (() -> Unit)? = null

    init {
        lottieView.setRenderMode(RenderMode.AUTOMATIC)
        lottieView.enableMergePathsForKitKatAndAbove(true)
        // Every image asset in the composition is decoded through createImageAsset instead of
        // Lottie's own loader.
        lottieView.setImageAssetDelegate { asset -> createImageAsset(asset) }
    }

    private fun createImageAsset(asset: LottieImageAsset): Bitmap? {
        val bitmap = ImageAssetUtils.decodeImageAsset(
            asset
        ) { width, height -> acquireBitmap(width, height) }

        if (bitmap != null) bitmapCache.add(SoftReference(bitmap))

        return bitmap
    }

    private fun onCompositionLoaded(composition: LottieComposition) {
        lottieView.setVisibility(View.VISIBLE)
        lottieView.setComposition(composition)
        lottieView.playAnimation()
    }

    private fun onCompositionError(throwable: Throwable) {
        lottieView.setVisibility(View.GONE)
        frameView.setVisibility(View.GONE)
    }

    private fun onLocalEmotionError(emotion: LocalEmotion, throwable: Throwable) {
        // When loading the composition fails, a downloaded animation file is deleted while
        // built-in ones are kept. The end listener is then called by hand so that any final frame
        // is still shown.
        if (!emotion.isLocalEmotion()) {
            File(emotion.filePath!!).delete()
        }

        endListener?.onAnimationEnd(ValueAnimator())
    }

    /**
     * Runs after a download succeeds and repeats the original showEmotion call with the same
     * arguments.
     */
    private fun onEmotionFetched(
        name: String?,
        url: String?,
        isFinal: Boolean?,
        frameIndex: Int?,
        file: File
    ) {
        showEmotion(name, url, isFinal, frameIndex)
    }

    fun showEmotion(name: String?, url: String?, isFinal: Boolean?, frameIndex: Int?) {
        // Detaching the previous call's load, composition listener and end listener first stops
        // their callbacks from acting on the views for this new emotion.
        loadDisposable?.dispose()
        compositionTask?.removeListener(compositionListener)
        lottieView.removeAnimatorListener(endListener)
        // TOUZI and YAOMAIXU play once, so normal playback reaches their end listener. BAODENG and
        // every other name loop forever, so normal playback never ends them.
        val emotion = when {
            name == LocalEmotion.TOUZI.name -> {
                lottieView.setRepeatCount(0)
                LocalEmotion.TOUZI
            }
            name == LocalEmotion.YAOMAIXU.name -> {
                lottieView.setRepeatCount(0)
                LocalEmotion.YAOMAIXU
            }
            name == LocalEmotion.BAODENG.name -> {
                lottieView.setRepeatCount(ValueAnimator.INFINITE)
                LocalEmotion.BAODENG
            }
            else -> {
                lottieView.setRepeatCount(ValueAnimator.INFINITE)

                // Any other name gets a fresh LocalEmotion whose filePath is the local animation
                // file for url, or null when url is null or empty.
                LocalEmotion().also { emotion ->
                    emotion.name = name
                    emotion.animationUrl = url
                    val file = if (!url.isNullOrEmpty()) {
                        SVGAnimationUtil.getAnimationFile(context, url)
                    } else {
                        null
                    }

                    emotion.filePath = file?.absolutePath
                }
            }
        }

        // Without a local file, a missing url hides both views. Otherwise the file is fetched on
        // the io scheduler and the result is handled on the main thread.
        if (emotion.filePath.isNullOrEmpty()) {
            if (url.isNullOrEmpty()) {
                lottieView.setVisibility(View.GONE)
                frameView.setVisibility(View.GONE)
            } else {
                // The animation file is not available locally yet: fetch it, then show it again
                loadDisposable = SVGAnimationUtil.getAnimation(context, url)
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOnMain()
                    .subscribe(
                        { file -> onEmotionFetched(name, url, isFinal, frameIndex, file) },
                        { throwable -> onCompositionError(throwable) })
            }

            return
        }

        // When isFinal is true and final frames exist, the animation is skipped and the frame at
        // frameIndex is shown directly. The index must lie within finalFrames.
        if (BooleanUtils.isTrue(isFinal) && emotion.finalFrames != null) {
            lottieView.setVisibility(View.GONE)
            frameView.setVisibility(View.VISIBLE)
            frameView.setImageResource(emotion.finalFrames!![NumberUtils.toSafeInt(frameIndex)])
            return
        }


        // Built-in emotions load from the app assets by path, and downloaded ones load from the
        // JSON file at filePath.
        compositionTask = if (emotion.isLocalEmotion()) {
            LottieCompositionFactory.fromAsset(context, emotion.filePath, null)
        } else {
            LottieCompositionFactory.fromJsonInputStream(FileInputStream(File(emotion.filePath!!)), null)
        }

        compositionTask?.addListener(compositionListener)
        compositionTask?.addFailureListener { throwable -> onLocalEmotionError(emotion, throwable) }

        // A new listener is created on every call. When the animation ends it detaches itself, and
        // only if the emotion has final frames does it run onAnimationDone and switch to the frame
        // view.
        endListener = object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                lottieView.removeAnimatorListener(endListener)
                val frames = emotion.finalFrames
                if (frames != null) {
                    onAnimationDone?.invoke()
                    lottieView.setVisibility(View.GONE)
                    frameView.setVisibility(View.VISIBLE)
                    frameView.setImageResource(frames[NumberUtils.toSafeInt(frameIndex)])
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
                // Clearing the asset bitmaps on each loop makes Lottie ask the delegate again, so
                // every repeat decodes its images through acquireBitmap and can reuse cached
                // bitmaps.
                lottieView.composition?.images.apply {
                    if (this != null) {
                        for (it in this) {
                            it.value.bitmap = null
                        }
                    }
                }
            }
        }.also { lottieView.addAnimatorListener(it) }
    }

    /**
     * Detaches the listeners and cancels playback before clearing the asset bitmaps, so the view
     * no longer draws bitmaps that releaseBitmaps hands to Glide's pool.
     */
    fun release() {
        loadDisposable?.dispose()
        lottieView.removeAnimatorListener(endListener)
        compositionTask?.removeListener(compositionListener)
        lottieView.cancelAnimation()
        lottieView.composition?.images.apply {
            if (this != null) {
                for (it in this) {
                    it.value.bitmap = null
                }
            }
        }
        releaseBitmaps()
        compositionTask = null
        endListener = null
        onAnimationDone = null
    }

    /**
     * Hands every bitmap that is still reachable to Glide's pool, skips cleared references and
     * then empties the cache.
     */
    private fun releaseBitmaps() {
        for (bitmapReference in bitmapCache) {
            val bitmap = bitmapReference.get() ?: continue
            Glide.get(context).bitmapPool.put(bitmap)
        }

        bitmapCache.clear()
    }

    // Reuses the first cached mutable bitmap of the requested size that no asset is drawing,
    // otherwise obtains a new one through Glide
    private fun acquireBitmap(width: Int, height: Int): Bitmap {
        var bitmap: Bitmap? = null
        val iterator = bitmapCache.iterator()
        while (iterator.hasNext()) {
            bitmap = iterator.next().get()
            // Cleared or immutable entries can never be reused, so they are removed for good.
            if (bitmap == null || !bitmap.isMutable) {
                iterator.remove()
                bitmap = null
                continue
            }

            // Entries of another size, or still drawn by an asset, are kept but skipped.
            val candidate = bitmap
            if (candidate.width != width || candidate.height != height ||
                lottieView.composition?.images?.values?.any { it.bitmap === candidate } == true
            ) {
                bitmap = null
                continue
            }

            // The chosen entry leaves the cache, and createImageAsset adds it back after decoding.
            // For a 100x100 asset and a cache of [cleared, 50x50, unused 100x100], the first entry
            // is removed, the second is skipped, and the third is removed and returned.
            iterator.remove()
            break
        }

        // When nothing matches, Glide's pool supplies an ARGB_8888 bitmap of the requested size.
        return bitmap ?: Glide.get(context).bitmapPool
            .get(width, height, Bitmap.Config.ARGB_8888)
    }

    /**
     * The handler is kept until release() and runs only when an animation that has final frames
     * ends and switches to the frame view.
     */
    fun setOnAnimationDone(handler: () -> Unit) {
        this.onAnimationDone = handler
    }
}
