package util

import android.webkit.URLUtil

/**
 * Tells web addresses (http or https) from other strings such as local file paths.
 */
object UrlHelper {
    fun isUrl(url: String?): Boolean = URLUtil.isNetworkUrl(url)
}
