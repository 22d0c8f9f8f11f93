/*
 * The same pairing for Flowable: subscribeOnIo runs upstream, then observeOn moves items, errors
 * and completion to the Android main thread.
 */
package app.rx2

import app.rxjava.schedulers.subscribeOnIo
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable

fun <T : Any> Flowable<T>.subscribeIoObserveMain(): Flowable<T> {
    return this
        .subscribeOnIo()
        .observeOnMain()
}

fun <T : Any> Flowable<T>.observeOnMain(): Flowable<T> {
    return this.observeOn(AndroidSchedulers.mainThread())
}
