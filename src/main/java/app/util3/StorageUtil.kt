/*
 * Resolves app storage directories, preferring app-specific external storage when it is mounted
 * and falling back to internal storage. Every directory returned has mkdirs attempted if it is
 * missing. copyStreamToFile handles stream-to-file copying on its own.
 */
package app.util3

import android.content.Context
import android.os.Environment
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

object StorageUtil {
    private fun resolveFilesPath(context: Context, subFolderName: String?): File {
        return subFolderName?.let { ensureDirectory(File(context.filesDir, it)) }
            ?: context.filesDir
    }

    /**
     * Both streams are closed. The result is true only if at least one byte was copied, so an
     * empty source returns false and leaves an empty file. IO exceptions propagate.
     */
    fun copyStreamToFile(fis: FileInputStream, outFilePath: String): Boolean {
        return fis.use { input ->
            FileOutputStream(outFilePath).use { output ->
                input.copyTo(output) > 0L
            }
        }
    }

    fun getCacheDir(context: Context, internalOnly: Boolean = false): File {
        return if (internalOnly || !isExternalStorageMounted()) {
            ensureDirectory(context.cacheDir)
        } else {
            // externalCacheDir can be null even when storage reports mounted, hence the internal
            // fallback.
            ensureDirectory(context.externalCacheDir ?: context.cacheDir)
        }
    }

    /**
     * 文件目录规则：外部存储可用时优先使用外置目录，否则使用内置目录
     *
     * @param subFolderName 子文件夹路径
     * @param internalOnly  强制使用内置
     */
    fun getExternalFilesDir(
        context: Context,
        subFolderName: String? = null,
        internalOnly: Boolean = false
    ): File {
        // The internal path is filesDir/subFolderName, mirroring the external subfolder. A null
        // subFolderName gives filesDir itself.
        return if (internalOnly || !isExternalStorageMounted()) {
            ensureDirectory(resolveFilesPath(context, subFolderName))
        } else {
            ensureDirectory(
                context.getExternalFilesDir(subFolderName) ?: resolveFilesPath(
                    context,
                    subFolderName
                )
            )
        }
    }

    fun getPicturesDir(context: Context, internalOnly: Boolean = false): File {
        // Picture files go in the DIRECTORY_PICTURES subfolder under the same external-or-internal
        // rule.
        return getExternalFilesDir(context, Environment.DIRECTORY_PICTURES, internalOnly)
    }

    fun isExternalStorageMounted(): Boolean {
        return Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
    }

    private fun ensureDirectory(file: File): File {
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }
}
