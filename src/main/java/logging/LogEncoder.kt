/*
 * Turns one Log into a Chunk holding "type=<type>&content=<content>\n", compressed and then
 * encrypted with the constructor key. The chunk is tagged with log.sec4.
 */
package logging

import app.feed.Converter2
import app.logger.Log
import queue.Chunk
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream
import javax.crypto.Cipher
import javax.crypto.CipherOutputStream
import javax.crypto.spec.SecretKeySpec

class LogEncoder(private val key: ByteArray) : Converter2 {
    override fun convert(log: Log): Chunk {
        // A new ThreadLocal is created on every call, so each convert builds and initialises a
        // fresh cipher.
        val local = object : ThreadLocal<Cipher>() {
            override fun initialValue(): Cipher {
                val rc4Cipher = Cipher.getInstance("RC4")
                rc4Cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "RC4"))
                return rc4Cipher
            }
        }

        // The record is gzipped first, then the compressed bytes are RC4-encrypted
        val out = ByteArrayOutputStream()
        val output = CipherOutputStream(out, local.get())
        // Closing the gzip stream through use writes the gzip trailer and closes the cipher
        // stream, so out holds the complete bytes only after this block.
        GZIPOutputStream(output).use { gzip ->
            gzip.write("type=".toByteArray())
            gzip.write(log.type.toByteArray())
            gzip.write("&content=".toByteArray())
            gzip.write(log.content.toByteArray())
            gzip.write("\n".toByteArray())
        }
        return Chunk(out.toByteArray()).also {
            it.tag = log.sec4
        }
    }


}
