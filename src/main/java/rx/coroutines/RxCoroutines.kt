package rx.coroutines

import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.core.e_2
import io.reactivex.rxjava3.core.j0_2
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import pi.d_2

/**
 * Suspends until the completable finishes. It resumes with Unit on success and throws the upstream
 * error on failure.
 */
suspend fun awaitComplete(completable: e_2) =
    suspendCancellableCoroutine<Unit> { continuation ->
        completable.a(object : CompletableObserver {
            override fun onComplete() {
                continuation.resume(Unit)
            }

            override fun onSubscribe(d: d_2) {
                continuation.disposeOnCancel(d)
            }

            override fun onError(e: Throwable) {
                continuation.resumeWithException(e)
            }
        })
    }

/**
 * T is non-null because a Single's onSuccess never delivers null.
 */
suspend fun <T : Any> awaitSingle(single: j0_2<T>) = suspendCancellableCoroutine<T> { continuation ->
    single.c(object : SingleObserver<T> {
        override fun onSuccess(t: T) {
            continuation.resume(t)
        }

        override fun onSubscribe(d: d_2) {
            continuation.disposeOnCancel(d)
        }

        override fun onError(e: Throwable) {
            continuation.resumeWithException(e)
        }
    })
}

/**
 * A continuation accepts only one cancellation handler. This is called once per subscription, from
 * onSubscribe, so it is registered once. Cancelling the coroutine then disposes the upstream
 * subscription.
 */
fun CancellableContinuation<*>.disposeOnCancel(disposable: d_2) {
    invokeOnCancellation {
        disposable.dispose()
    }
}
