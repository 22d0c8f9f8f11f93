/*
 * Shortcuts that put RxJava subscription on the io scheduler or put delivery on the Android main
 * thread, for Single and Observable.
 */
package app.util2

import app.rx.IoMainTransformer
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * 快捷处理：子线程IO，切换到主线程
 */
fun <T> Single<T>.applyIoToMain(): Single<T> {
    // All threading here comes from IoMainTransformer.create.
    val s = this.compose(IoMainTransformer.create<T>())
    return s
}

fun <T> Observable<T>.subscribeOnIoObservable(): Observable<T> {
    // subscribeOn sets the thread where upstream subscription and emission start; a later
    // observeOn can still move delivery elsewhere.
    val observable = this
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
    return observable
}

fun <T> Single<T>.subscribeOnIoSingle(): Single<T> {
    val observable = this
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
    return observable
}

fun <T> Observable<T>.observeOnMainObservable(): Observable<T> {
    // observeOn affects only the operators and subscribers placed after it in the chain.
    val observable = this
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
    return observable
}

fun <T> Single<T>.observeOnMainSingle(): Single<T> {
    val observable = this
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
    return observable
}
