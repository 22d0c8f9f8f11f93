/*
 * Starts a Glide load of either a URL or a resource id into an ImageView, mapping the scale type,
 * placeholder, error drawable and an optional rounded-corner or circular crop onto one request.
 * With neither source, it only shows the placeholder. A border color and size given together
 * switch the request to bitmap decoding and turn the plain circle crop into the bordered one.
 * Corner rounding takes precedence over circle cropping when both are asked for.
 */
package fm.qingting.lib.view

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.glide.transform.CircleCropBorderTransformation
import app.glide.RequestManagers
import utils.BooleanUtils
import util.NumberUtils

object ImageViewLoader {
    @JvmStatic
    fun load(
        view: ImageView,
        imageUrl: String?,
        placeholder: Drawable?,
        loadFailedDrawable: Drawable?,
        cornerRadius: Float?,
        circleImage: Boolean?,
        scaleType: ImageView.ScaleType?,
        srcId: Int?,
        borderSize: Float?,
        borderColor: Int?,
    ) {
        // A null or empty URL together with a null or zero srcId counts as no source; if
        // placeholder is also null, the view keeps whatever image it already had.
        if (TextUtils.isEmpty(imageUrl) && (srcId == null || srcId == 0)) {
            if (placeholder != null) view.setImageDrawable(placeholder)
            return
        }
        val requestManager = RequestManagers.forView(view)
        // When RequestManagers.forView gives null, the method returns without touching the view.
        if (requestManager != null) {
            val request: RequestBuilder<*> =
                if (borderColor != null && borderSize != null) {
                    when {
                        // The URL wins over srcId when both are given.
                        !TextUtils.isEmpty(imageUrl) -> requestManager.asBitmap().load(imageUrl)
                        srcId != null && srcId != 0 -> requestManager.asBitmap().load(srcId)
                        else -> throw IllegalArgumentException("image url or srcId must have value")
                    }
                } else {
                    when {
                        !TextUtils.isEmpty(imageUrl) -> requestManager.load(imageUrl)
                        srcId != null && srcId != 0 -> requestManager.load(srcId)
                        else -> throw IllegalArgumentException("image url or srcId must have value")
                    }
                }
            // Only FIT_CENTER and CENTER_INSIDE are honoured; null and every other scale type fall
            // back to center crop.
            var requestBuilder =
                when (scaleType) {
                    null -> request.centerCrop()
                    ImageView.ScaleType.FIT_CENTER -> request.fitCenter()
                    ImageView.ScaleType.CENTER_INSIDE -> request.centerInside()
                    else -> request.centerCrop()
                }
            if (placeholder != null) requestBuilder.placeholder(placeholder)
            if (loadFailedDrawable != null) requestBuilder.error(loadFailedDrawable)
            requestBuilder = when {
                // transform replaces the scale transformation set above, so the matching one is
                // passed again ahead of RoundedCorners; a radius of 8.7 becomes RoundedCorners(8).
                NumberUtils.orZero(cornerRadius) > 0 ->
                    requestBuilder.transform(
                        when (scaleType) {
                            ImageView.ScaleType.FIT_CENTER -> FitCenter()
                            ImageView.ScaleType.CENTER_INSIDE -> CenterInside()
                            else -> CenterCrop()
                        },
                        RoundedCorners(NumberUtils.orZero(cornerRadius).toInt())
                    )

                BooleanUtils.isTrue(circleImage) -> {
                    if (borderColor != null && borderSize != null) {
                        requestBuilder.transform(
                            CircleCropBorderTransformation(
                                borderSize,
                                borderColor
                            )
                        )
                    } else {
                        requestBuilder.transform(CircleCrop())
                    }
                }

                else -> requestBuilder
            }
            // Binding to the view lets Glide cancel any earlier request made into the same view.
            requestBuilder.into(view)
        }
    }
}
