/*
 * Single variants: subscribeOnIo handles the subscription, then the success or error signal is
 * delivered on the Android main thread.
 */
package app.rx2

import app.rxjava.schedulers.subscribeOnIo
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single

fun <T : Any> Single<T>.subscribeIoObserveMain(): Single<T> {
    return this
        .subscribeOnIo()
        .observeOnMain()
}

fun <T : Any> Single<T>.observeOnMain(): Single<T> {
    return this.observeOn(AndroidSchedulers.mainThread())
}
