package fm.qingting.live.page.record

import app.rx2.observeOnMain
import io.reactivex.rxjava3.core.Observable

/** The record pages call app.rx2's observeOnMain as a function of the stream. */
internal fun <T : Any> observeOnMain(source: Observable<T>): Observable<T> = source.observeOnMain()
