/*
 * Re-declares the imported base entry activity in this package without adding any behavior.
 */
package fm.qingting.live.wxapi

import app.codegen.WXEntryActivity as BaseWXEntryActivity

class WXEntryActivity : BaseWXEntryActivity() {
}
