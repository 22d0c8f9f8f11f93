package app.util

import android.content.Context
import app.util2.md5Hex
import app.util3.FileDownloader
import app.util3.StorageUtil
import io.reactivex.rxjava3.core.Single
import java.io.File

/**
 * Emotion animation files fetched from their url into the cache folder "emotion", one per url.
 */
object SVGAnimationUtil {
    private const val FOLDER = "emotion"

    @Volatile
    private var downloader: FileDownloader? = null

    /** The file already fetched for url, or null while it is not there. */
    fun getAnimationFile(context: Context, url: String): File? {
        // Same place FileDownloader writes to: <cache>/emotion/<md5>/<md5>.
        val name = url.md5Hex()
        val file = File(File(File(StorageUtil.getCacheDir(context.applicationContext), FOLDER), name), name)
        return if (file.exists()) file else null
    }

    /** Fetches the file for url on the io scheduler; an existing file is returned as it is. */
    fun getAnimation(context: Context, url: String): Single<File> {
        val loader = downloader ?: synchronized(this) {
            downloader ?: FileDownloader(
                context.applicationContext,
                FileDownloader.NamingStrategy.MD5,
                FileDownloader.ResourceType.CACHE
            ).also { downloader = it }
        }
        return loader.download(url, FOLDER)
    }
}
