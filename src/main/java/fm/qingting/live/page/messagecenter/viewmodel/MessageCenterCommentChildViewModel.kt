/*
 * Builds and maintains the message-center list of comment and like entries as a LiveData of
 * recycler items, and routes reply, pin and delete calls through the message API. Paging goes
 * through loadNextPage, which picks the comment or like feed, maps each response entry into a
 * PostItem, appends it to the shared list and only then advances the page counter. Each local edit
 * mutates the list held in mDataList in place and then reassigns or posts that same list so
 * observers redraw. The comment helpers read mDataList.value with !!, so they depend on the list
 * having been set, as the initial empty list does.
 */
package fm.qingting.live.page.messagecenter.viewmodel

import app.rx2.observeOnMain
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api2.MessageApi
import app.autotrack.AutoTrackData
import app.network.body.ReplyBody
import app.network.body.StickTopBody
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView
import fm.qingting.live.R
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import app.messages.model.PostItem
import app.message2.CommentInfo
import app.message2.MessageCenterCommentInfo
import app.message2.MessageCenterGeneralInfo
import app.message2.MessageCenterPraiseInfo
import app.message2.PraiseUser
import app.util5.UserManager
import app.util2.booleanOrFalse
import app.util2.intOrZero

open class MessageCenterCommentChildViewModel constructor(
    application: Application,
    private val mUserManager: UserManager,
    private val mPapiGoApiService: MessageApi
) : AndroidViewModel(application) {

    /**
     * Holds the single list instance that every method edits in place; mutation alone does not
     * notify observers, hence the reassignments after each change.
     */
    protected val mDataList = MutableLiveData<ArrayList<DataBindingRecyclerView.RecyclerItem>>(arrayListOf())
    val liveDataList: LiveData<ArrayList<DataBindingRecyclerView.RecyclerItem>> = mDataList
    
    /**
     * One-based page index sent to both feeds, bumped only after a successful load.
     */
    protected var page = 1
    private var listType: String = "comment"

    /**
     * Posts the reply, switches to the main thread, then puts the returned comment at the top of
     * the list via prependComment.
     */
    open fun replyComment(type: String, programId: String, content: String, replyId: String): Single<CommentInfo> {
        return mPapiGoApiService.reply(ReplyBody(type, programId.toIntOrNull().intOrZero(), content, replyId)).observeOnMain()
            .doOnSuccess { commentInfo ->
                prependComment(commentInfo)
            }
    }

    /**
     * Sends the pin request with the inverse of isMyself and drops the response; the list is left
     * untouched here, while toggleStickTop flips the flag locally.
     */
    fun setCommentStickTop(isMyself: Boolean, topicId: String, idPrimary: String): Completable {
        return mPapiGoApiService.setStickTop(StickTopBody(topicId, idPrimary, !isMyself))
            .ignoreElement()
    }

    /**
     * Proceeds only when the first item is a PostItem; it is replaced by a copy with highlight and
     * pin cleared, so the new comment alone sits on top.
     */
    fun prependComment(commentInfo: CommentInfo) {
        val toTop = (mDataList.value!![0] as? PostItem)?.let {
            PostItem(
                data = it.data.copy(),
                isSelf = true,
                isHighlighted = false,
                isPinned = false
            )
        } ?: return

        mDataList.value!![0] = toTop
        // toCommentItem runs while the list is non-empty, so the inserted item gets no highlight
        // or pin.
        mDataList.value!!.add(0, toCommentItem(0, commentInfo))
        mDataList.value = mDataList.value
    }

    /**
     * Finds the first PostItem with this primary id and swaps in a copy whose isStickTop is
     * inverted; a null flag counts as false, so it becomes true.
     */
    fun toggleStickTop(idPrimary: String) {
        val index = this.mDataList.value!!.indexOfFirst {
            (it as? PostItem)?.data?.idPrimary == idPrimary
        }
        if (index > -1) {
            val pinData = this.mDataList.value!![index] as PostItem
            this.mDataList.value!![index] = pinData.let {
                PostItem(
                    data = it.data.copy(
                        isStickTop = !it.data.isStickTop.booleanOrFalse()
                    ),
                    isSelf = true,
                    isHighlighted = pinData.isHighlighted,
                    isPinned = pinData.isPinned
                )
            }
            // postValue re-publishes the same mutated list, which observers receive on the main
            // thread.
            this.mDataList.postValue(this.mDataList.value)
        }
    }

    /**
     * On success the comment is removed locally and the response payload is discarded.
     */
    fun deleteComment(topicId: String, idPrimary: String): Completable {
        return mPapiGoApiService.deleteComment(topicId, idPrimary).observeOnMain()
            .doOnSuccess { _ ->
                // Remove deleted comment and update replies
                removeCommentLocally(idPrimary)
            }
            .ignoreElement()
    }

    /**
     * Removes the matching item, then rewrites the quoted text of every item replying to it.
     */
    fun removeCommentLocally(idPrimary: String) {
        // Remove the deleted comment
        val index = mDataList.value!!.indexOfFirst { (it as? PostItem)?.data?.idPrimary == idPrimary }
        if (index != -1) {
            mDataList.value!!.remove(mDataList.value!![index])
        }

        // Update replies to this comment
        val deletedText = getApplication<Application>().getString(R.string.message_center_comment_already_delete)
        mDataList.value!!.forEachIndexed { i, item ->
            val postItem = item as? PostItem
            // Replies are found through idSecondary, which toCommentItem fills from the replied-to
            // comment's id.
            if (postItem != null && postItem.data.idSecondary == idPrimary) {
                mDataList.value!![i] = postItem.let {
                    PostItem(
                        data = it.data.copy(
                            contentSecondary = deletedText
                        ),
                        isSelf = true,
                        isHighlighted = postItem.isHighlighted,
                        isPinned = postItem.isPinned
                    )
                }
            }
        }
        mDataList.value = mDataList.value
    }

    /**
     * Unlike removeCommentLocally, this keeps the item and matches on its own primary id,
     * replacing its quoted text and setting isSelf to false.
     */
    fun markCommentDeleted(idPrimary: String) {
        val deletedText = getApplication<Application>().getString(R.string.message_center_comment_already_delete)
        mDataList.value!!.forEachIndexed { i, item ->
            val postItem = item as? PostItem
            if (postItem != null && postItem.data.idPrimary == idPrimary) {
                mDataList.value!![i] = postItem.let {
                    PostItem(
                        data = it.data.copy(
                            contentSecondary = deletedText
                        ),
                        isSelf = false,
                        isHighlighted = postItem.isHighlighted,
                        isPinned = it.isPinned
                    )
                }
            }
        }
        mDataList.value = mDataList.value
    }

    /**
     * Chooses the feed by pageType; anything other than "comment" loads the like feed.
     */
    fun loadNextPage(pageType: String): Single<Boolean> {
        val next = if (pageType == "comment") {
            // The comment feed is cursor-based as well as paged: the last item's primary id is
            // sent, or an empty string on the first load.
            val befoId = if (mDataList.value!!.isNotEmpty()) {
                (mDataList.value!!.last() as PostItem).data.idPrimary ?: ""
            } else {
                listType = "like_me"
                ""
            }
            mPapiGoApiService.getCommentMeList(page, befoId).observeOnMain()
                .doOnSuccess { info ->
                    appendComments(info)
                }
                .map { info ->
                    hasMoreComments(info)
                }
        } else {
            mPapiGoApiService.getLikeMeList(page).observeOnMain()
                .doOnSuccess { info ->
                    appendLikeMeItems(info)
                }
                .map { info ->
                    hasMoreLikeMe(info)
                }
        }

        // The page advances only after a successful response, so a failed or disposed request
        // asks for the same page again.
        return next.doOnSuccess { incrementPage() }
    }

    private fun appendComments(info: MessageCenterCommentInfo) {
        info.items?.mapIndexed { index, item ->
            toCommentItem(index, item)
        }?.let {
            mDataList.value!!.addAll(it)
            mDataList.value = mDataList.value
        }
    }

    /**
     * Compares items held with the server total; with 20 loaded and a total of 45 this is true,
     * and a null total counts as zero, giving false.
     */
    private fun hasMoreComments(info: MessageCenterCommentInfo) =
        mDataList.value!!.size < info.total.intOrZero()

    private fun hasMoreLikeMe(info: MessageCenterPraiseInfo) =
        mDataList.value!!.size < info.total.intOrZero()

    private fun incrementPage() {
        page++
    }

    /**
     * Maps each like entry to a PostItem; a status of 99 shows the deleted-comment string in place
     * of the current user's nickname, a separator and the content.
     */
    private fun appendLikeMeItems(info: MessageCenterPraiseInfo) {
        info.items?.mapIndexed { index, item ->
            PostItem(
                data = MessageCenterGeneralInfo(
                    idPrimary = item.id,
                    detailId = item.detailId,
                    avatars = item.praisedUserList?.map { it.avatar.orEmpty() },
                    nickname = buildPraiseText(item.praisedUserList.orEmpty(), item.totalPraiseCount.intOrZero()),
                    createTime = item.lastPraiseTime,
                    contentSecondary = if (item.status != 99) {
                        "${mUserManager.userInfo?.nickName.orEmpty()}\uff1a${item.content}"
                    } else {
                        getApplication<Application>().getString(R.string.message_center_comment_already_delete)
                    },
                    cover = item.itemInfo?.thumb,
                    title = item.itemInfo?.title,
                    programContent = item.itemInfo?.channelTitle
                ),
                isSelf = false,
                isHighlighted = index == 0 && mDataList.value!!.size == 0,
                isPinned = index == 0 && mDataList.value!!.size == 0,
                primaryTrack = AutoTrackData(
                    "like_me_message",
                    item.id,
                    "message",
                    item.itemInfo?.id,
                    if (item.itemInfo?.channelTitle.isNullOrEmpty()) "channel" else "program",
                    item.id,
                    page
                )
            )
        }?.let {
            mDataList.value!!.addAll(it)
            mDataList.value = mDataList.value
        }
    }

    /**
     * Builds one comment row; index and current list size decide highlight and pin exactly as in
     * appendLikeMeItems.
     */
    private fun toCommentItem(index: Int, item: CommentInfo): PostItem {
        return PostItem(
            data = MessageCenterGeneralInfo(
                idPrimary = item.id,
                idSecondary = item.replyInfo?.id,
                topicId = item.topicId,
                detailId = item.detailId,
                avatars = arrayListOf(item.avatar.orEmpty()),
                nickname = item.userName,
                canStickTop = item.originalId.isNullOrEmpty(),
                isStickTop = item.stickTop,
                createTime = item.createTime,
                contentPrimary = if (item.replyInfo != null) {
                    String.format(
                        getApplication<Application>().getString(R.string.message_center_comment_reply),
                        item.replyInfo?.userName,
                        item.content
                    )
                } else {
                    item.content
                },
                contentSecondary = if (item.replyInfo != null) {
                    // A replied-to comment with status 99 shows the deleted-comment string instead
                    // of its author and text.
                    if (item.replyInfo?.status.intOrZero() == 99) {
                        getApplication<Application>().getString(R.string.message_center_comment_already_delete)
                    } else {
                        "${item.replyInfo?.userName}\uff1a${item.replyInfo?.content}"
                    }
                } else {
                    ""
                },
                cover = item.itemInfo?.thumb,
                title = item.itemInfo?.title,
                programContent = item.itemInfo?.channelTitle,
                type = item.itemInfo?.type,
                programId = item.itemInfo?.id,
                ipLocation = item.ipLocation
            ),
            isSelf = true,
            isHighlighted = index == 0 && mDataList.value!!.size == 0,
            isPinned = index == 0 && mDataList.value!!.size == 0,
            primaryTrack = AutoTrackData(
                "comment_message",
                item.id,
                "message",
                item.itemInfo?.id,
                if (item.itemInfo?.channelTitle.isNullOrEmpty()) "channel" else "program",
                item.id,
                page
            ),
            secondaryTrack = AutoTrackData(
                "reply",
                "comment_page",
                "position",
                exposeId = "${item.id}replyBtn"
            )
        )
    }

    /**
     * Builds the like headline from the first one or two likers. One liker: nickname cut to 14
     * characters plus an ellipsis when longer, then the suffix. Two or more: each of the first two
     * cut to 5 characters, joined by the list separator, with the count text only when the total
     * exceeds 2. For "Alexander", "Bo" and total 7 the result is "Alexa...", the separator, "Bo",
     * the count text formatted with 7, then the suffix. An empty list yields "".
     */
    private fun buildPraiseText(praisedUserList: List<PraiseUser>, totalPraiseCount: Int): String {
        val end = getApplication<Application>().getString(R.string.message_center_praise_my_reply)

        var owner: String

        return if (praisedUserList.size == 1) {
            if (praisedUserList[0].nickname.orEmpty().length > 14) {
                owner = "${praisedUserList[0].nickname!!.subSequence(0, 14)}..."
                owner += end
                owner
            } else {
                owner = praisedUserList[0].nickname.orEmpty()
                owner += end
                owner
            }
        } else if (praisedUserList.size > 1) {
            val referrer = if (praisedUserList[0].nickname.orEmpty().length > 5) {
                "${praisedUserList[0].nickname!!.subSequence(0, 5)}..."
            } else {
                praisedUserList[0].nickname.orEmpty()
            }

            val referee = if (praisedUserList[1].nickname.orEmpty().length > 5) {
                "${praisedUserList[1].nickname!!.subSequence(0, 5)}..."
            } else {
                praisedUserList[1].nickname.orEmpty()
            }

            val count = if (totalPraiseCount > 2) {
                String.format(
                    getApplication<Application>().getString(R.string.message_center_praise_people_count),
                    totalPraiseCount
                )
            } else {
                ""
            }
            "$referrer\u3001$referee$count$end"
        } else {
            ""
        }
    }
}
