package app.rxjava.schedulers

import io.reactivex.rxjava3.core.g_2
import nj.a_2

/**
 * Uses the same a_2.d() as the Completable, Maybe and Single variants.
 */
fun <T> g_2<T>.subscribeOnIo(): g_2<T> = this.A(a_2.d())
