package util

import android.media.MediaMetadataRetriever
import java.io.File

object ParseUtils {

    /**
     * The audio file's duration in milliseconds, or null when it can't be read.
     */
    @JvmStatic
    fun getDuration(file: File): Long? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(file.absolutePath)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
        } catch (e: RuntimeException) {
            null
        } finally {
            retriever.release()
        }
    }
}
