/*
 * Maybe variants: subscription goes through subscribeOnIo, and the success, empty completion or
 * error signal arrives on the Android main thread.
 */
package app.rx2

import app.rxjava.schedulers.subscribeOnIo
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Maybe

fun <T : Any> Maybe<T>.subscribeIoObserveMain(): Maybe<T> {
    return this
        .subscribeOnIo()
        .observeOnMain()
}

fun <T : Any> Maybe<T>.observeOnMain(): Maybe<T> {
    return this.observeOn(AndroidSchedulers.mainThread())
}
