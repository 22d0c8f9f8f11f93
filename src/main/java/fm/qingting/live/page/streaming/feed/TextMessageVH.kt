/*
 * Renders a one-line feed notice in titleView for room entries, system notices and notice-update
 * events, built with RichTextBuilder from the message's user and data. Each bindTo disposes the
 * previous bind's subscription before starting a new one, so only the current item's text reaches
 * the reused view. The built text is observed on the main thread before it is set. For any other
 * type, and for an EVENT that is not a notice update, nothing is appended, but the build still
 * runs.
 */
package fm.qingting.live.page.streaming.feed

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.chat.ChatMessageItem
import app.databinding.StreamingTitleBinding
import app.device2.AppComponent
import app.util5.ScreenMetrics
import app.util5.UserLevelHelper
import db.RichTextBuilder
import fm.qingting.lib.view.DataBindingRecyclerView
import fm.qingting.live.R
import fm.qingting.live.page.streaming.WebSocketMessage
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import util.NumberUtils
import javax.inject.Inject

class TextMessageVH(binding: StreamingTitleBinding)
    : DataBindingRecyclerView.ViewHolder<ChatMessageItem, StreamingTitleBinding>(binding) {
    /**
     * Injection must finish before bindTo reads userLevelHelper for the name colour.
     */
    init {
        AppComponent.PROVIDER.getComponent(binding.root.context).injectTextMessage(this)
    }

    /**
     * Disposed at the start of each bind so that text built for an earlier item cannot overwrite
     * this one.
     */
    private var mMessageDisposable: Disposable? = null

    @Inject
    lateinit var userLevelHelper: UserLevelHelper

    /**
     * Highlighted items use the with-avatar start margin on titleView, and all others use the
     * without-avatar margin.
     */
    private val marginStartWithAvatar = itemView.context.resources.getDimensionPixelSize(R.dimen.text_message_vh_margin_start)

    private val marginStartWithoutAvatar = itemView.context.resources.getDimensionPixelSize(R.dimen.text_message_vh_margin_start_without_avatar)

    @SuppressLint("CheckResult")
    override fun bindTo(model: ChatMessageItem, changes: Any?) {
        super.bindTo(model, changes)
        mMessageDisposable?.dispose()

        (binding.titleView.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = if (model.isHighlighted) marginStartWithAvatar else marginStartWithoutAvatar

        val data = model.msg.data
        if (data != null) {
            val builder = RichTextBuilder.createMedalBuilder(itemView.context, isSimple = false)
            val seatColor = ContextCompat.getColor(itemView.context, R.color.year_vip_color)

            when (model.msg.type) {
                // An entry with no user appends nothing. Otherwise the line reads: medals,
                // level-coloured name, a space, then the entered-room text in white.
                // TextAppearanceSpan sets that text's size to 12 dp, converted to pixels.
                WebSocketMessage.MessageType.ENTER_ROOM -> {
                    val user = model.msg.user
                    if (user != null) {
                        builder.appendRoomUserMedals(
                                roomRank = user.role,
                                nobleLevel = user.nobilityLevel,
                                mediaLevels = user.medals,
                                userLevel = NumberUtils.orZero(user.level),
                                imgHeight = itemView.context.resources.getDimensionPixelSize(R.dimen.normal_message_vh_medal_height)
                        )
                                .appendStyled(user.name, ForegroundColorSpan(Color.parseColor(userLevelHelper.getLevelColor(user.level.toString()))))
                                .appendStyled(" ")
                                .appendStyled(
                                        itemView.context.resources.getString(R.string.has_enter_room_message),
                                        ForegroundColorSpan(Color.WHITE),
                                        TextAppearanceSpan(null, Typeface.NORMAL, ScreenMetrics.dpToPx(itemView.context, 12), null, null))

                    }
                }
                // The horn image is requested at horn_icon_size and followed by a space, then the
                // message in seatColor.
                WebSocketMessage.MessageType.SYSTEM_NOTIFY -> {
                    builder.appendImageUrl(itemView.context,
                            "https://static.example/zhibo/ic-horn@2x.png",
                            Int.MIN_VALUE,
                            itemView.context.resources.getDimensionPixelSize(R.dimen.horn_icon_size))
                            .appendStyled(" ")
                            .appendStyled(data.message, ForegroundColorSpan(seatColor))
                }
                WebSocketMessage.MessageType.EVENT -> {
                    // Only notice updates are shown. The notice is formatted into the
                    // notice_update string and decorated using data.rules, with the horn image in
                    // front as for system notices.
                    if (data.event == WebSocketMessage.RoomEventType.NOTICE_UPDATE) {
                        val text = itemView.context.resources.getString(R.string.notice_update, data.notice)
                        builder.appendImageUrl(itemView.context,
                                "https://static.example/zhibo/ic-horn@2x.png",
                                Int.MIN_VALUE,
                                itemView.context.resources.getDimensionPixelSize(R.dimen.horn_icon_size))
                                .appendStyled(" ")
                                .appendDecorated(text, data.rules, true,
                                        ContextCompat.getColor(itemView.context, R.color.decorate_name),
                                        null,
                                        ForegroundColorSpan(seatColor))
                    }
                }
                else -> {
                }
            }

            // Errors are ignored, so a failed build leaves the previous text in place.
            mMessageDisposable = builder
                    .build()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ binding.titleView.text = it }, {})
        }
    }
}
