/*
 * The target id and title are read from the launching intent's data URI at each use. A page opened
 * without a target id closes at once. The kit's conversation fragment is added only on a fresh
 * start.
 */
package fm.qingting.live.page.im

import android.os.Bundle
import app.databinding.ContainerBinding2
import app.navigation.Navigator
import app.util5.SharedPreferencesManager
import app.util5.UrlRouter
import chat.IMConnectionManager
import dagger.Lazy
import fm.qingting.live.R
import io.rong.imkit.fragment.ConversationFragment
import javax.inject.Inject

/**
 * The private chat page the kit opens (RongIM.startConversation: VIEW
 * rong://fm.qingting.live/conversation/private?targetId=...&title=...): the kit's conversation
 * under a title bar whose right text opens the conversation settings. The message providers route
 * links through [router].
 */
class ConversationActivity : ConversationBaseActivity<ContainerBinding2>() {

    @Inject
    lateinit var activityNavigator: Navigator

    @Inject
    lateinit var rongManager: IMConnectionManager

    /**
     * The router is created only when a message provider first calls get on it, not when the
     * activity is injected.
     */
    @Inject
    lateinit var router: Lazy<UrlRouter>

    @Inject
    lateinit var sharedPreferencesManager: SharedPreferencesManager

    /**
     * A missing data URI or parameter gives an empty string rather than null.
     */
    private val targetId: String
        get() = intent.data?.getQueryParameter("targetId").orEmpty()

    override fun getLayoutId(): Int = R.layout.container_2

    override fun getTitleText(): String? = intent.data?.getQueryParameter("title")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This exit comes before the title bar is set up, so a page with no target never wires the
        // settings action.
        if (targetId.isEmpty()) {
            finish()
            return
        }
        templateBinding?.titleBar?.setRightTextWithListener(getString(R.string.im_message_setting)) {
            activityNavigator.openConversationSettings(targetId)
        }
        // After recreation the fragment manager has already restored the conversation fragment, so
        // only a fresh start adds one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.fragment_layout, ConversationFragment()).commit()
        }
    }
}
