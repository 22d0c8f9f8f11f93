package app.rxjava.schedulers

import io.reactivex.rxjava3.core.l_2
import nj.a_2

/**
 * Uses the same a_2.d() as the Completable, Flowable and Single variants.
 */
fun <T> l_2<T>.subscribeOnIo(): l_2<T> = this.o(a_2.d())
