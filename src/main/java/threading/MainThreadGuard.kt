package threading

import android.os.Looper
import oh.t_2
import sh.d_2

/**
 * Returns false and reports an IllegalStateException to the observer when called off the main
 * thread.
 */
fun checkMainThread(observer: t_2<*>): Boolean {
    if (Looper.myLooper() != Looper.getMainLooper()) {
        observer.a(d_2.b())
        observer.onError(
            IllegalStateException(
                "Expected to be called on the main thread but was " + Thread.currentThread().name
            )
        )
        return false
    }
    return true
}
