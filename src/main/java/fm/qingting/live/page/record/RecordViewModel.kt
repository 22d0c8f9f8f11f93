/*
 * Tracks a microphone recording session for its screen. Recorder start and stop go through
 * AudioRecorder. A 200 ms interval timer runs only while recording and adds to the duration
 * LiveData. Two PublishSubjects relay elapsed-time and reset signals that callers push in through
 * emitElapsed and emitReset. toggleRecording starts or stops the timer to match the recorder's new
 * state, while stopRecording and reset also stop the recorder. Only reset zeroes the duration.
 */
package fm.qingting.live.page.record

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import audio.processing.AudioDataListener
import audio.AudioRecorder
import audio.processing.Recorder
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import app.logging.Logger2
import app.rx2.observeOnMain
import java.io.File
import java.util.concurrent.TimeUnit

class RecordViewModel(
    context: Context
) : ViewModel() {

    val paused: LiveData<Boolean> get() = _paused
    val duration: LiveData<Long> get() {
        if (_duration.value == null) _duration.value = 0L
        return _duration
    }

    val outputFile get() = recorder.outputFile

    val tempFile get() = recorder.recordingFile

    /**
     * hide() exposes the subject as a plain Observable, so subscribers cannot push values; they
     * receive only times emitted after they subscribe.
     */
    val elapsedEvents: Observable<Long> get() = elapsedSubject.hide()

    val volume: LiveData<Int> get() = _volume

    val resetEvents: Observable<Unit>get() = resetSubject.hide()

    private var timerSubscription: Disposable? = null
    private val _recording = MutableLiveData<Boolean>()
    private val _volume = MutableLiveData<Int>()
    private val _paused = MutableLiveData<Boolean>()
    private val _duration = MutableLiveData<Long>()
    private val recorder = AudioRecorder(context)
    private val resetSubject = PublishSubject.create<Unit>()
    private val elapsedSubject = PublishSubject.create<Long>()

    override fun onCleared() {
        recorder.stop()
        recorder.release()
        timerSubscription?.dispose()
    }

    val recording: LiveData<Boolean> get() {
        if (_recording.value == null) _recording.value = false
        return _recording
    }

    fun startRecording(onRecording: (Float) -> Unit): Observable<File> {
        return recorder.observeLevel(onRecording)
    }

    fun stopRecording() {
        recorder.stop()
        timerSubscription?.dispose()
        // Writes only when the flag is null or true, so observers see no repeated false.
        if (_recording.value != false) _recording.value = false
    }

    fun reset(){
        recorder.stop()
        timerSubscription?.dispose()
        // Unlike stopRecording, this zeroes the accumulated duration.
        _duration.value = 0
        if (_recording.value != false) _recording.value = false
    }

    fun setDuration(duration: Long){
        _duration.value = duration
    }

    fun discardRecording(){
        recorder.prepare()
    }

    fun addListener(listener: AudioDataListener){
        recorder.setListener(listener)
    }

    fun setVolume(volume: Int){
        _volume.value = volume
    }

    fun setPaused(paused: Boolean){
        _paused.value = paused
    }

    fun emitElapsed(time: Long){
        elapsedSubject.onNext(time)
    }

    fun emitReset(){
        resetSubject.onNext(Unit)
    }

    fun toggleRecording() {
        // The recorder reports its new state; starting disposes any old timer first, so only one
        // timer ever adds time.
        _recording.value = recorder.toggle()
        if (_recording.value!!) {
            timerSubscription?.dispose()
            timerSubscription = observeOnMain(
                Observable.interval(200L, TimeUnit.MILLISECONDS, Schedulers.computation())
            ).subscribe(Consumer { onTick(it) }, Consumer { logError(it) })
        } else {
            timerSubscription?.dispose()
        }
    }

    private fun onTick(tick: Long){
        // Duration counts timer ticks, not recorder time, and is kept across pauses: five ticks
        // add 1000 ms. The limit below is reached after 27000 ticks.
        _duration.value = (_duration.value ?: 0L) + 200L
        // Recording stops on its own after 90 minutes
        if ((_duration.value ?: 0L) >= 5400000L) stopRecording()
    }

    private fun logError(throwable: Throwable){
        Logger2.log(throwable)
    }

}
