/*
 * Builds the paged list of notice or assistant message rows that the view observes through items.
 * loadMessages picks the endpoint by from, turns each returned detail into a MessageItem with
 * tracking data and a formatted time, and appends the rows to one shared list that it then
 * republishes. The returned stream emits whether more rows remain, and page advances only after
 * that.
 */
package fm.qingting.live.page.messagecenter.viewmodel

import app.rx2.observeOnMain
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api2.MessageApi
import app.autotrack.AutoTrackData
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView
import app.commentdetail.FragmentType
import app.messages.model.MessageItem
import java.time.format.DateTimeFormatter
import app.message2.AssistantInfoDetail
import app.util2.intOrZero
import app.util2.toLocalDateTime

class MessageCenterAssistantViewModel(private val apiService: MessageApi) : ViewModel() {
    private val mutableItems = MutableLiveData<ArrayList<DataBindingRecyclerView.RecyclerItem>>(arrayListOf())
    private var page = 1
    val items: LiveData<ArrayList<DataBindingRecyclerView.RecyclerItem>> = mutableItems
    fun loadMessages(
        from: String,
        type: String
    ) = when (from) {
        FragmentType.FRAGMENT_NOTICE.type -> apiService.getSystemNoticeList(page)
        else -> apiService.getAssistantInfoList(page, type)
    }.observeOnMain().doOnSuccess {
        it.items?.run {
            mutableItems.value!!.addAll(mapIndexed { i, detail ->
                val isFirst = i == 0 && mutableItems.value!!.isEmpty()
                val isNotice = from == FragmentType.FRAGMENT_NOTICE.type
                val eventType = if (isNotice) "notice_message" else "private_letter_message"
                val pageType = if (isNotice) "notices" else "message_type"
                // Notices use the message id as secondary id and carry the content class in
                // extend; other messages use the content class as secondary id and have no extend.
                val itemType = if (isNotice) detail.id else resolveLinkType(detail)
                val plateType = if (isNotice) "message_type" else null
                val plateItemType = if (isNotice) resolveLinkType(detail) else null
                MessageItem(
                    detail,
                    isFirst,
                    AutoTrackData(
                        eventId = eventType,
                        secondaryId = itemType,
                        primaryType = pageType,
                        secondaryType = plateType,
                        extend = plateItemType?.let { mapOf("plate_item_type" to it) },
                        primaryId = detail.id,
                        pageNumber = page
                    )
                ).apply {
                    // A missing or unparseable createTime leaves extraText empty.
                    extraText =
                        DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").run {
                            (detail.createTime ?: "").toLocalDateTime()?.format(this)
                        } ?: ""
                }
            })
            // addAll changes the list in place without notifying anyone; assigning the same
            // instance back makes observers see the new rows.
            mutableItems.value = mutableItems.value
        }
    }.map {
        // True while fewer rows are held than the reported total, so 20 held of 45 gives true; a
        // missing total counts as 0, which gives false.
        mutableItems.value!!.size < intOrZero(it.total)
    }.doOnSuccess {
        // Only a successful page advances the counter, so a failed page is requested again.
        page++
    }

    // Classifies a message by its content: plain text, picture only, or link.
    private fun resolveLinkType(detail: AssistantInfoDetail): String {
        // Either link field on its own makes a message a link, whatever picUrl holds.
        return when {
            detail.schemaLink.isNullOrEmpty() &&
                detail.msgLink.isNullOrEmpty() &&
                detail.picUrl.isNullOrEmpty() -> "text"
            detail.schemaLink.isNullOrEmpty() &&
                detail.msgLink.isNullOrEmpty() &&
                !detail.picUrl.isNullOrEmpty() -> "graphics"
            else -> "link"
        }
    }
}
