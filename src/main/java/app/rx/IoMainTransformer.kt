/*
 * Moves a Single's subscription onto the RxJava io scheduler and delivers its result on the
 * Android main thread. The private constructor leaves create as the only way to get one.
 */
package app.rx

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer
import io.reactivex.rxjava3.core.Single

class IoMainTransformer<T> private constructor() : SingleTransformer<T, T> {

    override fun apply(upstream: Single<T>): SingleSource<T> =
        upstream
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())

    companion object {

        fun <T> create(): IoMainTransformer<T> {
            return IoMainTransformer()
        }
    }

}
