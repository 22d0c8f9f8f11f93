/*
 * Swaps loading, error and empty placeholder views in and out of any ViewGroup. Each placeholder
 * is marked by a tag constant. showState finds the tagged children, removes the other two states
 * and attaches the requested one. It reuses an existing tagged child first, then a caller-supplied
 * view, then a default state view. clearState removes all three placeholders.
 */
package app.media

import android.view.View
import android.view.ViewGroup
import app.R
import app.ui.state.EmptyStateView
import app.ui.state.ErrorStateView
import app.ui.state.ErrorView
import app.ui.state.LoadingStateView
import fm.qingting.live.api.common.ApiResponseException
import java.io.IOException

/**
 * addView fails for a view that already has a parent, so the view is detached first. A view
 * already in this group moves to the end and draws above its siblings.
 */
fun ViewGroup.swapView(view: View) {
    (view.parent as? ViewGroup)?.removeView(view)
    addView(view)
}

/**
 * A non-empty message wins. Otherwise an IOException gives the network text, and an
 * ApiResponseException gives its own msg or, if that is empty, the server text. Anything else,
 * including null, gives the server text.
 */
fun ViewGroup.showError(retry: () -> Unit, t: Throwable?, message: String? = null, errorView: View? = null) {
    val errorMessage = if (!message.isNullOrEmpty()) message else
        when(t) {
            is IOException -> resources.getString(R.string.error_api_page_network)
            is ApiResponseException -> {
                if (t.msg.isNullOrEmpty()) resources.getString(R.string.error_api_page_server) else t.msg
            }
            else -> resources.getString(R.string.error_api_page_server)
    }
    showState(TAG_ERROR_VIEW, errorView, retry, errorMessage)
}

fun ViewGroup.clearState() {
    showState(null, null)
}

fun ViewGroup.showEmpty(emptyView: View? = null) {
    showState(TAG_EMPTY_VIEW, emptyView)
}

fun ViewGroup.showLoading(loadingView: View? = null) {
    showState(TAG_LOADING_VIEW, loadingView)
}

/**
 * Scans every child. If two children share a tag, the later one is kept.
 */
private fun ViewGroup.showState(state: String?, view: View?, retryCallback: (() -> Unit)? = null, errorMessage: String? = null) {
    val children = childCount
    var loadingView: View? = null
    var errorView: View? = null
    var emptyView: View? = null
    for (i in 0 until children) {
        val child = getChildAt(i)
        when {
            child.tag == TAG_LOADING_VIEW -> loadingView = child
            child.tag == TAG_ERROR_VIEW -> errorView = child
            child.tag == TAG_EMPTY_VIEW -> emptyView = child
        }
    }

    // A null state falls to else and only removes views.
    when(state) {
        TAG_LOADING_VIEW -> {
            errorView?.let { removeView(it) }
            emptyView?.let { removeView(it) }
            // An existing tagged view wins over the passed view, so a view passed while one is
            // already shown is ignored.
            swapView(loadingView ?: (view ?: LoadingStateView(context)).apply { tag = TAG_LOADING_VIEW })
        }

        TAG_ERROR_VIEW -> {
            loadingView?.let { removeView(it) }
            emptyView?.let { removeView(it) }
            // The apply block runs only for a newly made or passed view, so a reused error view
            // keeps the retry listener and message it was first given. Views that do not implement
            // ErrorView get only the tag.
            swapView(errorView ?: (view ?: ErrorStateView(context)).apply {
                tag = TAG_ERROR_VIEW
                if (this is ErrorView) {
                    setReloadListener { retryCallback?.invoke() }
                    setErrorMessage(errorMessage)
                }
            })
        }
        TAG_EMPTY_VIEW -> {
            loadingView?.let { removeView(it) }
            errorView?.let { removeView(it) }
            swapView(emptyView ?: (view ?: EmptyStateView(context)).apply { tag = TAG_EMPTY_VIEW })
        }
        else -> {
            loadingView?.let { removeView(it) }
            errorView?.let { removeView(it) }
            emptyView?.let { removeView(it) }
        }
    }
}

/**
 * Children are matched by equality against these tags, so the three values must stay distinct.
 */
private const val TAG_LOADING_VIEW = "TAG_LOADING_VIEW"
private const val TAG_ERROR_VIEW = "TAG_ERROR_VIEW"
private const val TAG_EMPTY_VIEW = "TAG_EMPTY_VIEW"
