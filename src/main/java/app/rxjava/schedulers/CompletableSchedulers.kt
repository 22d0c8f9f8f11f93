package app.rxjava.schedulers

import io.reactivex.rxjava3.core.Completable
import nj.a_2

/**
 * Only the subscription is moved to a_2.d(); downstream threading is not set here.
 */
fun Completable.subscribeOnIo(): Completable = this.subscribeOn(a_2.d())
