/*
 * Requests audio focus for the voice-call stream as soon as the object is constructed and turns
 * later focus losses into events. Both transient and permanent loss emit true, while gain and
 * ducking emit nothing. Subscribers see only the losses that happen after they subscribe.
 */
package app.util5

import android.app.Application
import android.content.Context
import android.media.AudioManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

class AudioFocusManager(private val application: Application) :
    AudioManager.OnAudioFocusChangeListener {
    private val focusSubject = PublishSubject.create<Boolean>()

    init {
        val audioManager =
            application.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.requestAudioFocus(this, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN)
    }

    fun observeFocusLoss(): Observable<Boolean> {
        return focusSubject.hide()
    }

    override fun onAudioFocusChange(focusChange: Int) {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            focusSubject.onNext(true)
        }
    }
}
