package chat

import android.net.Uri
import app.im.provider.BannerMessageProvider
import app.im.provider.LinkMessageProvider
import app.im.provider.PrivateConversationBadgeProvider
import app.im.provider.TextMessageProvider
import app.util3.JsonUtils
import app.util5.UserManager
import fm.qingting.live.im.api.IMApiService
import fm.qingting.live.im.api.response.IMUser
import fm.qingting.live.im.msg.BannerMessage
import fm.qingting.live.im.msg.LinkMessage
import fm.qingting.live.im.msg.MessageExtraInfo
import fm.qingting.live.im.msg.TextMessage
import fm.qingting.live.im.msg.ThumbnailMessage
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.UserInfo
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Keeps the IM connection in step with the login: registers the app's message types and their
 * providers, connects with the server's IM token once a user is logged in (asking for a fresh token
 * once when the IM service rejects it) and logs out with the user. The kit asks it for the users it
 * shows; their extra holds {badges, pinned} for PrivateConversationBadgeProvider.
 */
@Singleton
class IMConnectionManager @Inject constructor(
    private val userManager: UserManager,
    private val imApiService: IMApiService
) {
    private val pendingUsers = ConcurrentHashMap.newKeySet<String>()
    private var connecting: Disposable? = null

    init {
        RongIM.registerMessageType(TextMessage::class.java)
        RongIM.registerMessageType(LinkMessage::class.java)
        RongIM.registerMessageType(BannerMessage::class.java)
        RongIM.registerMessageType(ThumbnailMessage::class.java)
        RongIM.registerMessageTemplate(TextMessageProvider())
        RongIM.registerMessageTemplate(LinkMessageProvider())
        RongIM.registerMessageTemplate(BannerMessageProvider())
        RongIM.registerConversationTemplate(PrivateConversationBadgeProvider())
        RongIM.setUserInfoProvider({ fetchUserInfo(it) }, true)
        userManager.observeLoginState().subscribe({ if (it) connect() else disconnect() }, { it.printStackTrace() })
        if (userManager.isLoggedIn()) connect()
    }

    fun connect() {
        connect(false)
    }

    private fun connect(force: Boolean) {
        connecting?.dispose()
        connecting = imApiService.getIMToken(force)
            .subscribeOn(Schedulers.io())
            .subscribe({ token ->
                RongIM.connect(token.token, object : RongIMClient.ConnectCallback() {
                    override fun onSuccess(userId: String) {
                    }

                    override fun onError(errorCode: RongIMClient.ErrorCode) {
                    }

                    override fun onTokenIncorrect() {
                        if (!force) connect(true)
                    }
                })
            }, { it.printStackTrace() })
    }

    fun disconnect() {
        connecting?.dispose()
        RongIM.getInstance().logout()
    }

    /** Null now; the user comes into the kit's cache once the server has answered. */
    private fun fetchUserInfo(userId: String): UserInfo? {
        if (!pendingUsers.add(userId)) return null
        imApiService.getUserInfo(userId)
            .subscribeOn(Schedulers.io())
            .doFinally { pendingUsers.remove(userId) }
            .subscribe({ RongIM.getInstance().refreshUserInfoCache(toUserInfo(userId, it)) }, { it.printStackTrace() })
        return null
    }

    private fun toUserInfo(userId: String, user: IMUser): UserInfo {
        val info = UserInfo(user.userId ?: userId, user.name, user.avatar?.let { Uri.parse(it) })
        info.extra = JsonUtils.toJson(MessageExtraInfo(user.badges, user.pinned))
        return info
    }
}
