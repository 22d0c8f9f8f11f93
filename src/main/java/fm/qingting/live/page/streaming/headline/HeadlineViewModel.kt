/*
 * Holds the headline entrance for a podcaster's room and exposes it as view data for the entry
 * widget. loadEntrance fetches the entrance from the API and stores it in headlineInfo, and
 * headlineEntry follows every change to that store through toHeadlineEntryView. applyLiveRoomData
 * handles a live socket message. For the current event it patches the stored entrance in place;
 * for any other event it falls back to loadEntrance. All writes go to one LiveData, so both paths
 * must run on the main thread.
 */
package fm.qingting.live.page.streaming.headline

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import app.api2.ApiService
import fm.qingting.lib.zhibo.view.headline.HeadlineEntryView
import fm.qingting.live.page.streaming.WebSocketMessage
import io.reactivex.rxjava3.core.Completable
import app.model.HeadlineEntrance
import app.rx2.observeOnMain
import app.util2.intOrZero

class HeadlineViewModel(private val mZhiboApiService: ApiService) : ViewModel() {

    /**
     * Null until the first successful load, and a null entrance maps to null view data.
     */
    private val headlineInfo = MutableLiveData<HeadlineEntrance?>()

    val headlineEntry: LiveData<HeadlineEntryView.HeadlineData?> =
        headlineInfo.map { it.toHeadlineEntryView() }

    fun loadEntrance(podcasterId: String): Completable {
        // The switch to the main thread comes before doOnSuccess because LiveData.value may only
        // be set on the main thread. ignoreElement drops the result, so callers see only
        // completion or error.
        return mZhiboApiService.getHeadlineEntrance(podcasterId)
            .observeOnMain()
            .doOnSuccess { headlineInfo.value = it }
            .ignoreElement()
    }

    fun applyLiveRoomData(data: WebSocketMessage, podcasterId: String): Completable {
        val eventId = data.body?.data?.id
        // A message for another event: reload the entrance instead of patching it
        if (eventId != headlineInfo.value?.eventId.toString()) {
            return loadEntrance(podcasterId)
        }
        // toHeadlineEntryView turns status 1 into hasHeadLine = true. A missing user, podcaster or
        // reward part is built fresh from the message, and a new reward gets 0 as its first field.
        headlineInfo.value = headlineInfo.value?.copy(
            status = 1,
            ttl = data.body?.data?.t,
            user = headlineInfo.value?.user?.copy(
                data.body?.user?.userId ?: "",
                data.body?.user?.name,
                data.body?.user?.avatar
            ) ?: HeadlineEntrance.User(
                data.body?.user?.userId ?: "",
                data.body?.user?.name,
                data.body?.user?.avatar
            ),
            podcaster = headlineInfo.value?.podcaster?.copy(
                podcasterId,
                data.body?.data?.podcasterName,
                data.body?.data?.imgUrl
            ) ?: HeadlineEntrance.User(
                podcasterId,
                data.body?.data?.podcasterName,
                data.body?.data?.imgUrl
            ),
            reward = headlineInfo.value?.reward?.copy(
                name = data.body?.data?.rewardName ?: "",
                imgUrl = data.body?.data?.rewardImage ?: "",
                amount = data.body?.data?.amount.intOrZero()
            ) ?: HeadlineEntrance.Reward(
                0,
                data.body?.data?.rewardName ?: "",
                data.body?.data?.rewardImage ?: "",
                data.body?.data?.amount.intOrZero()
            )
        )
        return Completable.complete()
    }
}

private fun HeadlineEntrance?.toHeadlineEntryView(): HeadlineEntryView.HeadlineData? {
    return this?.let {
        HeadlineEntryView.HeadlineData(
            id = eventId,
            emptyBackground = emptyEntryImg,
            background = entryImg,
            hasHeadLine = status == 1,
            userAvatar = user?.avatar,
            podcasterAvatar = podcaster?.avatar,
            countdown = ttl,
            userName = user?.nickName,
            podcasterName = podcaster?.nickName,
            giftIcon = reward?.imgUrl,
            giftNum = reward?.amount,
            redirectUrl = redirectUrl
        )
    }
}
