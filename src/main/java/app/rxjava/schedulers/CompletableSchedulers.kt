/*
 * Adds subscribeOnIo, which moves a Completable's subscription onto RxJava's io scheduler.
 */
package app.rxjava.schedulers

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers

fun Completable.subscribeOnIo(): Completable = this.subscribeOn(Schedulers.io())
