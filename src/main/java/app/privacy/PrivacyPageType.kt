/*
 * Each privacy page has a string key passed to loadPage and a string resource id for its title.
 */
package app.privacy

import fm.qingting.live.R

enum class PrivacyPageType(val type: String, val titleRes: Int) {
    BASE_INFO("base_info", R.string.privacy_page_title_base_info),
    TRADE_INFO("trade_info", R.string.privacy_page_title_trade_info),
    USER_INFO("use_info", R.string.privacy_page_title_user_info),
    DEVICE_INFO("device_info", R.string.privacy_page_title_device_info),
}
