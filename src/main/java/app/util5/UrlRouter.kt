package app.util5

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.navigation.Navigator
import fm.qingting.live.page.forecast.ForecastActivity
import javax.inject.Inject

/**
 * Opens the links that pushes, messages, cards and web pages carry. A scheme link goes to the
 * screen of whichever app handles it; a web link is left to the caller (a web view loads it
 * itself), except in openUrl, whose second link opens in the web page screen.
 */
class UrlRouter @Inject constructor(
    private val mActivity: FragmentActivity,
    private val mNavigator: Navigator
) {

    /**
     * Returns true when the link was opened. A message-center link (path /notifyCenter/...) opens
     * that screen, a host page link (path /forecast?page_type=LIVE_SHOW or FORECAST, /setting,
     * /userInfo, /relationship, /roomManage, /guild, /notice) opens that page; blank links, web
     * links and links no app handles give false.
     */
    fun handleUrl(url: String): Boolean {
        if (url.isBlank() || isWebLink(url)) {
            return false
        }
        val uri = Uri.parse(url)
        if (uri.path.orEmpty().startsWith("/notifyCenter")) {
            // The message center picks its page from the link's path and query.
            mNavigator.openMessageCenter(url)
            return true
        }
        val page: (() -> Unit)? = when (uri.path) {
            "/forecast" -> ForecastActivity.PageType.values().firstOrNull { it.name == uri.getQueryParameter("page_type") }
                ?.let { type -> { mNavigator.navigateToForecast(type, uri.getQueryParameter("pid")) } }
            "/setting" -> mNavigator::openSettings
            "/userInfo" -> mNavigator::openUserInfo
            "/relationship" -> mNavigator::openRelationship
            "/roomManage" -> mNavigator::openRoomManage
            "/guild" -> mNavigator::openGuild
            "/notice" -> mNavigator::editNotice
            else -> null
        }
        if (page != null) {
            page()
            return true
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (intent.resolveActivity(mActivity.packageManager) == null) {
            return false
        }
        mActivity.startActivity(intent)
        return true
    }

    /**
     * Tries the scheme link first, then the web link. onOpened runs only when one of them opened.
     * fragmentManager is the caller's, for a link shown over its page.
     */
    fun openUrl(
        fragmentManager: FragmentManager?,
        scheme: String?,
        url: String?,
        onOpened: (() -> Unit)? = null
    ): Boolean {
        val opened = (scheme != null && handleUrl(scheme)) || (url != null && openWebLink(url))
        if (opened) {
            onOpened?.invoke()
        }
        return opened
    }

    fun open(fragmentManager: FragmentManager?, schemaLink: String, msgLink: String): Boolean =
        openUrl(fragmentManager, schemaLink, msgLink)

    private fun openWebLink(url: String): Boolean {
        if (!isWebLink(url)) {
            return false
        }
        mNavigator.openWebUrl(url)
        return true
    }

    private fun isWebLink(url: String): Boolean {
        val scheme = Uri.parse(url).scheme?.lowercase()
        return scheme == "http" || scheme == "https"
    }
}
