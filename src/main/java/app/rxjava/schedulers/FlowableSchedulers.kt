/*
 * Adds subscribeOnIo, which moves a Flowable's subscription onto RxJava's io scheduler.
 */
package app.rxjava.schedulers

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.schedulers.Schedulers

fun <T> Flowable<T>.subscribeOnIo(): Flowable<T> = this.subscribeOn(Schedulers.io())
