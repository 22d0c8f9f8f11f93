/*
 * The list shows the kit's conversations through RongConversationListFragment under a fixed title,
 * and the list fragment handles opening a conversation.
 */
package fm.qingting.live.page.im

import android.os.Bundle
import app.databinding.ContainerBinding2
import app.navigation.Navigator
import chat.IMConnectionManager
import fm.qingting.live.R
import javax.inject.Inject

/**
 * The private messages list (Navigator.openConversationList); a tap opens the conversation.
 */
class ConversationListActivity : ConversationListBaseActivity<ContainerBinding2>() {

    @Inject
    lateinit var activityNavigator: Navigator

    @Inject
    lateinit var rongManager: IMConnectionManager

    override fun getLayoutId(): Int = R.layout.container_2

    override fun getTitleText(): String? = getString(R.string.im_conversation_list_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity keeps the restored list fragment instead of replacing it with a new
        // one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_layout, RongConversationListFragment()).commit()
        }
    }
}
