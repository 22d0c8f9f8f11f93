/*
 * Backs a screen that plays back a recorded audio file, draws a waveform from it and converts it
 * to an m4a file. loadAudio must run first: it sets audioFile, which playback, decoding and
 * encoding all read. It also routes player state changes into the playing LiveData. A
 * headset-unplug stream pauses playback, and loadSamples decodes samples on the IO scheduler.
 * encode drives AudioConverter and remembers a finished result in encodeDone, so later calls
 * replay the same output file.
 */
package fm.qingting.live.page.record

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import audio.processing.AudioConverter
import autodispose2.AutoDispose
import fm.qingting.audioeditor.FFmpegCmd
import fm.qingting.live.tool.HeadsetStateManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.functions.Consumer
import app.lifecycle.LifecycleViewModel
import app.logging.Logger2
import player.VideoPlayerImpl as DefaultVideoPlayer
import app.player3.PlayerState
import app.player3.VideoPlayer
import app.rx2.observeOnMain
import app.rxjava.schedulers.subscribeOnIo
import util.ByteToShortConverter
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder

class RecordPlayViewModel(
    private val context: Context,
    headsetStateManager: HeadsetStateManager
) : LifecycleViewModel() {

    /**
     * Progress event for encode: file stays null while converting and is set only on the final
     * event at progress 1f.
     */
    class EncodeFile(
        val file: File?,
        progress: Float
    ) {
        /**
         * Mutable and part of equals and hashCode, so an instance's hash changes each time
         * onProgress updates it.
         */
        var progress = progress

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is EncodeFile) return false

            if (file != other.file) return false
            if (progress != other.progress) return false

            return true
        }

        override fun hashCode(): Int {
            var result = file?.hashCode() ?: 0
            result = 31 * result + progress.hashCode()
            return result
        }

        override fun toString(): String {
            return "EncodeFile(file=$file, progress=$progress)"
        }
    }

    /**
     * Seeds false on first read, so observers never get a null playing flag.
     */
    val playing: LiveData<Boolean> get() {
        if (playingState.value == null) playingState.value = false
        return playingState
    }

    /**
     * Seeds 0 on first read; the value changes only when setProgress is called.
     */
    val progress: LiveData<Int> get() {
        if (progressState.value == null) progressState.value = 0
        return progressState
    }

    val durationLive get() = player.progress

    lateinit var audioFile: File
        private set
    private lateinit var outputFile: File

    /**
     * Volatile so a result written in a converter callback is seen by later encode calls made from
     * another thread.
     */
    @Volatile
    private var encodeDone = false

    private val playingState = MutableLiveData<Boolean>()
    private val progressState = MutableLiveData<Int>()

    private val player: VideoPlayer = DefaultVideoPlayer()
    private val convertBuffer: ByteBuffer = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)

    init {
        // Each false emission (headset unplugged) pauses playback; true emissions are ignored, and
        // errors are only logged.
        headsetStateManager.observeHeadsetPlugged()
            .to(AutoDispose.autoDisposable(this))
            .subscribe(::onPlayingChanged, Consumer { Logger2.log(it) })
    }

    private fun ignoreError(it: Throwable?){}

    private fun onPlayingChanged(b : Boolean){
        if (!b) pausePlayback()
    }

    /**
     * Seeking also starts playback, even if the player was paused.
     */
    fun seekTo(position: Int){
        player.seekTo(position)
        player.play()
    }

    fun setProgress(position: Int) {
        progressState.value = position
    }

    fun pausePlayback(){
        player.pause()
    }

    /**
     * If toggling throws, playback restarts from the beginning of audioFile; -1 tells
     * startPlayback to skip the seek.
     */
    fun stopPlayback() {
        try {
            player.togglePlayPause()
        }catch (e : Exception){
            startPlayback(-1)
        }
    }

    private fun startPlayback(position: Int) {
        player.reset()
        player.setDataSource(audioFile.absolutePath)
        if (position != -1) {
            player.seekTo(position)
        }
        player.play()
    }

    /**
     * Any state other than STARTED, including paused or completed, reports not playing.
     */
    private fun onPlayerStateChanged(state: PlayerState) {
        playingState.value = state == PlayerState.STARTED
    }

    override fun onCleared() {
        super.onCleared()
        player.reset()
        player.release()
    }

    /**
     * Sets audioFile and resets the player. Each call adds another state subscription, so calling
     * it twice sends every state change to onPlayerStateChanged twice.
     */
    fun loadAudio(file: File) {
        audioFile = file
        player.reset()
        player.setDataSource(audioFile.absolutePath)
        player.stateChanges.observeOnMain()
            .to(AutoDispose.autoDisposable(this))
            .subscribe(::onPlayerStateChanged, Consumer { ignoreError(it) })
    }

    /**
     * Decoding runs on the IO scheduler; observers get the list on whichever thread they choose.
     */
    fun loadSamples(): Single<List<Short>> {
        val single = Single.create<List<Short>> { decodeAudio(it) }
        return single.subscribeOnIo()
    }

    /**
     * No scheduler is applied, so the conversion starts on the thread that subscribes.
     */
    fun encode(): Observable<EncodeFile> {
        return Observable.create { encodeAudio(it) }
    }

    private fun decodeAudio(emitter: SingleEmitter<List<Short>>){
        var inStream: FileInputStream? = null
        val shorts = mutableListOf<Short>()
        try {
            inStream = FileInputStream(audioFile)
            val buffer = ByteArray(19600 shr 1)
            var len: Int
            // Each successful read adds exactly one short, so the list length equals the number of
            // chunk reads, not the number of PCM samples.
            while (readChunk(inStream, buffer).also { len = it } > 0) {
                shorts.add(ByteToShortConverter.toShort(buffer, convertBuffer))
            }
            inStream.close()
        } catch (e: Exception) {
            // On any read error the partial list is dropped and only the error is delivered.
            emitter.onError(e)
            inStream?.close()
            return
        }
        emitter.onSuccess(shorts)
    }

    private fun readChunk(stream: FileInputStream, buffer: ByteArray): Int {
        return stream.read(buffer, 0, buffer.size)
    }

    private fun encodeAudio(emitter: ObservableEmitter<EncodeFile>){
        // The output name is fixed on first use, so every later encode on this view model writes
        // to the same file.
        if (!::outputFile.isInitialized) {
            outputFile = File(
                context.filesDir,
                String.format("qt_record_%d.m4a", System.currentTimeMillis())
            )
        }
        val encodeFile = EncodeFile(null, 0f)
        // A finished encoding is reused instead of running the conversion again
        if (encodeDone) {
            emitter.onNext(EncodeFile(outputFile, 1f))
            emitter.onComplete()
            return
        }
        AudioConverter.convert(
            audioFile,
            outputFile,
            object : FFmpegCmd.Callback {
                // A failure clears encodeDone, so the next encode call runs the full conversion
                // again.
                override fun onFailure() {
                    encodeDone = false
                    emitter.onError(IOException())
                }

                override fun onProgress(progress: Float) {
                    // The same instance is updated and re-emitted, so a subscriber that keeps an
                    // earlier event sees its progress change.
                    encodeFile.progress = progress
                    emitter.onNext(encodeFile)
                }

                override fun onSuccess() {
                    encodeDone = true
                    emitter.onNext(EncodeFile(outputFile, 1f))
                    emitter.onComplete()
                }
            }
        )
    }

}
