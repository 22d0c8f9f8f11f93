/*
 * Adds subscribeOnIo, which moves a Maybe's subscription onto RxJava's io scheduler.
 */
package app.rxjava.schedulers

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.schedulers.Schedulers

fun <T> Maybe<T>.subscribeOnIo(): Maybe<T> = this.subscribeOn(Schedulers.io())
