/*
 * Builds a SpannableStringBuilder from styled text runs and remote images, and exposes it as an
 * Observable that emits the same builder again each time an image finishes loading. Text spans are
 * set at once. Each image reserves one non-breaking space straight away while Glide preloads it,
 * and a CenteredImageSpan is attached over that character when the image is ready. Images that
 * finish before build are already in the builder when the BehaviorSubject emits its default value.
 * Disposing the stream cancels pending Glide requests and empties the builder.
 */
package richtext

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.CharacterStyle
import android.util.Log
import app.glide.RequestManagers
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * 富信文本builder
 */
open class RichTextBuilder protected constructor(private val context: Context, builder: SpannableStringBuilder?, ) {
    private val builder: SpannableStringBuilder = builder ?: SpannableStringBuilder()
    /**
     * Glide targets are kept so that clearContent can cancel them on dispose.
     */
    private val pendingTargets = ArrayList<Target<Drawable>>()
    /**
     * Null until build, and onResourceReady skips emitting while it is null.
     */
    private var subject:BehaviorSubject<SpannableStringBuilder>? =null
    companion object {

        fun create(context: Context, builder: SpannableStringBuilder? = null): RichTextBuilder {
            return RichTextBuilder(context,builder)
        }
    }

    open fun appendImage(url: String?, width: Int, height: Int): RichTextBuilder {
        try {
            if (TextUtils.isEmpty(url)) {
                return this@RichTextBuilder
            }

            val start = builder.length
            // One non-breaking space holds the image, and the span later covers exactly [start,
            // end).
            builder.append("\u00A0")//append特殊空格
            val end = start + 1

            // Without a request manager, the placeholder stays as a plain space and no load
            // starts.
            val requestManager = RequestManagers.getRequestManager(context) ?: return this@RichTextBuilder
            val requestBuilder = requestManager.load(url).fitCenter()

            pendingTargets.add(requestBuilder
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        try {
                            // Bounds at the intrinsic size set both the width that getSize reports
                            // and the area that is drawn.
                            resource.setBounds(0, 0, resource.intrinsicWidth, resource.intrinsicHeight)
                            val imageSpan = CenteredImageSpan(resource)
                            //start 至end-1才会加spans
                            builder.setSpan(imageSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                            subject?.onNext(builder)
                        } catch (e: Exception) {
                            Log.e(this::class.java.name, "Catch exception when set image to RichText message")
                        }
                        // Returning true tells Glide the listener handled the resource, so the
                        // preload target does not receive it.
                        return true
                    }

                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        // false lets Glide hand the failure on as usual, and the placeholder space
                        // remains without an image.
                        return false
                    }

                })
                .preload(width, height))
        } catch (e: Exception) {
            Log.e(this::class.java.name, "Catch exception when try to appendImage to RichText message")
        }
        return this@RichTextBuilder
    }

    fun appendStyled(text: String?, vararg spans: CharacterStyle): RichTextBuilder {
        return appendSpans(text, spans)
    }

    /**
     * 添加文字
     */
    open fun appendSpans(text: String?, spans: Array<out CharacterStyle>): RichTextBuilder {
        // Null or empty text adds nothing, so no zero-length span is set.
        if (text == null || text.isEmpty()) {
            return this@RichTextBuilder
        }

        val start = builder.length
        val end = start + text.length
        builder.append(text)
        spans.forEach( {
            // Each span covers the whole run; for example, appending "abc" to a 5-char builder
            // spans [5, 8).
            builder.setSpan(it, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        })

        return this@RichTextBuilder
    }

    fun build(): Observable<SpannableStringBuilder>{
        // Each call replaces the subject, so only the Observable from the latest build gets image
        // updates.
        subject=BehaviorSubject.createDefault(builder)
        return subject!!
                .doOnDispose {
                    // Disposing any subscription clears all content and pending loads shared by
                    // this builder.
                    clearContent()
                }
                .hide()
    }

    private fun clearContent() {
        pendingTargets.forEach {
            val requestManager = RequestManagers.getRequestManager(context)
            // Clearing each target cancels its request if it is still loading.
            requestManager?.clear(it)
        }
        pendingTargets.clear()
        builder.clear()
    }
}
