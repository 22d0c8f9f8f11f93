package fm.qingting.live.page.streaming

import app.rx2.observeOnMain
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/** Function forms of the main-thread helpers, as the room's view model calls them. */
internal fun <T : Any> observeOnMain(single: Single<T>): Single<T> = single.observeOnMain()

internal fun observeCompletableOnMain(completable: Completable): Completable = completable.observeOnMain()
