/*
 * Prepares flow collectors for context-aware emission and runs suspend blocks under a coroutine
 * context's thread-context state. asSafeFlow returns SendingCollector and NopCollector as they are
 * and wraps every other collector in UndispatchedContextCollector. invokeWithContext installs the
 * context's thread-local elements, starts the block undispatched, and then restores those
 * elements.
 */
package app.flow

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.e_2
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.threadContextElements
import kotlinx.coroutines.internal.updateThreadContext

fun <T> asSafeFlow(collector: e_2<T>, context: CoroutineContext): e_2<T> {
    return wrapSafeFlow(collector, context)
}

private fun <T> wrapSafeFlow(collector: e_2<T>, context: CoroutineContext): e_2<T> {
    when (collector) {
        is SendingCollector<*>,
        is NopCollector -> return collector
        else -> return UndispatchedContextCollector<T>(collector, context)
    }
}

suspend fun <T, V> invokeWithContext(
    context: CoroutineContext,
    value: V,
    oldState: Any? = threadContextElements(context),
    block: suspend (V) -> T
): T = suspendCoroutineUninterceptedOrReturn { continuation ->
    val newState = updateThreadContext(context, oldState)
    // The finally block restores thread state both when the block throws and when it suspends,
    // because startCoroutineUninterceptedOrReturn returns as soon as the block suspends.
    try {
        block.startCoroutineUninterceptedOrReturn(value, StackFrameContinuation(continuation, context))
    } finally {
        restoreThreadContext(context, newState)
    }
}
