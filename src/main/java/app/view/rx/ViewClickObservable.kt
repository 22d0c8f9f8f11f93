/*
 * Turns clicks on a view into an RxJava Observable of Unit. Each subscription installs a listener
 * that emits to its observer, and disposing it clears the view's click listener.
 */
package app.view.rx

import android.view.View
import threading.checkMainThread
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

internal class ViewClickObservable(
    private val view: View
) : Observable<Unit>() {
    override fun subscribeActual(observer: Observer<in Unit>) {
        // When this check returns false, no listener is installed.
        if (!checkMainThread(observer)) return

        val listener = ViewClickDisposable(view, observer)
        observer.onSubscribe(listener)
        // This replaces any listener already on the view.
        view.setOnClickListener(listener)
    }

    private class ViewClickDisposable(
        private val view: View,
        private val observer: Observer<in Unit>
    ) : MainThreadDisposable(), View.OnClickListener {

        override fun onClick(v: View) {
            if (!isDisposed) observer.onNext(Unit)
        }

        override fun onDispose() {
            view.setOnClickListener(null)
        }

    }

}
