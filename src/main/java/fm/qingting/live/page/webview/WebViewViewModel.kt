/*
 * Keeps the url, refresh flag and page title for WebViewActivity across configuration changes. The
 * title comes either from the caller, as a fixed title, or from later updateTitle calls.
 */
package fm.qingting.live.page.webview

import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class WebViewViewModel : ViewModel() {
    var url: String = ""
        private set
    private var titleLocked = false
    var shouldRefresh = true
        private set

    private val titleData = MutableLiveData<String?>()
    val titleLiveData: LiveData<String?> get() = titleData

    // A non-empty title given here is kept; later updateTitle calls are ignored
    fun loadUrl(url: String, shouldRefresh: Boolean, title: String? = "") {
        this.url = url
        this.shouldRefresh = shouldRefresh
        if (TextUtils.isEmpty(title)) {
            return
        }
        titleData.value = title
        titleLocked = true
    }

    /**
     * Takes effect only when loadUrl received a null or empty title.
     */
    fun updateTitle(title: String) {
        if (titleLocked) {
            return
        }
        titleData.value = title
    }

    val urlPath: String get() = Uri.parse(url)?.path ?: ""
}
