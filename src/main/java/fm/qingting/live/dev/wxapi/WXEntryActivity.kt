package fm.qingting.live.dev.wxapi

/**
 * Adds no behaviour. It exposes wechat.WXEntryActivity under this package and class name.
 */
class WXEntryActivity : wechat.WXEntryActivity() {
}
