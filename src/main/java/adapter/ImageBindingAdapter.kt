package adapter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import app.glide.RequestManagers
import app.glide.transform.CircleCropBorderTransformation
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * Loads an image url (or, without one, a drawable resource) into an ImageView through Glide.
 */
object ImageBindingAdapter {

    /**
     * With neither url nor srcRes only the placeholder is shown. srcRes is the image when there is
     * no url and the placeholder while the url loads if no placeholder drawable is given.
     * A positive cornerRadius wins over circle; the border (width and colour both set) is drawn on
     * circle images only. A null scale type crops to fill. thumbnailUrl is shown until the image
     * arrives; overrideSize loads the image at that square pixel size.
     */
    @JvmStatic
    @BindingAdapter(
        value = ["imageUrl", "placeholder", "error", "cornerRadius", "circle", "scaleType", "srcRes",
            "borderWidth", "borderColor", "thumbnailUrl", "skipMemoryCache", "overrideSize"],
        requireAll = false
    )
    fun loadImage(
        view: ImageView,
        url: String?,
        placeholder: Drawable? = null,
        error: Drawable? = null,
        cornerRadius: Float? = null,
        circle: Boolean? = null,
        scaleType: ImageView.ScaleType? = null,
        srcRes: Int? = null,
        borderWidth: Float? = null,
        borderColor: Int? = null,
        thumbnailUrl: String? = null,
        skipMemoryCache: Boolean = false,
        overrideSize: Int? = null
    ) {
        val hasRes = srcRes != null && srcRes != 0
        if (url.isNullOrEmpty() && !hasRes) {
            if (placeholder != null) view.setImageDrawable(placeholder) else view.setImageDrawable(null)
            return
        }
        val manager = RequestManagers.getRequestManager(view) ?: return
        var request: RequestBuilder<Drawable> =
            if (!url.isNullOrEmpty()) manager.load(url) else manager.load(srcRes)
        request = when (scaleType) {
            ImageView.ScaleType.FIT_CENTER -> request.fitCenter()
            ImageView.ScaleType.CENTER_INSIDE -> request.centerInside()
            else -> request.centerCrop()
        }
        if (placeholder != null) {
            request = request.placeholder(placeholder)
        } else if (hasRes && !url.isNullOrEmpty()) {
            request = request.placeholder(srcRes!!)
        }
        if (error != null) request = request.error(error)
        val shape: Transformation<Bitmap>? = when {
            // The corners are rounded after the scale type's own crop or fit, which transform would
            // otherwise replace.
            cornerRadius != null && cornerRadius > 0 -> MultiTransformation(
                when (scaleType) {
                    ImageView.ScaleType.FIT_CENTER -> FitCenter()
                    ImageView.ScaleType.CENTER_INSIDE -> CenterInside()
                    else -> CenterCrop()
                },
                RoundedCorners(cornerRadius.toInt())
            )
            circle == true && borderWidth != null && borderColor != null ->
                CircleCropBorderTransformation(borderWidth, borderColor)
            circle == true -> CircleCrop()
            else -> null
        }
        if (shape != null) request = request.transform(shape)
        if (!thumbnailUrl.isNullOrEmpty()) request = request.thumbnail(manager.load(thumbnailUrl))
        if (skipMemoryCache) request = request.skipMemoryCache(true)
        if (overrideSize != null && overrideSize > 0) request = request.override(overrideSize)
        request.into(view)
    }

    @JvmStatic
    fun setImageUrl(
        view: ImageView, url: String?, placeholder: Drawable?, error: Drawable?, cornerRadius: Float?,
        circle: Boolean?, scaleType: ImageView.ScaleType?, srcRes: Int?, borderWidth: Float?,
        borderColor: Int?, thumbnailUrl: String?, skipMemoryCache: Boolean, overrideSize: Int?
    ) = loadImage(view, url, placeholder, error, cornerRadius, circle, scaleType, srcRes, borderWidth,
        borderColor, thumbnailUrl, skipMemoryCache, overrideSize)

    @JvmStatic
    fun setImageUri(
        view: ImageView, url: String?, placeholder: Drawable?, error: Drawable?, cornerRadius: Float?,
        circle: Boolean?, scaleType: ImageView.ScaleType?, srcRes: Int?, borderWidth: Float?,
        borderColor: Int?, thumbnailUrl: String?, skipMemoryCache: Boolean, overrideSize: Int?
    ) = loadImage(view, url, placeholder, error, cornerRadius, circle, scaleType, srcRes, borderWidth,
        borderColor, thumbnailUrl, skipMemoryCache, overrideSize)

    @JvmStatic
    fun bindImage(
        view: ImageView, url: String?, placeholder: Drawable?, error: Drawable?, cornerRadius: Float?,
        circle: Boolean?, scaleType: ImageView.ScaleType?, srcRes: Int?, borderWidth: Float?,
        borderColor: Int?, thumbnailUrl: String?, skipMemoryCache: Boolean, overrideSize: Int?
    ) = loadImage(view, url, placeholder, error, cornerRadius, circle, scaleType, srcRes, borderWidth,
        borderColor, thumbnailUrl, skipMemoryCache, overrideSize)
}
