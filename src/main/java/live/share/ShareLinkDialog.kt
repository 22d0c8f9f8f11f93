/*
 * A share sheet that fills its own share content from the signed-in user's profile and room when
 * it is created, so callers do not need to call setShareContent.
 */
package live.share

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.headframe.Url
import fm.qingting.live.R
import app.util5.ErrorHandler
import app.util5.HostConfig
import app.util5.ToastHelper
import app.util5.UserManager

class ShareLinkDialog(
    activity: FragmentActivity,
    toastMaker: dagger.Lazy<ToastHelper>,
    errorHandler: dagger.Lazy<ErrorHandler>,
    private val globalConfigManager: HostConfig,
    private val mUserManager: UserManager
): ShareBaseDialog(activity, toastMaker, errorHandler) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The default title uses the nickname, or an empty one when there is no profile. The
        // default url is the live show page with the user id, so user id 42 gives ?id=42.
        var title = context.getString(R.string.live_title, mUserManager.userInfo2?.nickName ?: "")
        var desc = context.getString(R.string.program_share_desc)
        val cover = mUserManager.userInfo2?.avatar.orEmpty()
        var url = Uri.parse(Url.M_ZHIBO_LIVESHOW).buildUpon()
            .appendQueryParameter("id", mUserManager.userId).build().toString()
        val room = mUserManager.room
        // A room with a current show replaces the url with its liveshowUrl. Otherwise, a non-empty
        // forecast list switches the title and description to the first forecast and keeps the
        // default url.
        if (room != null) {
            if (room.current != null) {
                url = room.liveshowUrl.orEmpty()
            } else if (room.forecasts.orEmpty().size > 0) {
                title = context.getString(R.string.forecast_title, mUserManager.userInfo2?.nickName ?:"", room.forecasts!![0].title)
                desc = context.getString(R.string.forecast_desc, mUserManager.userInfo2?.nickName.orEmpty())
            }

        }
        // The chosen url passes through replaceHost before it is stored.
        setShareContent(title, desc, cover, globalConfigManager.replaceHost(url))
    }

    companion object
}
