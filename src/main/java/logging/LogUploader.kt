/*
 * Uploads one Chunk by HTTP POST and returns whether the server accepted it, so the filter's test
 * result is the upload result. Each call builds its URL from a random host, one of three hex-coded
 * paths and a number below 1000. It signs the body together with a millisecond timestamp. Device
 * id, signature, timestamp and chunk tag go in headers named from headerKey. Any exception makes
 * the result false.
 */
package logging

import android.util.Log
import app.analytics2.CommonParams
import app.common.BytesEncoder
import app.feed.ItemFilter
import app.logger.LoggerConfig
import app.util2.orDefault
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import queue.Chunk
import java.security.SecureRandom
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class LogUploader(
    private val logConfig: LoggerConfig,
    private val okHttpClient: OkHttpClient = OkHttpClient()
) : ItemFilter {
    private val random = SecureRandom()
    private val paths = arrayOf("2f63617465676f72792f", "2f70726f6772616d2f", "2f6368616e6e656c2f")

    /**
     * Reads two hex digits at a time as one character code; a trailing odd digit is skipped
     * because the loop needs two characters left.
     */
    private fun decodeHex(hex: String): String {
        val sb = StringBuilder()
        var i = 0
        while (i < hex.length - 1) {
            sb.append(hex.substring(i, i + 2).toInt(16).toChar())
            i += 2
        }
        return sb.toString()
    }

    // HMAC-MD5 over the body followed by the timestamp
    private fun sign(content: ByteArray, timestamp: String): String {
        val secretKeySpec = SecretKeySpec(logConfig.key, "HmacMD5")
        val mac = Mac.getInstance("HmacMD5")
        mac.init(secretKeySpec)
        mac.update(content)
        mac.update(timestamp.toByteArray())
        val macByte = mac.doFinal()
        return BytesEncoder.encode(macByte, true)
    }

    /**
     * With two hosts, the URL is hosts[0] or hosts[1], then a decoded path, then an integer from 0
     * to 999 appended directly.
     */
    private fun pickUrl(): String =
        logConfig.hosts[random.nextInt(logConfig.hosts.size)] + decodeHex(paths[random.nextInt(paths.size)]) + random.nextInt(1000).toString()

    override fun test(el: Chunk): Boolean {
        val timestamp = System.currentTimeMillis().toString()
        var response: Response? = null
        try {
            // The timestamp that is signed is the same string sent in the sec3 header.
            val signature = sign(el.data, timestamp)
            val request = Request.Builder()
                .url(pickUrl())
                .header("User-Agent", logConfig.outerStaticInfo.userAgent)
                .header("X-" + logConfig.outerStaticInfo.headerKey + "-sec1", CommonParams.getDeviceId())
                .header(
                    "X-" + logConfig.outerStaticInfo.headerKey + "-sec2",
                    signature
                )
                .header(
                    "X-" + logConfig.outerStaticInfo.headerKey + "-sec3",
                    timestamp
                )
                .header(
                    "X-" + logConfig.outerStaticInfo.headerKey + "-sec4",
                    el.tag.orDefault("2")
                )
                .post(RequestBody.create(null, el.data))
                .build()
            // execute blocks the calling thread until the response arrives or an exception is
            // thrown.
            response = okHttpClient.newCall(request).execute()
            if (logConfig.debug) {
                // In debug mode this reads the body; the finally block closes the body in every
                // case.
                Log.v("Logger", "sending response: " + response?.body?.string())
            }
            // A non-2xx status returns false, the same as a thrown error.
            return response.isSuccessful
        } catch (e: Exception) {
            // ignored
            return false
        } finally {
            response?.body?.close()
        }
    }
}
