/*
 * Platforms, each with a type code string, an icon drawable and a display name resource.
 */
package app.sns

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes
import app.R

@Keep
enum class SnsPlatform(val type: String, @DrawableRes val resId: Int, @StringRes val snsNameId: Int) {

    QQ("2",R.drawable.ic_qq, R.string.sns_qq),
    WECHAT("3",R.drawable.ic_wechat, R.string.sns_wechat),
    WEIBO("0",R.drawable.ic_weibo, R.string.sns_weibo);

}
