/*
 * Chat list row for an emotion message. Each bind first cancels the previous item's pending work.
 * It then builds the sender's medals and level-coloured name asynchronously, loads a bubble
 * background only when the sender's bubble differs from the one last applied, and starts the
 * emotion animation through the controller. The disposables and currentBubble belong to the holder
 * and survive recycling, so bindTo depends on builderClear running first. The level helper is
 * injected in init, before any bind reads it.
 */
package fm.qingting.live.page.streaming.feed

import android.graphics.Color
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import app.chat.ChatMessageItem
import app.databinding.LottieAvatarBinding
import app.device2.AppComponent
import app.util2.orZero
import fm.qingting.lib.view.DataBindingRecyclerView
import fm.qingting.live.R
import app.util5.EmotionAnimationController
import app.util5.UserLevelHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import javax.inject.Inject
import app.ui.BubbleDrawableLoader
import app.rx2.subscribeIoObserveMain
import db.RichTextBuilder

class EmotionVH(binding: LottieAvatarBinding) :
    DataBindingRecyclerView.ViewHolder<ChatMessageItem, LottieAvatarBinding>(binding) {

    /**
     * Created in init with the animation and cover views, and released on every rebind before a
     * new emotion is shown.
     */
    private val mEmotionHelper: EmotionAnimationController
    private var mUserDisposable: Disposable? = null

    @Inject
    lateinit var userLevelHelper: UserLevelHelper

    private var mBubbleDisposable: Disposable? = null
    /**
     * Key of the bubble last applied to the container. Empty means the transparent default is
     * showing. bindTo compares against it so an identical bubble is not reloaded.
     */
    private var currentBubble: String = ""

    private val bubblePaddingHorizontal = itemView.context.resources.getDimensionPixelSize(R.dimen.item_msg_user_bubble_padding_horizontal)
    private val bubblePaddingVertical = itemView.context.resources.getDimensionPixelSize(R.dimen.item_msg_user_bubble_padding_vertical)
    private val marginStartWithAvatar = itemView.context.resources.getDimensionPixelSize(R.dimen.item_msg_start_icon_width_with_avatar)
    private val marginStartWithoutAvatar = itemView.context.resources.getDimensionPixelSize(R.dimen.item_msg_start_icon_width)

    /**
     * Restarts the avatar frame's SVGA animation when the row reattaches, but only if a drawable
     * was already loaded.
     */
    override fun onViewAttachedToWindow() {
        super.onViewAttachedToWindow()
        binding.avatarView.frameView.svgaView.run {
            if (this.drawable != null) {
                this.startAnimation()
            }
        }
    }

    init {
        mEmotionHelper = EmotionAnimationController(
            binding.root.context,
            binding.animView,
            binding.coverView
        )
        // Field injection happens here, so userLevelHelper is set before bindTo reads it.
        AppComponent.PROVIDER.getComponent(binding.root.context).injectEmotion(this)
    }

    override fun bindTo(item: ChatMessageItem, payload: Any?) {
        super.bindTo(item, payload)
        builderClear()

        // A missing bubble compares as an empty string. For example, a sender with no bubble on a
        // row still showing the default leaves changeBg false, so nothing is reset.
        val changeBg: Boolean = currentBubble != (item.msg.user?.bubble ?: "")
        if (changeBg) {
            binding.container.setBackgroundResource(R.color.transparent)
            binding.container.setPadding(
                bubblePaddingHorizontal,
                bubblePaddingVertical,
                bubblePaddingHorizontal,
                bubblePaddingVertical
            )
            // Cleared so that if the bubble load below fails or is disposed, the next bind sees a
            // change and tries again.
            currentBubble = ""
        }

        (binding.nameText.layoutParams as ViewGroup.MarginLayoutParams).leftMargin =
            if (item.isHighlighted) marginStartWithAvatar else marginStartWithoutAvatar

        // Cleared first so a recycled row does not show the previous sender's name while the medal
        // text is being built.
        binding.nameText.text = ""
        // With no user, only the emotion is shown and the name stays empty.
        item.msg.user?.let { user ->
            mUserDisposable =
                RichTextBuilder.createMedalBuilder(itemView.context, isSimple = false).appendRoomUserMedals(
                    roomRank = user.role,
                    nobleLevel = user.nobilityLevel,
                    mediaLevels = user.medals,
                    userLevel = user.level.orZero(),
                    imgHeight = itemView.context.resources.getDimensionPixelSize(R.dimen.item_msg_medal_size)
                ).appendStyled(
                    user.name,
                    ForegroundColorSpan(Color.parseColor(userLevelHelper.getLevelColor(user.level.toString())))
                )
                    .build().observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer {
                        binding.nameText.text = it
                    }, Consumer<Throwable> {
                        it.printStackTrace()
                    })
            // The bubble background is only loaded when it changed and the user has one
            if (!user.bubble.isNullOrEmpty() && changeBg) {
                mBubbleDisposable = BubbleDrawableLoader
                    .loadBubble(itemView.context, user.bubble ?: "")
                    .subscribeIoObserveMain()
                    .subscribe(Consumer {
                        binding.container.background = it
                        binding.container.setPadding(
                            bubblePaddingHorizontal,
                            bubblePaddingVertical,
                            bubblePaddingHorizontal,
                            bubblePaddingVertical
                        )
                        // Recorded only after the drawable is applied, so a failed load leaves
                        // currentBubble empty.
                        currentBubble = user.bubble ?: ""
                    }, Consumer<Throwable> {
                        it.printStackTrace()
                    })
            }
        }

        // The flag is stored on the message data itself, so later binds of the same item pass
        // emotionFinished as true.
        mEmotionHelper.setOnAnimationDone {
            item.msg.data?.emotionFinished = true
        }
        mEmotionHelper.showEmotion(
            item.msg.data?.name ?: "",
            item.msg.data?.animationUrl,
            item.msg.data?.emotionFinished,
            item.msg.data?.frame
        )
    }

    /**
     * Disposes both pending subscriptions and releases the animation, so late results from an
     * earlier item cannot write into this recycled row.
     */
    private fun builderClear() {
        mBubbleDisposable?.dispose()
        mUserDisposable?.dispose()
        mEmotionHelper.release()
        binding.run {
            animView.visibility = View.GONE
            coverView.visibility = View.GONE
        }
    }
}
