/*
 * Backs the crop screen for a recorded PCM file. setAudioFile loads the file into a
 * VideoPlayerImpl and mirrors the player's state stream into playingState, while position and
 * duration hold values pushed in by callers. Playback runs through togglePlayback, seekAndPlay and
 * pause, and a false headset event pauses the player. getConvertedFile copies a prefix of the
 * file, sized from duration, into a temp file, renames it over the original and caches the Single
 * while it runs. setAudioFile must come first, because audio is lateinit and several methods read
 * it.
 */
package fm.qingting.live.page.record

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import autodispose2.AutoDispose.autoDisposable
import fm.qingting.live.R
import fm.qingting.live.tool.HeadsetStateManager
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import app.lifecycle.LifecycleApplicationViewModel
import app.logging.Logger2
import util.ByteToShortConverter
import app.player3.PlayerState
import app.player3.VideoPlayer
import player.VideoPlayerImpl
import app.rx2.observeOnMain
import app.rx2.subscribeIoObserveMain
import app.rxjava.schedulers.subscribeOnIo

internal class RecordCropViewModel(
    private val app: Application,
    headsetStateManager: HeadsetStateManager
) : LifecycleApplicationViewModel(
    app
) {

    /**
     * Holds the pending conversion. convertToRaw clears it on success or failure, so a later
     * getConvertedFile call starts a fresh conversion.
     */
    private var cachedFileSingle: Single<File>? = null
    private val playingState = MutableLiveData<Boolean>()
    private val position = MutableLiveData<Long>()
    private val duration = MutableLiveData<Long>()
    private val player: VideoPlayer = VideoPlayerImpl()
    private lateinit var audio: File
    /**
     * A reused two-byte little-endian buffer that is handed to ByteToShortConverter on every read.
     */
    private val mConvertBuffer = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)

    init {
        headsetStateManager.observeHeadsetPlugged().to(autoDisposable(this))
            .subscribe({
                onPlayStateChanged(it)
            }) {
                Logger2.logError(it)
            }
    }

    /**
     * Seeds false on first access, so the first reader sees false rather than null.
     */
    fun getPlayingState(): LiveData<Boolean> {
        if (playingState.value == null) {
            playingState.value = false
        }
        return playingState
    }

    private fun playFrom(position: Int) {
        player.seekTo(position)
        player.play()
    }

    /**
     * Single.create defers the file reading until subscription, and the work then runs on the IO
     * scheduler.
     */
    fun getPcmSamples(): Single<List<Short>> {
        return Single.create<List<Short>> {
            getPcmSamplesWithEmitter(it)
        }.subscribeOnIo()
    }

    private fun getPcmSamplesWithEmitter(emitter: SingleEmitter<List<Short>>) {
        val shorts = mutableListOf<Short>()
        var fileInputStream: FileInputStream? = null
        try {
            fileInputStream = FileInputStream(audio)
            var count = 0
            var data = ByteArray(9800)
            // Each read fills up to 9800 bytes and adds one short. A 98000-byte file read in full
            // chunks gives 10 entries, and the loop ends when read returns -1.
            while (fileInputStream.read(data).also { count = it } > 0) {
                val short = ByteToShortConverter.toShort(data, mConvertBuffer)
                shorts.add(short)
            }
            fileInputStream?.close()
        } catch (e: Exception) {
            // The method returns after onError, so onSuccess is not also called.
            emitter.onError(e)
            fileInputStream?.close()
            return
        }

        emitter.onSuccess(shorts)
    }

    fun seekAndPlay(position: Int) {
        try {
            player.seekTo(position)
            player.play()
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }

    private fun onPlayStateChanged(isPlaying: Boolean) {
        if (!isPlaying) {
            pause()
        }
    }

    fun togglePlayback(position: Int) {
        try {
            if (player.isPlaying) {
                player.pause()
            } else {
                // After completion the player is first moved to the given position, so play starts
                // there rather than at the end.
                if (player.state == PlayerState.COMPLETED){
                    player.seekTo(position)
                }
                player.play()
            }
        } catch (e: Exception) {
            // Any exception from pause, seekTo or play falls back to seeking to position and
            // playing.
            playFrom(position)
        }
    }

    override fun onCleared() {
        super.onCleared()
        player.reset()
        player.release()
    }

    private fun convertToRaw(emitter: SingleEmitter<File>) {
        try {
            val target = File(
                app.filesDir,
                audio.name.substring(0, audio.name.indexOf(".")) + "_temp.raw"
            )
            FileInputStream(audio).channel.use { fromChannel ->
                FileOutputStream(target).channel.use { toChannel ->
                    //44100采样率，2字节
                    val targetSize = ((duration.value ?: 0L) / 1000f * 44100 * 2).toLong()
                    // An odd size is cut by one so the copy ends on a whole two-byte sample: 7 ms
                    // gives 617.4, then 617, then 616 bytes.
                    toChannel.transferFrom(fromChannel, 0, if (targetSize % 2 == 0L)targetSize else targetSize - 1)
                }
            }

            // The original is deleted and the temp file is renamed onto its path, so audio now
            // names the trimmed data.
            audio.delete()
            target.renameTo(audio)
            emitter.onSuccess(audio)
            cachedFileSingle = null
        } catch (e: Exception) {
            // Every failure reaches subscribers as an IOException carrying the localized crop
            // error message, not the underlying exception.
            emitter.onError(IOException(app.getString(R.string.record_crop_error)))
            cachedFileSingle = null
        }
    }

    fun getConvertedFile(): Single<File> {
        if (cachedFileSingle == null) {
            cachedFileSingle =
                Single.create<File> { convertToRaw(it) }.cache().subscribeIoObserveMain()
        }
        return cachedFileSingle!!
    }

    fun getPlayerStatus(): LiveData<Int> {
        return player.progress
    }

    fun setAudioFile(file: File) {
        audio = file
        // The player is reset before the new data source is set.
        player.reset()
        player.setDataSource(audio.absolutePath)
        player.stateChanges.observeOnMain().to(autoDisposable(this)).subscribe({
            onPlayerStateChanged(it)
        }) {
            ignoreError(it)
        }
    }

    private fun ignoreError(throwable: Throwable) {
        // Errors from the player state stream are deliberately ignored.
    }

    private fun onPlayerStateChanged(state: PlayerState) {
        // Only STARTED counts as playing; every other state, COMPLETED included, sets false.
        playingState.value = state == PlayerState.STARTED
    }

    fun pause() {
        player.pause()
    }

    fun setDuration(duration: Long) {
        this.duration.value = duration
    }

    fun setPosition(position: Long) {
        this.position.value = position
    }

    fun getAudioFile(): File {
        return audio
    }

    fun getDuration(): LiveData<Long> {
        return duration
    }

    fun getPosition(): LiveData<Long> {
        // Seeds 0 on first access, so the first reader sees a start position rather than null.
        if (position.value == null) {
            this.position.value = 0
        }
        return position
    }
}
