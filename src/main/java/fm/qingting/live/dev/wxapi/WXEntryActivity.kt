package fm.qingting.live.dev.wxapi

/**
 * Adds no behaviour. It exposes app.codegen.WXEntryActivity under this package and class name.
 */
class WXEntryActivity : app.codegen.WXEntryActivity() {
}
