/*
 * Loads a nine-patch bubble drawable from a URL as an Rx Single. loadBubble rejects an empty URL
 * at once; otherwise each subscription runs DrawableLoadTask. The task first looks in the shared
 * soft-reference bitmap cache. On a miss it blocks until the request manager has the file, decodes
 * it with decodeBitmap, caches the bitmap and checks for disposal between steps. buildNinePatch
 * then wraps the bitmap, and a missing bitmap or chunk becomes an IOException.
 */
package app.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.NinePatch
import android.graphics.drawable.NinePatchDrawable
import app.glide.RequestManagers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.lang.ref.SoftReference
import java.util.concurrent.ConcurrentHashMap

object BubbleDrawableLoader {

    /**
     * Does its blocking work on whatever thread subscribes, so callers are expected to subscribe
     * off the main thread.
     */
    private class DrawableLoadTask(private val url: String,
                                   private val targetWidth: Int?,
                                   private val context: Context,
                                   private val inDensity: Int) : SingleOnSubscribe<NinePatchDrawable> {
        override fun subscribe(emitter: SingleEmitter<NinePatchDrawable>) {
            // The cache key joins url, targetWidth and inDensity as text, e.g. "b.png" with null
            // and 640 gives "b.pngnull@640". A SoftReference may be cleared by GC, which forces a reload.
            var resultBitmap = bitmapCache[url + targetWidth + "@" + inDensity]?.get()
            if (resultBitmap == null) {
                try {
                    val applicationContext = context.applicationContext
                    val requestManager = RequestManagers.getRequestManager(applicationContext)
                    // submit() returns a future for the downloaded file, and get() below blocks
                    // until the download finishes.
                    val fileTarget = requestManager?.asFile()?.load(url)?.submit()
                    val file: File? = fileTarget?.get()
                    // If the subscriber disposed during the download, the task returns without
                    // emitting anything and skips decoding.
                    if (emitter.isDisposed) {
                        return
                    }
                    if (file != null) {
                        resultBitmap = decodeBitmap(context, file, inDensity, targetWidth)
                        // Checked again after decoding, so a disposed subscription neither caches
                        // nor emits.
                        if (emitter.isDisposed) {
                            return
                        }
                        if (resultBitmap != null) {
                            bitmapCache[url + targetWidth + "@" + inDensity] = SoftReference(resultBitmap)
                        }
                    }
                } catch (e: InterruptedException) {
                    emitter.onError(e)
                    return
                }
            }
            // resultBitmap is still null when the file was null or decoding failed, so the task
            // falls through to the IOException branch.
            val result = buildNinePatch(context, resultBitmap)
            if (result != null) {
                emitter.onSuccess(result)
            } else {
                emitter.onError(IOException("load bubble drawable failed"))
            }
        }
    }

    /**
     * Shared by all tasks and written from subscriber threads, so it is a concurrent map; the keys
     * are built as shown in the task.
     */
    private val bitmapCache = ConcurrentHashMap<String, SoftReference<Bitmap>>()

    /**
     * 通过[url]加载九宫格[NinePatchDrawable]
     * @param inDensity 未指定[targetWidth]时解码所用的inDensity
     * @param targetWidth 大于0时按该像素宽度缩放解码
     */
    fun loadBubble(context: Context, url: String, inDensity: Int = 640, targetWidth: Int? = null): Single<NinePatchDrawable> {
        // An empty URL fails without creating a task or touching the cache.
        if (url.isNotEmpty()) {
            return Single.create(DrawableLoadTask(url, targetWidth, context, inDensity))
        } else {
            return Single.error(IllegalArgumentException("url is empty"))
        }
    }

    private fun decodeBitmap(context: Context, file: File, inDensity: Int, targetWidth: Int?):
            Bitmap? {
        var inputStream = FileInputStream(file)
        var resultBitmap: Bitmap? = null
        try {
            // A null or non-positive width scales by density alone, e.g. inDensity 640 on a 320
            // dpi screen decodes at half size.
            if (targetWidth == null || targetWidth <= 0) {
                val options = BitmapFactory.Options()
                options.inDensity = inDensity
                options.inTargetDensity = context.resources.displayMetrics.densityDpi
                resultBitmap = BitmapFactory.decodeStream(inputStream, null, options)
            } else {
                // 先只读取原图尺寸，再按目标宽度换算inDensity重新解码
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                BitmapFactory.decodeStream(inputStream, null, options)
                // The bounds pass consumed the stream, so a fresh stream is opened for the real
                // decode.
                inputStream.close()
                inputStream = FileInputStream(file)
                val decodeOptions = BitmapFactory.Options()
                val originWidth = options.outWidth
                val ratio = originWidth.toFloat() / targetWidth
                // Worked example: original 300 px, target 150, screen 480 dpi gives ratio 2 and
                // inDensity 960, so the 480/960 scale yields 150 px.
                decodeOptions.inDensity = (context.resources.displayMetrics.densityDpi * ratio).toInt()
                decodeOptions.inTargetDensity = context.resources.displayMetrics.densityDpi
                resultBitmap = BitmapFactory.decodeStream(inputStream, null, decodeOptions)
            }
        } catch (e: Exception) {
            // Decode errors are only printed, and the method returns null.
            e.printStackTrace()
        } finally {
            // Closes whichever stream is current, which is the reopened one in the scaled branch.
            inputStream.close()
        }
        return resultBitmap
    }

    private fun buildNinePatch(context: Context, bitmap: Bitmap?): NinePatchDrawable? {
        val result: NinePatchDrawable?
        val chunk = bitmap?.ninePatchChunk
        // Needs a bitmap that still carries a compiled nine-patch chunk; a plain image has none,
        // and the method returns null.
        result = if (bitmap != null && NinePatch.isNinePatchChunk(chunk)) {
            NinePatchDrawable(context.resources, bitmap, chunk, null, null)
        } else {
            null
        }
        return result
    }
}
