package app.util

import java.math.BigInteger
import java.nio.ByteBuffer
import java.security.MessageDigest

object ByteBufferHasher {

    /**
     * The MD5 of the buffer's remaining bytes as 32 lower-case hex digits, like
     * FileHelper.getFileHash, so bytes and a file of the same content get one name.
     */
    @JvmStatic
    fun hash(buffer: ByteBuffer): String {
        val digest = MessageDigest.getInstance("MD5")
        digest.update(buffer.duplicate())
        return BigInteger(1, digest.digest()).toString(16).padStart(32, '0')
    }
}
