package util

import java.security.MessageDigest

object PhotoUtils {

    /**
     * The MD5 digest of an image's bytes.
     */
    fun doMD5(bytes: ByteArray): ByteArray = MessageDigest.getInstance("MD5").digest(bytes)
}
