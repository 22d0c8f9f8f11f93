package fm.qingting.live.tool

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import io.reactivex.rxjava3.core.Observable

/**
 * Headset plug events: true when a headset is plugged in, false when it is pulled out or the
 * output is about to become noisy (the speaker takes over).
 */
class HeadsetStateManager(private val application: Application) {

    fun observeHeadsetPlugged(): Observable<Boolean> = Observable.create { emitter ->
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                when (intent.action) {
                    AudioManager.ACTION_AUDIO_BECOMING_NOISY -> emitter.onNext(false)
                    Intent.ACTION_HEADSET_PLUG -> emitter.onNext(intent.getIntExtra("state", 0) == 1)
                }
            }
        }
        val filter = IntentFilter(Intent.ACTION_HEADSET_PLUG)
        filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
        application.registerReceiver(receiver, filter)
        emitter.setCancellable { application.unregisterReceiver(receiver) }
    }
}
