/*
 * Starts suspend blocks directly on the current thread, skipping the dispatcher, and turns their
 * immediate outcome into either the suspension marker or a finished value. The first function
 * reports its result through a plain continuation. The two ScopeCoroutine extensions instead
 * finish the scope coroutine with makeCompletingOnce and return its final state, so a caller can
 * return that state straight from a suspend function. The suppression lets this file reach members
 * that kotlinx.coroutines keeps internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine.util

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

// Runs the block right away in the completion's thread context, without dispatching.
fun <R, T> (suspend R.() -> T).startCoroutineUndispatched(
    receiver: R, completion: Continuation<T>
) {
    val actualCompletion = probeCoroutineCreated(completion)
    // Thread-context elements are set only around the synchronous start; restoring them in finally
    // keeps them from leaking to the calling thread even when the block throws.
    val start = try {
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        actualCompletion.resumeWithException(e)
        return
    }
    // Any value other than the suspension marker means the block finished without suspending, so
    // completion must be resumed here; otherwise the block resumes completion itself later.
    if (start !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resume(start as T)
    }
}

internal fun <T, R> ScopeCoroutine<T>.undispatchedOrReturn(receiver: R, block: suspend R.() -> T): Any? {

    val result: Any? = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }

    return when {
        result === COROUTINE_SUSPENDED -> COROUTINE_SUSPENDED
        else -> {
            // Completing the scope may still have to wait for child jobs. In that case the caller
            // suspends, and the coroutine delivers the result later.
            val state = this.makeCompletingOnce(result)
            when {
                state === COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
                state is CompletedExceptionally -> throw state.cause
                else -> state.unboxState()
            }
        }
    }
}

// A timeout of this very coroutine is not rethrown; the block's own result is used instead.
internal fun <T, R> ScopeCoroutine<T>.undispatchedWithTimeout(receiver: R, block: suspend R.() -> T): Any? {
    val result: Any? = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }

    return when {
        result === COROUTINE_SUSPENDED -> COROUTINE_SUSPENDED
        else -> {
            val state = this.makeCompletingOnce(result)
            when {
                state === COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
                state is CompletedExceptionally -> {
                    val timeout = state.cause
                    // Only a timeout raised for this very coroutine is swallowed. A timeout owned
                    // by another coroutine, such as an outer one, fails this check and is rethrown
                    // unchanged.
                    if (timeout is TimeoutCancellationException && timeout.coroutine === this) {
                        if (result is CompletedExceptionally) {
                            throw result.cause
                        } else {
                            result
                        }
                    } else {
                        throw timeout
                    }
                }
                else -> state.unboxState()
            }
        }
    }
}
