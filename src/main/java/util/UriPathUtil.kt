package util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.File

object UriPathUtil {

    /**
     * A file path for the uri: a file uri's own path, the media store's path of a content uri, or,
     * where the provider gives none, a copy of the content in the cache folder. Null when the
     * content can't be read.
     */
    @JvmStatic
    fun getPath(context: Context, uri: Uri): String? {
        if (ContentResolver.SCHEME_FILE == uri.scheme) return uri.path
        if (ContentResolver.SCHEME_CONTENT != uri.scheme) return null
        try {
            @Suppress("DEPRECATION")
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
                val index = it.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (index >= 0 && it.moveToFirst() && !it.isNull(index)) {
                    val path = it.getString(index)
                    if (File(path).exists()) return path
                }
            }
        } catch (ignore: RuntimeException) {
        }
        return try {
            val name = uri.lastPathSegment?.substringAfterLast('/') ?: "content"
            val copy = File(context.cacheDir, "${System.currentTimeMillis()}_$name")
            val input = context.contentResolver.openInputStream(uri) ?: return null
            input.use { copy.outputStream().use { out -> it.copyTo(out) } }
            copy.absolutePath
        } catch (e: Exception) {
            null
        }
    }
}
