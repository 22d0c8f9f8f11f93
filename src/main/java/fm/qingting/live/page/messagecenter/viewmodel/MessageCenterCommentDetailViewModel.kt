/*
 * Loads one comment and its replies, page by page, into the list inherited from the child view
 * model. On the first page the list is empty, so the comment goes first as a highlighted, pinned
 * item, followed by a section item with the reply count. Every page then appends its replies. A
 * reply sent from here is inserted right after the section item, at the top of the replies. page
 * and mDataList belong to the parent, and both methods change the same list object that the
 * LiveData holds.
 */
package fm.qingting.live.page.messagecenter.viewmodel

import android.app.Application
import api2.MessageApi
import app.message2.CommentInfo
import app.message2.MessageCenterGeneralInfo
import app.message2.ReplyInfo
import app.messages.model.PostItem
import app.messages.model.SectionItem
import app.network.body.ReplyBody
import app.rx2.observeOnMain
import app.util2.intOrZero
import app.util5.UserManager
import fm.qingting.live.R
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/**
 * One comment and the replies under it: the first page starts with the comment itself,
 * highlighted, and each page appends the next replies.
 */
class MessageCenterCommentDetailViewModel @Inject constructor(
    application: Application,
    userManager: UserManager,
    private val messageApi: MessageApi
) : MessageCenterCommentChildViewModel(application, userManager, messageApi) {

    /** Emits true while fewer replies are loaded than the reported count. */
    fun loadComments(detailId: String): Single<Boolean> {
        // The inherited list must already hold a value, and items are added to this same list
        // object.
        val items = mDataList.value!!
        // The cursor is the id of the last reply loaded; the first page sends none.
        val lastReplyId = if (replyCount() > 0) (items.last() as? PostItem)?.data?.idPrimary.orEmpty() else ""
        // Example: after a first page of 20 replies out of 45, replyCount is 20, the cursor is the
        // 20th reply's id and the result is true. Once all 45 are loaded, the result is false.
        return messageApi.getCommentDetailList(detailId, page, lastReplyId)
            .observeOnMain()
            .doOnSuccess { info ->
                if (items.isEmpty()) {
                    info.reply?.let {
                        items.add(toPostItem(it.id, it.topicId, detailId, it.avatar, it.userName, it.originalId,
                            it.stickTop, it.createTime, it.content, null, it.ipLocation, true))
                    }
                    // The section item carries the total reply count, or 0 when absent. It must
                    // come right after the comment, because sent replies are inserted after it.
                    items.add(SectionItem(info.followedRepliesCount.intOrZero()))
                }
                info.followedReplies?.forEach {
                    items.add(toPostItem(it.id, it.topicId, detailId, it.avatar, it.userName, it.originalId,
                        it.stickTop, it.createTime, it.content, it.replyInfo, it.ipLocation, false))
                }
                // Setting the same list again notifies observers of the changes made in place.
                mDataList.value = items
            }
            .map { info -> replyCount() < info.followedRepliesCount.intOrZero() }
            .doOnSuccess { page++ }
    }

    // The replies loaded so far: every PostItem but the highlighted comment.
    private fun replyCount() = mDataList.value!!.count { it is PostItem && !it.isHighlighted }

    /** A reply sent from this page goes right under the highlighted comment and its count. */
    override fun replyComment(type: String, programId: String, content: String, replyId: String): Single<CommentInfo> {
        return messageApi.reply(ReplyBody(type, programId.toIntOrNull().intOrZero(), content, replyId))
            .observeOnMain()
            .doOnSuccess {
                val items = mDataList.value!!
                // With no section item, indexOfFirst gives -1, so the reply goes to index 0.
                items.add(items.indexOfFirst { it is SectionItem } + 1, toPostItem(it.id, it.topicId, it.detailId, it.avatar,
                    it.userName, it.originalId, it.stickTop, it.createTime, it.content, it.replyInfo, it.ipLocation, false))
                mDataList.value = items
            }
    }

    /**
     * Highlighted items are the comment itself; they are also pinned and left out of replyCount.
     * canStickTop holds only when originalId is null or empty.
     */
    private fun toPostItem(
        id: String?, topicId: String?, detailId: String?, avatar: String?, userName: String?, originalId: String?,
        stickTop: Boolean?, createTime: String?, content: String?, replyTo: ReplyInfo?, ipLocation: String?,
        highlighted: Boolean
    ) = PostItem(
        data = MessageCenterGeneralInfo(
            idPrimary = id,
            idSecondary = replyTo?.id,
            topicId = topicId,
            detailId = detailId,
            avatars = listOf(avatar.orEmpty()),
            nickname = userName,
            canStickTop = originalId.isNullOrEmpty(),
            isStickTop = stickTop,
            createTime = createTime,
            contentPrimary = if (replyTo != null) {
                // For a reply to someone, the format string receives the replied user's name and
                // then the content.
                String.format(getApplication<Application>().getString(R.string.message_center_comment_reply),
                    replyTo.userName, content)
            } else {
                content
            },
            ipLocation = ipLocation
        ),
        isSelf = true,
        isHighlighted = highlighted,
        isPinned = highlighted
    )
}
