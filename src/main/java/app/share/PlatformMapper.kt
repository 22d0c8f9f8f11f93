/*
 * Converts between the app.sns.SnsPlatform enum and the library's sns.SnsPlatform enum in both
 * directions. Each when has no else, so adding a constant to either enum fails to compile until it
 * is mapped here.
 */
package app.share

import sns.SnsPlatform

object PlatformMapper {
    fun toPlatform(sns: app.sns.SnsPlatform): SnsPlatform = when (sns) {
        app.sns.SnsPlatform.WECHAT -> SnsPlatform.WECHAT
        app.sns.SnsPlatform.QQ -> SnsPlatform.QQ
        app.sns.SnsPlatform.WEIBO -> SnsPlatform.WEIBO
    }

    /**
     * Yields the type string of the matching app.sns constant.
     */
    fun toSnsName(platform: SnsPlatform): String = when (platform) {
        SnsPlatform.WECHAT -> app.sns.SnsPlatform.WECHAT.type
        SnsPlatform.QQ -> app.sns.SnsPlatform.QQ.type
        SnsPlatform.WEIBO -> app.sns.SnsPlatform.WEIBO.type
    }

    fun toSnsType(platform: SnsPlatform): app.sns.SnsPlatform = when (platform) {
        SnsPlatform.WECHAT -> app.sns.SnsPlatform.WECHAT
        SnsPlatform.QQ -> app.sns.SnsPlatform.QQ
        SnsPlatform.WEIBO -> app.sns.SnsPlatform.WEIBO
    }
}
