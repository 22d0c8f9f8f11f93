package app.image

import android.content.Context
import android.widget.ImageView
import com.lyft.android.scissors.BitmapLoader
import com.bumptech.glide.Glide

class GlideImageLoader(private val context: Context) : BitmapLoader {
    /**
     * Requests follow the lifecycle of the given context, not of imageView.
     */
    override fun load(url: Any?, imageView: ImageView) {
        Glide.with(context).b()
                .load(url)
                .f0(true)
                .h(s5.a_2.b)
                .into(imageView)
    }
}
