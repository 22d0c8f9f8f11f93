/*
 * Starts or resumes coroutines through their context's interceptor with cancellable resumption. If
 * starting throws, the private helper fails the given continuation before rethrowing, so both that
 * continuation and the caller see the error.
 */
package app.coroutine.util

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

@InternalCoroutinesApi
fun <R, T> (suspend R.() -> T).startCoroutineCancellable(
    receiver: R, completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) {
    try {
        // Creates the coroutine with completion as its end point, wraps it with the interceptor
        // and resumes it with Unit; onCancellation goes to the cancellable resume.
        createCoroutineUnintercepted(receiver, completion).intercepted()
            .resumeCancellableWith(Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
        resumeWithException(completion, e)
    }
}

@InternalCoroutinesApi
fun Continuation<Unit>.resumeCancellable(caller: Continuation<*>) {
    try {
        val delegate = this.intercepted()
        delegate.resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        resumeWithException(caller, e)
    }
}

// Fails the caller with the exception, then rethrows it.
private fun resumeWithException(caller: Continuation<*>, e: Throwable) {
    caller.resumeWith(Result.failure(e))
    throw e
}
