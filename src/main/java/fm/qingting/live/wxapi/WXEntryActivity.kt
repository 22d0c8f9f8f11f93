package fm.qingting.live.wxapi

import wxshare.BaseWXEntryActivity

/**
 * All behaviour is inherited from BaseWXEntryActivity; this class adds nothing.
 */
class WXEntryActivity : BaseWXEntryActivity() {
}
