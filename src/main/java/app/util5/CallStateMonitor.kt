/*
 * Each subscription creates its own listener and registers it with the telephony service.
 * Disposing the subscription unregisters that listener, so subscribers never share one.
 */
package app.util5

import android.app.Application
import android.content.Context
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import io.reactivex.rxjava3.core.Observable

/**
 * The phone's call state (TelephonyManager.CALL_STATE_IDLE, _RINGING or _OFFHOOK): the current
 * state on subscription, then each change.
 */
class CallStateMonitor(private val application: Application) {

    @Suppress("DEPRECATION")
    fun observeCallState(): Observable<Int> = Observable.create { emitter ->
        val telephony = application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val listener = object : PhoneStateListener() {
            override fun onCallStateChanged(state: Int, phoneNumber: String?) {
                // Only the state constant is emitted. The phone number argument is dropped.
                emitter.onNext(state)
            }
        }
        telephony.listen(listener, PhoneStateListener.LISTEN_CALL_STATE)
        // LISTEN_NONE on dispose stops callbacks to this listener, which would otherwise keep
        // emitting to a disposed emitter.
        emitter.setCancellable { telephony.listen(listener, PhoneStateListener.LISTEN_NONE) }
    }
}
