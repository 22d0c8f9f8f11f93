/*
 * Capture runs on a worker thread that writes AudioRecord reads into recordingFile while the
 * volatile recording flag is true. stop clears the flag, joins the thread and then appends the
 * take to outputFile, so several start/stop cycles build one continuous PCM file. observeLevel
 * stops recording and gives outputFile to AudioConverter to encode as m4a.
 */
package audio

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import audio.processing.AudioConverter
import audio.processing.AudioDataListener
import audio.processing.Recorder
import fm.qingting.audioeditor.FFmpegCmd
import io.reactivex.rxjava3.core.Observable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

/**
 * Records 44.1 kHz mono 16-bit PCM from the microphone. Each take goes to recordingFile; when it
 * stops, the take is appended to outputFile, which holds the whole recording.
 */
class AudioRecorder(private val context: Context) : Recorder {

    override val recordingFile: File = File(context.filesDir, "record_take.pcm")

    override val outputFile: File = File(context.filesDir, "record_output.pcm")

    /**
     * Volatile because the capture thread polls this flag while stop sets it from another thread.
     */
    @Volatile
    private var recording = false
    private var thread: Thread? = null
    private var listener: AudioDataListener? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun prepare() {
        stop()
        recordingFile.delete()
    }

    @SuppressLint("MissingPermission")
    override fun start() {
        if (recording) return
        // Recorder.recordBufferSize is raised to at least 4096 bytes, and the same size is used
        // for the read buffer.
        val bufferSize = Recorder.recordBufferSize.coerceAtLeast(4096)
        val record = AudioRecord(
            MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT, bufferSize
        )
        recording = true
        thread = Thread({ capture(record, bufferSize) }, "AudioRecorder").apply { start() }
    }

    private fun capture(record: AudioRecord, bufferSize: Int) {
        try {
            record.startRecording()
            FileOutputStream(recordingFile, false).use { out ->
                val buffer = ByteArray(bufferSize)
                while (recording) {
                    val read = record.read(buffer, 0, buffer.size)
                    // A negative read is an AudioRecord error code. Throwing routes it to the
                    // catch, which clears the flag and reports onFailure.
                    if (read < 0) throw IOException("AudioRecord read error $read")
                    if (read > 0) {
                        out.write(buffer, 0, read)
                        // The listener gets the shared buffer, and only its first read bytes are
                        // new. The next read overwrites it.
                        listener?.onData(buffer, read)
                    }
                }
            }
        } catch (e: Exception) {
            recording = false
            listener?.onFailure(e)
        } finally {
            // record.stop can throw IllegalStateException when recording never started. It is
            // swallowed so that release still runs.
            try {
                record.stop()
            } catch (ignore: IllegalStateException) {
            }
            record.release()
        }
    }

    override fun stop() {
        // After a capture failure the flag is false but thread is still set, so stop still joins
        // and appends the partial take.
        if (!recording && thread == null) return
        recording = false
        // join waits for the loop to close recordingFile before appendTake reads it.
        thread?.join()
        thread = null
        appendTake()
    }

    /** Moves the finished take onto the end of outputFile. */
    private fun appendTake() {
        if (!recordingFile.exists()) return
        FileInputStream(recordingFile).use { input ->
            FileOutputStream(outputFile, true).use { input.copyTo(it) }
        }
        recordingFile.delete()
    }

    override fun release() {
        stop()
        listener = null
    }

    override fun setListener(listener: AudioDataListener) {
        this.listener = listener
    }

    override fun toggle(): Boolean {
        if (recording) stop() else start()
        return recording
    }

    /**
     * Stops recording and encodes the whole recording to m4a, reporting progress from 0 to 1 on
     * the main thread; emits the m4a file.
     */
    override fun observeLevel(onLevel: (Float) -> Unit): Observable<File> = Observable.create { emitter ->
        stop()
        val target = File(context.filesDir, String.format("qt_record_%d.m4a", System.currentTimeMillis()))
        AudioConverter.convert(outputFile, target, object : FFmpegCmd.ExecListener {
            override fun onFailure() {
                emitter.tryOnError(IOException("encoding failed"))
            }

            override fun onProgress(progress: Float) {
                // Posted to the main handler so onLevel runs on the main thread whatever thread
                // the converter reports on.
                mainHandler.post { onLevel(progress) }
            }

            override fun onSuccess() {
                emitter.onNext(target)
                emitter.onComplete()
            }
        })
    }
}
