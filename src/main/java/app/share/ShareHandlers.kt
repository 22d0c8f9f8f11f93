/*
 * Gets a client for QQ, WECHAT or WEIBO by passing that platform and the caller's activity to
 * SnsManager.authorize. Nothing is cached here, so each call authorizes again.
 */
package app.share

import sns.SnsClient
import sns.SnsManager
import sns.SnsPlatform

class ShareHandlers {
    fun getQqHandler(activity: androidx.fragment.app.FragmentActivity): SnsClient =
        SnsManager.authorize(SnsPlatform.QQ, activity)

    fun getWechatHandler(activity: androidx.fragment.app.FragmentActivity): SnsClient =
        SnsManager.authorize(SnsPlatform.WECHAT, activity)

    fun getWeiboHandler(activity: androidx.fragment.app.FragmentActivity): SnsClient =
        SnsManager.authorize(SnsPlatform.WEIBO, activity)
}
