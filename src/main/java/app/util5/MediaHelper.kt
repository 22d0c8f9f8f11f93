/*
 * Two media helpers: an MD5 digest of a byte array, and copying an image file into the device
 * gallery through MediaStore, with a separate path for Android Q and later.
 */
package app.util5

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.FileUtils
import android.provider.MediaStore
import java.io.FileInputStream
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object MediaHelper {
    fun md5(srcBytes: ByteArray): ByteArray {
        try {
            // Returns the 16-byte digest. A missing MD5 provider comes out as an unchecked
            // IllegalStateException.
            val md5 = MessageDigest.getInstance("MD5")
            md5.update(srcBytes)
            return md5.digest()
        } catch (e: NoSuchAlgorithmException) {
            throw IllegalStateException("System no MD5 method!")
        }
    }

    @Throws(IOException::class)
    fun saveImageToGallery(context: Context, file:String):Boolean{
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // A null Uri or a null stream returns false. Errors while reading or writing propagate
            // as IOException.
            val path = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues()) ?: return false
            context.contentResolver.openOutputStream(path).use {
                if (it == null) return false
                FileInputStream(file).use { input -> FileUtils.copy(input, it) }
            }
            true
        } else {
            // The insertImage result is not checked, so this branch returns true whenever nothing
            // throws.
            MediaStore.Images.Media.insertImage(context.contentResolver,
                    file, System.currentTimeMillis().toString(), "")
            true
        }
    }
}
