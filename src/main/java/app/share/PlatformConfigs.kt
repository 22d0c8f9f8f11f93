package app.share

import app.share.config.SnsPlatformConfig
import sns.SnsPlatform

/**
 * Holds the SDK settings for each supported sharing platform.
 */
class PlatformConfigs {
    /**
     * This is a getter, so every read builds a new map. Weibo scopes are joined into one
     * comma-separated string, for example "email,direct_messages_read,…".
     */
    val platformConfigs: Map<SnsPlatform, SnsPlatformConfig>
        get() = mapOf(
            SnsPlatform.WECHAT to SnsPlatformConfig(
                appKey = "YOUR_WECHAT_APP_ID",
                permission = "snsapi_userinfo",
            ),
            SnsPlatform.WEIBO to SnsPlatformConfig(
                appKey = "YOUR_WEIBO_APP_KEY",
                permission = listOf(
                    "email",
                    "direct_messages_read",
                    "direct_messages_write",
                    "friendships_groups_read",
                    "friendships_groups_write",
                    "statuses_to_me_read",
                    "follow_app_official_microblog",
                    "invitation_write",
                ).joinToString(","),
                extra = "http://weibo.callback.example",
            ),
            SnsPlatform.QQ to SnsPlatformConfig(
                appKey = "YOUR_QQ_APP_ID",
            ),
        )
}
