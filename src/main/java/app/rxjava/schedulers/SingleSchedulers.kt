package app.rxjava.schedulers

import io.reactivex.rxjava3.core.e0_2
import nj.a_2

/**
 * Uses the same a_2.d() as the Completable, Flowable and Maybe variants.
 */
fun <T> e0_2<T>.subscribeOnIo(): e0_2<T> = this.G(a_2.d())
