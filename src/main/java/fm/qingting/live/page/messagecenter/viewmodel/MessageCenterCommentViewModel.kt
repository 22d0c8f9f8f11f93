package fm.qingting.live.page.messagecenter.viewmodel

import androidx.lifecycle.ViewModel
import api2.MessageApi
import app.util2.intOrZero
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/**
 * The comment pager's own state: the unread count shown on its like tab.
 */
class MessageCenterCommentViewModel @Inject constructor(private val messageApi: MessageApi) : ViewModel() {

    /** Unread likes; absent counts are 0. */
    fun getUnreadCommentCount(): Single<Int> =
        messageApi.getUnreadMessageCount().map { it.praise.intOrZero() }
}
