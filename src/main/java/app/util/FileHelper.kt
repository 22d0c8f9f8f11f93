package app.util

import java.io.File
import java.io.FileInputStream
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Locale

object FileHelper {

    /**
     * Creates the directory with its parents when missing; false when it can't be made or a file
     * of that name is in the way.
     */
    @JvmStatic
    fun ensureDir(path: String): Boolean {
        val dir = File(path)
        return dir.isDirectory || dir.mkdirs()
    }

    /**
     * True for an existing file or directory; null or empty paths give false.
     */
    @JvmStatic
    fun exists(path: String?): Boolean = !path.isNullOrEmpty() && File(path).exists()

    @JvmStatic
    fun fileExists(path: String?): Boolean = !path.isNullOrEmpty() && File(path).isFile

    @JvmStatic
    fun isFileExists(file: File?): Boolean = file != null && file.isFile

    /**
     * A local path (absolute, or a file: uri) rather than a network address.
     */
    @JvmStatic
    fun isFilePath(path: String): Boolean =
        path.startsWith("/") || path.startsWith("file:")

    /**
     * The text after the last dot of the name, in lower case: "Song.MP3" gives "mp3"; a name
     * without a dot gives "".
     */
    @JvmStatic
    fun getExtension(fileName: String): String {
        val dot = fileName.lastIndexOf('.')
        return if (dot < 0) "" else fileName.substring(dot + 1).lowercase(Locale.US)
    }

    /**
     * The MD5 of the file's content as 32 lower-case hex digits, so equal files share one hash.
     */
    @JvmStatic
    fun getFileHash(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        FileInputStream(file).use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        return BigInteger(1, digest.digest()).toString(16).padStart(32, '0')
    }
}
