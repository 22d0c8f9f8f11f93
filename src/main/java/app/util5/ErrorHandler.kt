/*
 * Turns errors into toast messages, and as a CoroutineExceptionHandler context element it also
 * receives uncaught coroutine failures. Every entry point goes through showError, which ignores
 * cancellations, logs the error and shows the resolved text. That text prefers the error's own
 * message, then the given default, then the unknown-error string.
 */
package app.util5

import android.content.Context
import android.text.TextUtils
import app.R
import app.logging.Logger2
import fm.qingting.live.api.common.ApiResponseException
import fm.qingting.lib.common.tool.NetworkMonitor
import io.reactivex.rxjava3.exceptions.CompositeException
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ErrorHandler(
    private val context: Context,
    private val toastMaker: ToastHelper,
    private val networkMonitor: NetworkMonitor
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    fun showError(throwable: Throwable, defaultMessage: String) {
        // Cancellations are neither logged nor shown, and Kotlin coroutine cancellations fall
        // under this Java type as well.
        if (throwable is CancellationException) {
            return
        }

        Logger2.logError(throwable, defaultMessage)

        val message = resolveErrorMessage(throwable, defaultMessage)
        toastMaker.show(message, 0)
    }

    /**
     * 优先使用api返回的错误提示
     */
    private fun resolveErrorMessage(throwable: Throwable, defaultMessage: String): String {
        // For example, an IOException while offline yields the not-connected string. If the
        // resolved message is null or empty, defaultMessage is used instead.
        val message: String? = getErrorMessage(throwable)
        if (!message.isNullOrEmpty()) {
            return message
        }

        if (!TextUtils.isEmpty(defaultMessage)) {
            return defaultMessage
        }

        return context.getString(R.string.error_unknown)
    }

    /**
     * A CompositeException is reduced to its last inner error. An ApiResponseException keeps its
     * own message even when offline; for any other error, being offline replaces its message.
     */
    private fun getErrorMessage(throwable: Throwable): String? {
        var t = throwable
        if (t is CompositeException) {
            val size = t.size()
            if (size > 0) {
                t = t.exceptions[size - 1]
            }
        }

        if (t is ApiResponseException) {
            return t.message
        } else if (!networkMonitor.isConnected()) {
            return context.getString(R.string.error_message_network_not_connect)
        }

        return t.message
    }

    /**
     * Uncaught coroutine errors are shown with the unknown-error default.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        showDefaultError(exception)
    }

    fun showDefaultError(throwable: Throwable) {
        showError(throwable, context.getString(R.string.error_unknown))
    }

    fun showErrorRes(throwable: Throwable, resId: Int) {
        val defaultMessage = context.getString(resId)
        showError(throwable, defaultMessage)
    }
}
