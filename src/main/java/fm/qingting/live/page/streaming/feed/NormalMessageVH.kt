/*
 * Renders one chat feed row in two parts: infoText holds the sender's medals and level-coloured
 * name, and nameText holds a body whose text depends on the message type. Each bindTo first
 * disposes the three subscriptions left by this reused holder's previous bind and resets the
 * body's background and padding. It then starts up to three async loads (name line, bubble
 * background, body text), and each writes its result back into a view. Injection in init must run
 * before the first bind, because bindTo reads userLevelHelper and the lateinit would throw if it
 * were unset.
 */
package fm.qingting.live.page.streaming.feed

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.chat.ChatMessageItem
import app.databinding.AvatarHeaderBinding
import app.device2.AppComponent
import app.rx2.subscribeIoObserveMain
import app.ui.BubbleDrawableLoader
import app.util5.UserLevelHelper
import db.RichTextBuilder
import fm.qingting.lib.view.DataBindingRecyclerView
import fm.qingting.live.R
import fm.qingting.live.page.streaming.WebSocketMessage
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import utils.BooleanUtils
import util.NumberUtils
import javax.inject.Inject

class NormalMessageVH(binding: AvatarHeaderBinding)
    : DataBindingRecyclerView.ViewHolder<ChatMessageItem, AvatarHeaderBinding>(binding) {

    init {
        AppComponent.PROVIDER.getComponent(binding.root.context).injectNormalMessage(this)
    }

    /**
     * Each field holds the work one bind started. Disposing it at the start of the next bind keeps
     * a late result from landing in a row that now shows another item.
     */
    private var mMessageDisposable: Disposable? = null
    private var mUserDisposable: Disposable? = null
    private var mBubbleDisposable: Disposable? = null
    /**
     * These are read once per holder. Padding is re-applied after every background change, because
     * a background drawable that has its own padding replaces the view's padding.
     */
    private val bubblePaddingHorizontal = itemView.context.resources.getDimensionPixelSize(R.dimen.bubble_content_padding_horizontal)
    private val bubblePaddingVertical = itemView.context.resources.getDimensionPixelSize(R.dimen.bubble_content_padding_vertical)
    @Inject
    lateinit var userLevelHelper: UserLevelHelper

    /**
     * The avatar frame animation restarts only when a drawable is already loaded, so a row with
     * nothing loaded starts nothing.
     */
    override fun onViewAttachedToWindow() {
        super.onViewAttachedToWindow()
        binding.avatar.frameView.svgaView.apply {
            if (drawable != null) startAnimation()
        }
    }

    /**
     * Highlighted items take the with-avatar start margin for infoText, and all others take the
     * without-avatar margin.
     */
    private val marginStartWithAvatar = itemView.context.resources.getDimensionPixelSize(R.dimen.chat_message_text_margin_start)
    private val marginStartWithoutAvatar = itemView.context.resources.getDimensionPixelSize(R.dimen.chat_message_text_margin_start_without_avatar)

    @SuppressLint("CheckResult")
    override fun bindTo(model: ChatMessageItem, changes: Any?) {
        super.bindTo(model, changes)
        mBubbleDisposable?.dispose()
        mUserDisposable?.dispose()
        mMessageDisposable?.dispose()
        // Resetting to the default background here keeps a bubble loaded for an earlier MESSAGE
        // item off this row, since only MESSAGE items load a bubble.
        binding.nameText.setBackgroundResource(R.drawable.bg_chat_message)
        binding.nameText.setPadding(bubblePaddingHorizontal,
                bubblePaddingVertical,
                bubblePaddingHorizontal,
                bubblePaddingVertical)
        (binding.infoText.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = if (model.isHighlighted) marginStartWithAvatar else marginStartWithoutAvatar

        val user = model.msg.user
        // Cleared first, so with no user the previous item's name and medals do not stay.
        binding.infoText.text = null
        if (user != null) {
            // Medals come first, then the name coloured from its level. Color.parseColor throws if
            // getLevelColor returns a string it cannot parse, and that happens inside bind.
            // Builder errors are ignored and leave infoText empty.
            mUserDisposable = RichTextBuilder.createMedalBuilder(itemView.context, isSimple = false)
                    .appendRoomUserMedals(
                            roomRank = user.role,
                            nobleLevel = user.nobilityLevel,
                            mediaLevels = user.medals,
                            userLevel = NumberUtils.orZero(user.level),
                            imgHeight = itemView.context.resources.getDimensionPixelSize(R.dimen.normal_message_vh_medal_height)
                    )
                    .appendStyled(user.name, ForegroundColorSpan(Color.parseColor(userLevelHelper.getLevelColor(user.level.toString()))))
                    .build()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ binding.infoText.text = it }, {})
        }

        val data = model.msg.data
        if (data != null) {
            // mainColor colours the body text of every type except MESSAGE, which uses white
            // segments and the at colour.
            val mainColor = ContextCompat.getColor(itemView.context, R.color.year_vip_color)
            val resource = itemView.context.resources
            val builder = RichTextBuilder.createMedalBuilder(itemView.context, isSimple = false)
            when (model.msg.type) {
                WebSocketMessage.MessageType.MESSAGE -> {
                    data.message?.let {
                        // Split the message around each at pattern, highlighting the pattern itself
                        var position = 0
                        var atPosition: Int
                        // Example: the message "hi @bob there" with atPattern "@bob". indexOf
                        // finds 3, "hi " is appended, position becomes 7 and "@bob" is appended.
                        // The next search returns -1, and the tail " there" is appended after the
                        // loop.
                        while (true) {
                            atPosition = it.indexOf(model.atPattern, position)
                            if (atPosition == -1) {
                                break
                            }
                            // If the pattern sits right at position, for example at the start of
                            // the message, no empty segment is appended before it.
                            if (atPosition != position) {
                                builder.appendDecorated(it.substring(position, atPosition), data.rules, true,
                                        ContextCompat.getColor(itemView.context, R.color.decorate_name), null,
                                        ForegroundColorSpan(Color.WHITE))
                            }
                            position = atPosition + model.atPattern.length
                            builder.appendStyled(model.atPattern, ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.atColor)))
                        }
                        builder.appendDecorated(it.substring(position), data.rules, true,
                                ContextCompat.getColor(itemView.context, R.color.decorate_name), null,
                                ForegroundColorSpan(Color.WHITE))
                    }

                    // Only MESSAGE items load a custom bubble. It arrives on the main thread and
                    // replaces the default background set earlier, and the padding is set again
                    // for that reason.
                    mBubbleDisposable = BubbleDrawableLoader.loadBubble(itemView.context, user?.bubble ?: "")
                            .subscribeIoObserveMain()
                            .subscribe({ bgDrawable ->
                                binding.nameText.background = bgDrawable
                                binding.nameText.setPadding(bubblePaddingHorizontal,
                                        bubblePaddingVertical,
                                        bubblePaddingHorizontal,
                                        bubblePaddingVertical)
                            }, {
                                it.printStackTrace()
                            })
                }
                WebSocketMessage.MessageType.MAGIC_BOX -> {
                    // Without data.name, the gift notification string is used. With a name, the
                    // magic-box string adds it as the last argument. A null amount becomes 0.
                    val text = if (data.name.isNullOrEmpty())
                        resource.getString(R.string.send_gift_notification, user?.name ?: "",
                                NumberUtils.orZero(data.amount), data.rewardName)
                    else
                        resource.getString(R.string.use_magic_box, user?.name ?: "",
                                NumberUtils.orZero(data.amount), data.rewardName, data.name)
                    builder.appendStyled(text, ForegroundColorSpan(mainColor))
                }
                WebSocketMessage.MessageType.COMBO_END -> {
                    val text = resource.getString(R.string.combow_message,
                            user?.name ?: "",
                            data.comboAmount,
                            data.rewardName)
                    builder.appendStyled(text, ForegroundColorSpan(mainColor))
                }
                WebSocketMessage.MessageType.REWARD -> {
                    // A barrage reward that has a non-empty message shows that message. Any other
                    // reward falls back to the gift notification.
                    if (BooleanUtils.isTrue(data.isBarrage) && !TextUtils.isEmpty(data.message)) {
                        val text = resource.getString(R.string.context_danmu,
                                user?.name ?: "", data.message)
                        builder.appendStyled(text, ForegroundColorSpan(mainColor))
                    } else {
                        val text = resource.getString(R.string.send_gift_notification,
                                user?.name ?: "", data.amount, data.rewardName)
                        builder.appendStyled(text, ForegroundColorSpan(mainColor))
                    }
                }
                // The fixed attribute text comes first, then the style name in its own colour,
                // then the flag image and a space. The blessing is added only when a message is
                // present.
                WebSocketMessage.MessageType.RED_PACKET -> {
                    builder.appendStyled(itemView.context.getString(R.string.red_packet_attribute),
                            ForegroundColorSpan(mainColor))
                    builder.appendStyled(itemView.context.getString(R.string.red_packet_style_name),
                            ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.start_level_color)))
                    builder.appendImageRes(itemView.context, R.drawable.red_packet_flag).appendStyled(" ")
                    if (!TextUtils.isEmpty(data.message)) {
                        builder.appendStyled(itemView.context.getString(R.string.red_packet_style_blessing, data.message),
                                ForegroundColorSpan(mainColor))
                    }
                }
                WebSocketMessage.MessageType.RED_PACKET_CLAIM -> {
                    builder.appendStyled(resource.getString(R.string.red_packet_claim, data.nickName, data.claimedAmount),
                            ForegroundColorSpan(mainColor))
                }
                // These four types show data.message as it is, in mainColor.
                WebSocketMessage.MessageType.FEED_BARRAGE, WebSocketMessage.MessageType.SYSTEM_NOTIFY, WebSocketMessage.MessageType.SPEAK_DENY, WebSocketMessage.MessageType.ENTER_DENY -> {
                    builder.appendStyled(data.message, ForegroundColorSpan(mainColor))
                }

                else -> {

                }
            }

            // The text is set within this bind (the builder gives its text at once, images later on
            // the main thread), so the row is laid out whole when the feed scrolls to it. Errors
            // are dropped, and the previous text stays.
            mMessageDisposable = builder
                    .build()
                    .subscribe({ binding.nameText.text = it }, {})
        }
    }
}
