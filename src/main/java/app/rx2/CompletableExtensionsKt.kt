/*
 * Extensions that subscribe a Completable through subscribeOnIo and deliver its completion or
 * error on the Android main thread.
 */
package app.rx2

import app.rxjava.schedulers.subscribeOnIo
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable

fun Completable.subscribeIoObserveMain(): Completable {
    return this
        .subscribeOnIo()
        .observeOnMain()
}

fun Completable.observeOnMain(): Completable {
    return this.observeOn(AndroidSchedulers.mainThread())
}
