/*
 * Supplies the app id, scope and redirect settings per platform for WECHAT, WEIBO and QQ.
 */
package app.share

import app.share.config.SnsPlatformConfig
import sns.SnsPlatform

class PlatformConfigs {
    /**
     * A new map is built on every read of this property.
     */
    val platformConfigs: Map<SnsPlatform, SnsPlatformConfig>
        get() = mapOf(
            SnsPlatform.WECHAT to SnsPlatformConfig(
                appId = "YOUR_WECHAT_APP_ID",
                scope = "snsapi_userinfo",
            ),
            SnsPlatform.WEIBO to SnsPlatformConfig(
                appId = "YOUR_WEIBO_APP_KEY",
                scope = listOf(
                    "email",
                    "direct_messages_read",
                    "direct_messages_write",
                    "friendships_groups_read",
                    "friendships_groups_write",
                    "statuses_to_me_read",
                    "follow_app_official_microblog",
                    "invitation_write",
                ).joinToString(","),
                redirectUrl = "http://weibo.callback.example",
            ),
            SnsPlatform.QQ to SnsPlatformConfig(
                appId = "YOUR_QQ_APP_ID",
            ),
        )
}
