package fm.qingting.live.page.im

import android.view.View
import app.dialog.ConfirmDialog
import fm.qingting.live.R
import io.rong.imkit.RongIM
import io.rong.imkit.model.UIConversation
import javax.inject.Inject
import javax.inject.Provider

/**
 * The kit's conversation list (rows drawn by PrivateConversationBadgeProvider); a long press asks
 * before taking the conversation out of the list.
 */
class RongConversationListFragment : RongConversationListFragmentBase() {

    @Inject
    lateinit var alertDialog: Provider<ConfirmDialog>

    override fun onConversationLongClick(view: View, conversation: UIConversation): Boolean {
        alertDialog.get()
            .setTitleText(getString(R.string.im_conversation_remove_confirm))
            .addCancelButton()
            .addConfirmButton({
                RongIM.getInstance().removeConversation(conversation.conversationType, conversation.conversationTargetId, null)
            }, ConfirmDialog.ButtonConfig.ButtonType.DANGER)
            .show()
        return true
    }
}
