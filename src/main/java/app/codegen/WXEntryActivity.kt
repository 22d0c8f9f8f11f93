/*
 * Receives the WeChat SDK's callbacks and turns each response into a call on the shared
 * WechatSnsApi client. Both onCreate and onNewIntent pass the launching intent to that client,
 * which calls back into onReq or onResp. onResp sorts login and share responses by error code into
 * success, cancel or error, then closes the activity.
 */
package app.codegen

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import sns.SnsManager
import sns.SnsPlatform

open class WXEntryActivity : FragmentActivity(), IWXAPIEventHandler {

    /**
     * Fetched from SnsManager on first use. The cast throws ClassCastException if the WECHAT
     * client is some other type.
     */
    private val api: WechatSnsApi by lazy {
        SnsManager.authorize(SnsPlatform.WECHAT, this) as WechatSnsApi
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api.handleIntent2(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent keeps getIntent in step with the response now being handled.
        setIntent(intent)
        api.handleIntent2(intent, this)
    }

    override fun onReq(req: BaseReq?) {
        // ignored
    }

    override fun onResp(resp: BaseResp) {
        when (resp) {
            is SendAuth.Resp -> {
                when (resp.errCode) {
                    BaseResp.ErrCode.ERR_OK -> api.onAuthSuccess(resp.code)
                    BaseResp.ErrCode.ERR_AUTH_DENIED -> api.onAuthError(resp.errCode, resp.errStr)
                    BaseResp.ErrCode.ERR_USER_CANCEL -> api.onAuthCancel()
                    else -> api.onAuthError(resp.errCode, resp.errStr)
                }
            }
            is SendMessageToWX.Resp -> {
                when (resp.errCode) {
                    BaseResp.ErrCode.ERR_OK -> api.onShareSuccess()
                    BaseResp.ErrCode.ERR_AUTH_DENIED -> api.onShareError(resp.errCode, resp.errStr)
                    BaseResp.ErrCode.ERR_USER_CANCEL -> api.onShareCancel()
                    else -> api.onShareError(resp.errCode, resp.errStr)
                }
            }
        }
        // Runs after every response, even one that matches neither branch, so the screen closes
        // once a callback is handled.
        finish()
    }
}
