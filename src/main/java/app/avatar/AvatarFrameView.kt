/*
 * Shows a round avatar as either a static image or an SVGA animation, in two full-size child views
 * stacked in the frame, plus an optional circle that onDraw strokes. loadAvatar chooses the mode.
 * Decoded animations go into a shared LRU cache keyed by URL. loadingUrl ensures a late decode
 * result is shown only for the latest request. Every constructor call runs install, which sets up
 * the shared SVGA parser and an HTTP response cache only while its flag is unset.
 */
package app.avatar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.net.http.HttpResponseCache
import android.util.AttributeSet
import android.util.Log
import android.util.LruCache
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import adapter.ImageBindingAdapter
import app.util2.floatOrZero
import app.util2.intOrZero
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.io.File
import java.net.URL

class AvatarFrameView constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val svgaView: SVGAImageView
    private val avatarView: AppCompatImageView

    /**
     * Fraction of the view's width used as the circle's diameter in onDraw; loadAvatar assigns it
     * directly, while setRatio rejects values of 1 or more.
     */
    private var ratio: Float = 0.6851852f

    private var strokePaint: Paint? = null

    /**
     * URL whose pending decode may still be displayed; each loadAvatar call resets it, so a
     * callback for an older URL only fills the cache.
     */
    private var loadingUrl: String? = null

    fun loadAvatar(url: String?, ratio: Float, strokeWidth: Float?, strokeColor: Int?, svga: Boolean?) {
        this.ratio = ratio
        loadingUrl = null
        // A stroke paint is built only when url is null or empty and the stroke width is positive;
        // otherwise it is null and onDraw adds nothing.
        strokePaint = if (url.isNullOrEmpty() && strokeWidth.floatOrZero() > 0) {
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                this.strokeWidth = strokeWidth.floatOrZero()
                color = strokeColor.intOrZero()
            }
        } else null
        if (!url.isNullOrEmpty() && svga == true) {
            // A cache hit is shown and started at once, with no decode and no change to
            // loadingUrl.
            val videoItem = memoryCache.get(url)
            if (videoItem != null) {
                svgaView.setImageDrawable(SVGADrawable(videoItem))
                svgaView.startAnimation()
            } else {
                loadingUrl = url
                val parser = SVGAParser.shareParser()
                parser.decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        // The result is cached even when stale, then shown only if no later
                        // loadAvatar call has replaced loadingUrl.
                        memoryCache.put(url, videoItem)
                        if (loadingUrl != url) {
                            return
                        }
                        svgaView.setImageDrawable(SVGADrawable(videoItem))
                        svgaView.startAnimation()
                    }

                    override fun onError() {
                        Log.v("FrameView", "load $url error")
                    }

                })
            }
            // In animation mode the static image is cleared, so only the SVGA content is visible.
            ImageBindingAdapter.loadImage(avatarView, null)
        } else {
            // Without SVGA, the url goes to the image view and any running animation is stopped
            // and removed.
            ImageBindingAdapter.loadImage(avatarView, url)
            svgaView.stopAnimation()
            svgaView.setImageDrawable(null)
        }
        // Redraw so onDraw picks up the new paint and ratio.
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        strokePaint?.also { paint ->
            val diameter = (measuredWidth * ratio)
            // With width 108 and ratio 0.5, diameter is 54, the radius truncates to 27, and a
            // stroke of 4 gives radius 29 at (54, 54); the stroke then spans 27 to 31. Both centre
            // coordinates use the width.
            canvas.drawCircle(
                    measuredWidth / 2.0f, measuredWidth / 2.0f, (diameter / 2).toInt() + paint.strokeWidth / 2.0f, paint)
        }
    }

    fun setRatio(ratio: Float) {
        if (ratio >= 1.0f) {
            throw IllegalArgumentException("avatar should be smaller than frame")
        }
        // An equal ratio returns early and skips the redraw.
        if (this.ratio == ratio) {
            return
        }
        this.ratio = ratio
        invalidate()
    }

    init {
        install(context)
        avatarView = AppCompatImageView(context)
        svgaView = SVGAImageView(context)
        addView(avatarView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(svgaView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        //invalidate method calls onDraw only when willNotDraw is false
        setWillNotDraw(false)
    }

    companion object CacheInstaller {
        private var memoryCache: AvatarMemoryCache = AvatarMemoryCache()

        @Volatile
        private var cacheInstalled = false

        /**
         * Installs a cache of 128 * 1024 * 1024 = 134,217,728 bytes in the app cache's http
         * folder, then sets the flag so later views skip this step.
         */
        fun install(context: Context) {
            if (!cacheInstalled) {
                SVGAParser.shareParser().init(context)
                val httpCacheDir = File(context.applicationContext.cacheDir, "http")
                val size = 128L * 1024 * 1024
                HttpResponseCache.install(httpCacheDir, size)
                cacheInstalled = true
            }
        }
    }

    /**
     * sizeOf counts an entry as the sum of its movie images' sizes, 0 for an empty image map, or 1
     * when the chain is null; the 5 * 1024 * 1024 limit applies to those units.
     */
    class AvatarMemoryCache : LruCache<String, SVGAVideoEntity>(5 * 1024 * 1024) {
        override fun sizeOf(key: String?, value: SVGAVideoEntity?): Int {
            var sum = 0
            value?.movieItem?.images?.values?.forEach {
                sum += it.size
            } ?: return 1
            return sum
        }

    }
}
