/*
 * Adds subscribeOnIo, which moves a Single's subscription onto RxJava's io scheduler.
 */
package app.rxjava.schedulers

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

fun <T> Single<T>.subscribeOnIo(): Single<T> = this.subscribeOn(Schedulers.io())
