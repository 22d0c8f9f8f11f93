package app.im.provider

import app.util3.JsonUtils
import fm.qingting.live.im.msg.MessageExtraInfo
import io.rong.imkit.RongIM
import io.rong.imkit.model.UIConversation
import io.rong.imkit.userInfoCache.RongUserInfoManager

// Reads the extra info of the other participant: the sender, unless that is the current user.
fun UIConversation.parseExtraInfo(): MessageExtraInfo? {
    // A null or empty sender ID falls back to the target ID.
    val userInfo = RongUserInfoManager.getInstance().getUserInfo(if (!conversationSenderId.isNullOrEmpty() &&
                                                                         conversationSenderId != RongIM.getInstance()
        .currentUserId) conversationSenderId else conversationTargetId)
    // Missing user info or empty extra data returns null without parsing any JSON.
    return if (userInfo == null || userInfo.extra.isNullOrEmpty()) null else
        JsonUtils.fromJson(
            userInfo.extra, MessageExtraInfo::class.java)
}
