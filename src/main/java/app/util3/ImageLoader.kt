/*
 * Loads images through Glide as Bitmaps wrapped in RxJava Singles, running Glide's blocking future
 * inside fromCallable and delegating scheduling to subscribeOnIoSingle.
 */
package app.util3

import android.content.Context
import android.graphics.Bitmap
import app.util2.subscribeOnIoSingle
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import io.reactivex.rxjava3.core.Single

object ImageLoader {
    @JvmStatic
    fun loadBitmap(
        context: Context,
        url: String,
        width: Int,
        height: Int,
        vararg transformations: Transformation<Bitmap>
    ): Single<Bitmap> {
        // An empty URL fails immediately with IllegalArgumentException, before Glide is touched.
        if (url.isEmpty()) {
            return Single.error(IllegalArgumentException("url must not be null"))
        }
        // get() blocks until Glide finishes, and any failure it throws becomes the Single's error.
        // Transformations are applied in the order given.
        val sourceSingle = Single.fromCallable {
            Glide.with(context).asBitmap().load(url)
                .transform(*transformations)
                .submit(width, height).get()
        }
        return sourceSingle.subscribeOnIoSingle()
    }

    /**
     * Goes through loadBitmap, so the empty-URL check and threading apply here too.
     */
    @JvmStatic
    fun loadOriginalBitmap(
        context: Context,
        url: String,
        vararg transformations: Transformation<Bitmap>
    ): Single<Bitmap> {
        // Int.MIN_VALUE 表示使用原始尺寸
        return loadBitmap(
            context,
            url,
            Int.MIN_VALUE,
            Int.MIN_VALUE,
            *transformations
        )
    }
}
