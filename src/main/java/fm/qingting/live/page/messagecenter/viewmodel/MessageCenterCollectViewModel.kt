/*
 * Builds the paged list of collect notification rows that the view observes through items.
 * loadCollects fetches the current page and turns each entry into a PostItem whose summary names
 * the users who collected it. It appends the rows to one shared list and republishes that list,
 * then emits whether more rows remain before page advances.
 */
package fm.qingting.live.page.messagecenter.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api2.MessageApi
import app.autotrack.AutoTrackData
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView
import fm.qingting.live.R
import app.messages.model.PostItem
import app.message2.MessageCenterCollectUser as CollectUser
import app.message2.MessageCenterGeneralInfo
import app.util2.intOrZero
import app.rx2.observeOnMain

class MessageCenterCollectViewModel(application: Application, private val apiService: MessageApi) : AndroidViewModel(application) {
    private val mutableItems = MutableLiveData<ArrayList<DataBindingRecyclerView.RecyclerItem>>(arrayListOf())
    private var page = 1
    val items: LiveData<ArrayList<DataBindingRecyclerView.RecyclerItem>> = mutableItems
    /**
     * Types other than the three known ones give an empty label, so the summary then ends with the
     * names alone.
     */
    private fun getTypeLabel(type: String) = when (type) {
        "channel" -> getApplication<Application>().getString(R.string.message_center_collect_channel)
        "program" -> getApplication<Application>().getString(R.string.message_center_collect_program)
        "listen" -> getApplication<Application>().getString(R.string.message_center_collect_listen)
        else -> ""
    }

    fun loadCollects() = apiService.getCollectList(page).observeOnMain()
        .doOnSuccess {
            it.items?.apply {
                // Only the first row of the first page loaded is both highlighted and pinned,
                // since the list is empty only while that page is being mapped.
                mutableItems.value!!.addAll(mapIndexed { index, item ->
                    PostItem(
                        MessageCenterGeneralInfo(
                            avatars = item.userList?.map { it.avatar ?: "" },
                            contentPrimary = buildSummary(item.userList ?: listOf(), item.itemInfo?.type ?: "", intOrZero(item.totalUserCount)),
                            createTime = item.lastTime,
                            cover = item.itemInfo?.thumb,
                            title = item.itemInfo?.title,
                            programContent = item.itemInfo?.channelTitle
                        ),
                        isSelf = false,
                        isHighlighted = index == 0 && mutableItems.value!!.isEmpty(),
                        isPinned = index == 0 && mutableItems.value!!.isEmpty(),
                        primaryTrack = AutoTrackData(
                            eventId = "collect_message",
                            primaryType = if (item.itemInfo?.type == "listen") "listens" else item.itemInfo?.type,
                            primaryId = item.itemInfo?.id,
                            secondaryId = item.itemInfo?.id,
                            pageNumber = page
                        )
                    )
                })
                // Assigning the same list back notifies observers of the rows that were added in
                // place.
                mutableItems.value = mutableItems.value
            }
        }
        .map {
            // True while fewer rows are held than the reported total; a missing total counts as 0.
            mutableItems.value!!.size < intOrZero(it.total)
        }
        .doOnSuccess {
            // The page advances only after a successful load, so a failed page is requested again.
            page++
        }

    // Builds the summary from up to two shortened nicknames, the total count and the collect type.
    private fun buildSummary(list: List<CollectUser>, type: String, count: Int): String {
        var text = ""
        val label = getTypeLabel(type)
        // With one user, a nickname longer than 14 characters is cut to its first 14 plus an
        // ellipsis, so a 20-character name becomes 14 characters and three dots; an empty list
        // returns an empty string.
        if (list.size == 1) {
            text = if (list[0].nickname?.length ?: 0 > 14) list[0].nickname!!.subSequence(0, 14)
                .toString() + "..." else list[0].nickname ?: ""
            text += label
        } else if (list.size > 1) {
            // With two or more users only the first two are named, and each is cut to 5 characters
            // plus an ellipsis when it is longer than that.
            val name1 = if (list[0].nickname?.length ?: 0 > 5) list[0].nickname!!.subSequence(0, 5)
                .toString() + "..." else list[0].nickname ?: ""
            val name2 = if (list[1].nickname?.length ?: 0 > 5) list[1].nickname!!.subSequence(0, 5)
                .toString() + "..." else list[1].nickname ?: ""
            // count comes from totalUserCount, not from the list size; when it is above 2 the
            // formatted count text goes between the names and the label, and otherwise nothing
            // does.
            if (count > 2) {
                text = String.format(getApplication<Application>().getString(R.string.message_center_people_collect), count)
            }
            text = name1 + "、" + name2 + text + label
        }
        return text
    }
}
