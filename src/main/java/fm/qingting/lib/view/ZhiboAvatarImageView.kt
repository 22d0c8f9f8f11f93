/*
 * Image view that loads a circular avatar through Glide and, separately, a decorative frame bitmap
 * that onDraw paints over the avatar. Both loads are wrapped in RxJava Singles, and each new
 * request disposes the previous one, so a late result cannot overwrite newer content. onDraw
 * subtracts the borderWidth recorded by loadAvatar to size the frame, so the frame follows the
 * latest avatar call. bindAvatar sets the frame first, then the avatar.
 */
package fm.qingting.lib.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import io.reactivex.rxjava3.disposables.Disposable
import app.glide.transform.CircleCropBorderTransformation
import app.glide.RequestManagers
import app.rx2.subscribeIoObserveMain
import io.reactivex.rxjava3.core.Single
import urls.ImageUrls
import utils.BooleanUtils

class ZhiboAvatarImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Kept so that the next loadAvatar can cancel a result still in flight.
     */
    private var pendingLoad: Disposable? = null
    private var frameDrawable: Drawable? = null
    private var frameRequest: Disposable? = null
    private var frameUrl: String? = null
    private var borderWidth = 0


    fun loadAvatar(
        url: String?,
        placeholder: Drawable?,
        borderWidthDp: Float?,
        borderColor: Int?
    ) {
        pendingLoad?.dispose()
        // An empty URL shows the placeholder at once, after the earlier load has already been
        // cancelled.
        if (url.isNullOrEmpty()) {
            setImageDrawable(placeholder)
            return
        }
        val manager = RequestManagers.forView(this)
        if (manager != null) {
            var requestBuilder: RequestBuilder<Bitmap> = manager
                .asBitmap()
                .load(url)
                .placeholder(placeholder)
                .fitCenter()
            if (borderColor != null && borderWidthDp != null) requestBuilder =
                requestBuilder.transform(CircleCropBorderTransformation(borderWidthDp, borderColor))
            else requestBuilder = requestBuilder.transform(CircleCrop())
            // Zero unless both border values are present, so onDraw then sizes the frame from the
            // full width.
            borderWidth =
                if (borderColor != null && borderWidthDp != null) borderWidthDp.toInt() else 0
            val target: Single<Bitmap> =
                Single.fromFuture(requestBuilder.submit())
            pendingLoad = target.subscribeIoObserveMain().subscribe(
                { this@ZhiboAvatarImageView.setImageBitmap(it) },
                { this@ZhiboAvatarImageView.setImageDrawable(placeholder) })
        }

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val drawable = frameDrawable
        if (drawable != null) {
            // The frame is drawn 108/74 times the inner avatar size, centred on the view
            val contentWidth = measuredWidth - borderWidth - borderWidth
            // Integer math: with a width of 100 and no border, frameWidth is 145 and offset is 72,
            // so the bounds run from -22 to 122, giving a frame 144 pixels wide that overhangs by
            // 22 on each side.
            val frameWidth = contentWidth * 108 / 74
            val offset = frameWidth / 2
            drawable.setBounds(
                -(offset - measuredWidth / 2),
                -(offset - measuredHeight / 2),
                measuredWidth + (offset - measuredWidth / 2),
                measuredHeight + (offset - measuredHeight / 2)
            )
            drawable.draw(canvas)
        }
    }

    fun setFrameUrl(url: String?) {
        // Passing the same URL again, null included, skips both the reset and the reload.
        if (frameUrl == url) return
        frameUrl = url
        frameDrawable = null
        frameRequest?.dispose()
        invalidate()
        // The frame is cleared before this check, so a null or empty URL removes the frame.
        if (url.isNullOrEmpty()) return
        val requestManager = RequestManagers.forContext(context)
        if (requestManager != null) {
            val single = Single.fromFuture(requestManager.asBitmap().load(url).submit())
            // Load errors are swallowed, which leaves the view with no frame.
            frameRequest = single.subscribeIoObserveMain().subscribe(
                {
                    frameDrawable = BitmapDrawable(it)
                    invalidate()
                },
                {})
        }
    }

    companion object {
        @JvmStatic
        fun bindAvatar(
            view: ZhiboAvatarImageView,
            frameId: Int?,
            showFrame: Boolean?,
            url: String?,
            placeholder: Drawable?,
            borderWidth: Float?,
            borderColor: Int?
        ) {
            view.setFrameUrl(ImageUrls.headFrameUrl(frameId, BooleanUtils.isTrue(showFrame)))
            view.loadAvatar(url, placeholder, borderWidth, borderColor)
        }
    }
}
