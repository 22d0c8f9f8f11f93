/*
 * Adapts Glide to the scissors BitmapLoader interface, loading a bitmap into the given ImageView.
 */
package app.image

import android.content.Context
import android.widget.ImageView
import com.lyft.android.scissors.BitmapLoader
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class GlideImageLoader(private val context: Context) : BitmapLoader {
    /**
     * Both the memory and disk caches are bypassed, so each call loads the source again.
     */
    override fun load(url: Any?, imageView: ImageView) {
        Glide.with(context).asBitmap()
                .load(url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView)
    }
}
