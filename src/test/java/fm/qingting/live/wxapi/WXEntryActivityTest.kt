package fm.qingting.live.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import fm.qingting.live.TestBackend
import fm.qingting.live.initializer.BeforePermissionInitializer
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * WeChat's answer to an authorisation, sent to the app's WXEntryActivity the way the WeChat app sends it
 * (the OpenSDK's own classes build it; the SDK checks its token and checksum, not a signature).
 */
@RunWith(RobolectricTestRunner::class)
class WXEntryActivityTest {
    @After
    fun tearDown() = TestBackend.endAll()

    @Before
    fun start() {
        TestBackend.server
        AppInitializer.getInstance(ApplicationProvider.getApplicationContext()).initializeComponent(BeforePermissionInitializer::class.java)
    }

    private fun answer(code: String, checksum: Boolean,
                       resp: BaseResp = SendAuth.Resp().apply { this.code = code; state = "login"; errCode = BaseResp.ErrCode.ERR_OK }): Intent {
        val content = "weixin://sendresp"
        val sum = com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, "com.tencent.mm")
        return Intent(ApplicationProvider.getApplicationContext(), WXEntryActivity::class.java)
            .putExtras(Bundle().also { resp.toBundle(it) })
            .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
            .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", Build.SDK_INT)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", if (checksum) sum else sum.reversedArray())
    }

    @Test
    fun authorisationAnswerReachesOnRespAndClosesWhileAForgedOneIsRefused() {
        // handleIntent hands the answer to onResp, which passes the code to WechatSnsApi and closes the screen.
        assertTrue(Robolectric.buildActivity(WXEntryActivity::class.java, answer("wx-code-1", true)).setup().get().isFinishing)
        // With a wrong checksum the SDK refuses the intent: onResp never runs and the screen stays.
        assertFalse(Robolectric.buildActivity(WXEntryActivity::class.java, answer("wx-code-2", false)).setup().get().isFinishing)
    }

    @Test
    fun failedShareAnswerWithoutErrorTextClosesTheScreen() {
        // WeChat often sends a failed share with no error text; onResp hands it on and the screen closes.
        val failed = SendMessageToWX.Resp().apply { errCode = BaseResp.ErrCode.ERR_SENT_FAILED; errStr = null }
        assertTrue(Robolectric.buildActivity(WXEntryActivity::class.java, answer("", true, failed)).setup().get().isFinishing)
    }
}
