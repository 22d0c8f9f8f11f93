package chat

import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Asks the IM kit for the unread count of all conversations and hands it to the listener; a failed
 * query reports 0.
 */
@Singleton
class UnreadCountFetcher @Inject constructor() {

    interface UnreadCountListener {
        fun onUnreadCount(count: Int)
    }

    fun fetchUnreadCount(listener: UnreadCountListener) {
        RongIM.getInstance().getTotalUnreadCount(object : RongIMClient.ResultCallback<Int>() {
            override fun onSuccess(count: Int?) {
                listener.onUnreadCount(count ?: 0)
            }

            override fun onError(errorCode: RongIMClient.ErrorCode?) {
                listener.onUnreadCount(0)
            }
        })
    }
}
