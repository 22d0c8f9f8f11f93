/*
 * Shows an image from a URL in a CropView through Glide, or clears the view when the URL is null
 * or empty.
 */
package app.image2

import app.image.GlideImageLoader
import com.lyft.android.scissors.CropView

object CropImageLoader {

    @JvmStatic
    fun loadImage(view: CropView, url: String?) {
        if (url.isNullOrEmpty()) {
            view.setImageResource(0)
        } else {
            view.extensions().using(GlideImageLoader(view.context)).load(url)
        }
    }
}
