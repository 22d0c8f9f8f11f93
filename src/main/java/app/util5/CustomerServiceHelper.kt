package app.util5

import android.app.Application
import fm.qingting.live.R
import io.rong.imkit.RongIM
import io.rong.imlib.model.Conversation
import javax.inject.Inject

/**
 * Opens the chat with customer service (Navigator.startUdeskChat): a private IM conversation with
 * the service account, titled as the menus that lead here.
 */
class CustomerServiceHelper @Inject constructor(private val app: Application) {

    fun openChat() {
        RongIM.getInstance().startConversation(
            app,
            Conversation.ConversationType.PRIVATE,
            SERVICE_ACCOUNT_ID,
            app.getString(R.string.zhibo_page_right_customer_service)
        )
    }

    companion object {
        const val SERVICE_ACCOUNT_ID = "customer_service"
    }
}
