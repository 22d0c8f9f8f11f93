package fm.qingting.live.page.messagecenter.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api2.MessageApi
import app.autotrack.AutoTrackData
import app.messages.model.ConversationItem
import app.messages.model.StatusItem
import app.rx2.observeOnMain
import app.util2.intOrZero
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject

/**
 * The message center's first page: a row of entries (comments, collects, notices) with their
 * unread badges, then one row per private-notice conversation with its own badge.
 */
class MessageCenterViewModel @Inject constructor(private val messageApi: MessageApi) : ViewModel() {
    // title: comments and likes, subtitle: collects, footer: notices.
    private val statusItem = StatusItem()
    private val dataList = MutableLiveData<ArrayList<DataBindingRecyclerView.RecyclerItem>>(arrayListOf(statusItem))

    fun getDataListLiveData(): LiveData<ArrayList<DataBindingRecyclerView.RecyclerItem>> = dataList

    fun loadPrivateNotifyList(): Completable = messageApi.getPrivateNotifyList()
        .observeOnMain()
        .doOnSuccess { info ->
            val items = arrayListOf<DataBindingRecyclerView.RecyclerItem>(statusItem)
            info.items.orEmpty().forEachIndexed { index, notify ->
                items.add(ConversationItem(notify, AutoTrackData("private_letter", notify.msgType, "message_type", pos = index)).apply {
                    title.set(badgeText(notify.count))
                })
            }
            dataList.value = items
        }
        .ignoreElement()

    fun loadUnreadCount(): Completable = messageApi.getUnreadMessageCount()
        .observeOnMain()
        .doOnSuccess {
            statusItem.title.set(badgeText(it.comment.intOrZero() + it.praise.intOrZero()))
            statusItem.subtitle.set(badgeText(it.collect))
            statusItem.footer.set(badgeText(it.system))
        }
        .ignoreElement()

    // No badge for a missing or zero count.
    private fun badgeText(count: Int?) = count?.takeIf { it > 0 }?.toString().orEmpty()
}
