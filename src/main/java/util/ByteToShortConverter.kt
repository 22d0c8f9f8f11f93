package util

import java.nio.ByteBuffer
import kotlin.math.abs

object ByteToShortConverter {

    /**
     * Reduces a chunk of 16-bit PCM to one value for a waveform: the largest absolute sample.
     * buffer is a two-byte buffer in the samples' byte order, reused for each sample.
     */
    @JvmStatic
    fun toShort(bytes: ByteArray, buffer: ByteBuffer): Short {
        var peak = 0
        var i = 0
        while (i + 1 < bytes.size) {
            buffer.clear()
            buffer.put(bytes[i]).put(bytes[i + 1])
            buffer.flip()
            peak = maxOf(peak, abs(buffer.short.toInt()))
            i += 2
        }
        return peak.coerceAtMost(Short.MAX_VALUE.toInt()).toShort()
    }
}
