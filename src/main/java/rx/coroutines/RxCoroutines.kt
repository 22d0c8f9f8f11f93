/*
 * Turns RxJava Completable and Single sources into suspending calls. Each call subscribes once and
 * resumes the coroutine with the value, Unit or the error. It also registers the Rx Disposable so
 * that cancelling the coroutine disposes the subscription.
 */
package rx.coroutines

import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.SingleSource
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import io.reactivex.rxjava3.disposables.Disposable

suspend fun awaitComplete(completable: CompletableSource) =
    suspendCancellableCoroutine<Unit> { continuation ->
        completable.subscribe(object : CompletableObserver {
            override fun onComplete() {
                continuation.resume(Unit)
            }

            override fun onSubscribe(d: Disposable) {
                continuation.disposeOnCancel(d)
            }

            override fun onError(e: Throwable) {
                continuation.resumeWithException(e)
            }
        })
    }

/**
 * T is bound to Any because a Single never emits null, so the resumed value is never null.
 */
suspend fun <T : Any> awaitSingle(single: SingleSource<T>) = suspendCancellableCoroutine<T> { continuation ->
    single.subscribe(object : SingleObserver<T> {
        override fun onSuccess(t: T) {
            continuation.resume(t)
        }

        override fun onSubscribe(d: Disposable) {
            continuation.disposeOnCancel(d)
        }

        override fun onError(e: Throwable) {
            continuation.resumeWithException(e)
        }
    })
}

/**
 * The dispose runs only if the coroutine is cancelled. Any resume that reaches an already
 * cancelled continuation is ignored.
 */
fun CancellableContinuation<*>.disposeOnCancel(disposable: Disposable) {
    invokeOnCancellation {
        disposable.dispose()
    }
}
