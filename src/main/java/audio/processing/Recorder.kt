/*
 * Declares the contract for an audio recorder: prepare, start, stop and release capture, hand raw
 * buffers to an AudioDataListener, and take a level callback in observeLevel, which returns an
 * Observable of File. The companion holds the platform's minimum buffer sizes for this format.
 */
package audio.processing

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.AudioTrack
import io.reactivex.rxjava3.core.Observable
import java.io.File
import java.io.IOException

interface Recorder {
    val recordingFile: File?

    val outputFile: File?

    @Throws(IOException::class)
    fun prepare()

    fun start()
    fun stop()

    fun release()
    fun setListener(listener: AudioDataListener)
    fun observeLevel(onLevel: (Float) -> Unit): Observable<File>
    fun toggle(): Boolean

    /**
     * Both sizes are computed when the companion is first used; a negative value means the
     * platform rejects the format.
     */
    companion object {
        // Minimum buffer sizes for 44100 Hz, 16-bit PCM mono.
        val recordBufferSize: Int = AudioRecord.getMinBufferSize(
            44100,
            AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT
        )

        val playBufferSize: Int = AudioTrack.getMinBufferSize(
            44100,
            AudioFormat.CHANNEL_OUT_MONO,
            AudioFormat.ENCODING_PCM_16BIT
        )
    }
}
