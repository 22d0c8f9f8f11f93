/*
 * Plays queued gift items one at a time. enqueue replaces any running batch and calls
 * advanceQueue, which reports the finished item to onItemDismissed, polls the next one and hands
 * it to showItem. showItem routes it to one of four paths: a magic box Lottie effect with the
 * sender nickname, a Lottie file, an MP4 played through MediaPlayer, or a RewardFlyView that flies
 * the reward image. Each path returns to advanceQueue on animation end, completion, error, load
 * failure or the fly view's end callback. releaseAll and clearEffects tear down the playback held
 * in the view fields; onQueueEmpty fires once the queue drains.
 */
package app.magicbox

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.media.MediaPlayer
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.ui.FileViewTarget
import fm.qingting.lib.ui.view.QTLottieAnimationView
import fm.qingting.lib.zhibo.R
import fm.qingting.lib.zhibo.tool.AnimFileManager
import java.io.File
import java.util.ArrayList
import java.util.LinkedList

/**
 * 盲盒动画展示类，负责按顺序播放一组礼物动画（Lottie、视频等），
 * 并将奖励图片动画转交给 RewardFlyView 处理。
 */
class MagicBoxAnimationView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val allTargetLocations: List<IntArray> = ArrayList(),
    private val targetItemWidth: Float = 100f,
    private val targetItemHeight: Float = 80f,
    private val targetBottomMargin: Float = 63f,
    private val targetLayoutHeight: Float = 392f,
    private val onItemDismissed: ((MagicBoxAnimationItem) -> Unit)? = null,
    private val onQueueEmpty: (() -> Unit)? = null
) : FrameLayout(context, attrs, defStyleAttr) {

    data class MagicBoxTarget(
        val position: Int?,
        val origin: Any?
    )

    /**
     * One queued gift, whose flags choose the playback path in showItem and showMagicBoxItem.
     * isLottieSequenceFormat defaults to true, so an item with no format flags set takes the
     * Lottie path unless isVideoMp4Format is true, which is checked first.
     */
    data class MagicBoxAnimationItem(
        val showInFeed: Boolean?,
        val name: String?,
        val animationUrl: String?,
        val systemMessage: String?,
        val isLottieSvgFormat: Boolean = false,
        val isLottieSequenceFormat: Boolean = true,
        val isVideoMp4Format: Boolean = false,
        val rewardImage: String?,
        val targets: List<MagicBoxTarget>?,
        val isMagicBoxType: Boolean = false,
        val isGroupType: Boolean = false,
        val magicBoxName: String = "",
        val amount: Int? = 0,
        val senderName: String? = "",
        val originUser: Any?,
        val originData: Any?
    ) {
        /**
         * Keeps only targets whose position is non-null and non-negative. For example, positions
         * 2, null, -1, 0 give [2, 0], and a null targets list gives an empty list.
         */
        fun getTargetPositions(): List<Int> {
            return targets
                ?.filter { it.position != null && it.position >= 0 }
                ?.map { it.position!! }
                ?: emptyList()
        }

        fun hasValidTarget(): Boolean {
            // True exactly when getTargetPositions would be non-empty; a plain item with no
            // animationUrl uses this to choose the targeted fly over the simple one.
            return targets?.any { it.position != null && it.position >= 0 } ?: false
        }
    }

    /**
     * FIFO of items still to show; advanceQueue takes from the head with poll, which returns null
     * when the list is empty.
     */
    private val pendingItems = LinkedList<MagicBoxAnimationItem>()
    /**
     * Item now on screen; set in showItem and cleared, after being reported, by advanceQueue or
     * dismissAll.
     */
    private var currentItem: MagicBoxAnimationItem? = null
    /**
     * Lottie view of a non-magic-box item, added directly to this view and removed by releaseAll.
     */
    private var sequenceAnimation: QTLottieAnimationView? = null
    private var playerView: GiftVideoView? = null
    private var player: MediaPlayer? = null
    private lateinit var giftAnimFileManager: AnimFileManager
    /**
     * Reward fly view of the current targeted or simple item.
     */
    private var overlay: RewardFlyView? = null
    /**
     * Lottie effect of a magic box item; only clearEffects stops it, so it stays in place while
     * later non-magic-box items play, since showItem then calls only releaseAll.
     */
    private var effectAnimation: QTLottieAnimationView? = null
    /**
     * Bottom-aligned FrameLayout holding the magic box effect and the sender nickname.
     */
    private var container: ViewGroup? = null

    init {
        // Skipped in the layout editor's edit mode, where the file manager is not fetched.
        if (!isInEditMode) {
            giftAnimFileManager = AnimFileManager.get(context)
        }
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    fun enqueue(groups: List<MagicBoxAnimationItem>) {
        // A new batch replaces whatever is playing or pending; dismissAll leaves currentItem null,
        // so the following advanceQueue reports nothing twice and starts the first new item.
        if (currentItem != null || pendingItems.isNotEmpty()) {
            dismissAll()
        }
        pendingItems.addAll(groups)
        advanceQueue()
    }

    fun dismissAll() {
        clearEffects()
        currentItem?.let { item ->
            if (item.showInFeed == true || !item.systemMessage.isNullOrEmpty()) {
                onItemDismissed?.invoke(item)
            }
            currentItem = null
        }
        pendingItems.forEach { item ->
            if (item.showInFeed == true || !item.systemMessage.isNullOrEmpty()) {
                onItemDismissed?.invoke(item)
            }
        }
        pendingItems.clear()
    }

    private val animatorListener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) = advanceQueue()

        // Detaches this listener from both Lottie views so that, when cleanup cancels an
        // animation, an end callback following the cancel does not advance the queue again.
        override fun onAnimationCancel(animation: Animator) {
            sequenceAnimation?.removeAnimatorListener(this)
            effectAnimation?.removeAnimatorListener(this)
        }
    }

    private fun advanceQueue() {
        // The finished item is reported here whatever its showInFeed or systemMessage.
        currentItem?.let {
            onItemDismissed?.invoke(it)
            currentItem = null
        }
        val next = pendingItems.poll()
        if (next != null) {
            showItem(next)
        } else {
            // On an empty queue the remaining magic box effect and container are removed before
            // the listener is told.
            clearEffects()
            onQueueEmpty?.invoke()
        }
    }

    /**
     * 停止并销毁所有动画效果（包括特效动画和容器视图）。
     */
    private fun clearEffects() {
        releaseAll()
        // The effect view is not removed by itself; removing its container below takes it and the
        // nickname off screen.
        effectAnimation?.let {
            giftAnimFileManager.cancelViewLoad(it)
            it.cancelAnimation()
            it.removeAllLottieOnCompositionLoadedListener()
            effectAnimation = null
        }
        container?.let { view ->
            removeView(view)
            container = null
        }
    }

    /**
     * Tears down the per-item playback (plain Lottie view, video view, MediaPlayer and fly view)
     * but leaves any magic box effect and its container in place.
     */
    private fun releaseAll() {
        sequenceAnimation?.let { animation ->
            giftAnimFileManager.cancelViewLoad(animation)
            animation.cancelAnimation()
            removeView(animation)
            sequenceAnimation = null
        }
        playerView?.let { view ->
            giftAnimFileManager.cancelViewLoad(view)
            view.stopPlayback()
            view.release()
            removeView(view)
            playerView = null
        }
        // stop and release can throw IllegalStateException in some player states; the exception is
        // logged so the fly view below is still reset.
        try {
            if (player?.isPlaying == true) {
                player?.stop()
            }
            player?.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        overlay?.let { view ->
            view.reset()
            removeView(view)
            overlay = null
        }
    }

    private fun showItem(item: MagicBoxAnimationItem) {
        // A magic box item also removes the previous magic box effect; any other item keeps it and
        // replaces only the per-item playback.
        when {
            item.isMagicBoxType -> {
                clearEffects()
            }

            else -> {
                releaseAll()
            }
        }
        currentItem = item
        // Plain items show a Lottie or video from animationUrl, a targeted fly when any target
        // position is valid, otherwise a simple fly of rewardImage.
        if (!item.isGroupType && !item.isMagicBoxType) {
            when {
                !item.animationUrl.isNullOrEmpty() -> showMagicBoxItem(item)
                item.hasValidTarget() -> showSequenceItem(item)
                else -> showSimpleAnimation(item)
            }
            return
        }
        // A group or magic box item without an animationUrl is skipped; advanceQueue still reports
        // it as dismissed.
        if (item.animationUrl.isNullOrEmpty()) {
            advanceQueue()
        } else {
            showMagicBoxItem(item)
        }
    }

    private fun showMagicBoxItem(item: MagicBoxAnimationItem) {
        when {
            item.isMagicBoxType -> {
                // A magic box effect needs a Lottie format; otherwise the item is skipped.
                if (!item.isLottieSvgFormat && !item.isLottieSequenceFormat) {
                    advanceQueue()
                    return
                }
                val container = FrameLayout(context).apply {
                    // With the default 392dp height and 63dp bottom margin, the container is a
                    // 392dp band whose bottom sits 63dp above this view's bottom.
                    val h = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        targetLayoutHeight, resources.displayMetrics
                    ).toInt()
                    this@MagicBoxAnimationView.addView(
                        this,
                        LayoutParams(LayoutParams.MATCH_PARENT, h).apply {
                            bottomMargin = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                targetBottomMargin, resources.displayMetrics
                            ).toInt()
                            gravity = Gravity.BOTTOM
                        }
                    )
                }.also { this.container = it }
                QTLottieAnimationView(context).apply {
                    container.addView(this, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                    setFailureListener {
                        advanceQueue()
                        it.printStackTrace()
                    }
                    // Playback starts only once the composition has loaded, through
                    // ViewEndListener; the animator listener then advances the queue when it ends.
                    addLottieOnCompositionLoadedListener(ViewEndListener(this))
                    addAnimatorListener(animatorListener)
                }.also {
                    giftAnimFileManager.newRequest(item.animationUrl ?: "")
                        .bindLottieView(it, item.isLottieSequenceFormat)
                    effectAnimation = it
                }
                // The sender nickname is capped at 102dp on one line, ellipsized at the end, and
                // centered 53dp above the container's bottom edge.
                val tv = TextView(getContext()).apply {
                    setTextColor(
                        androidx.core.content.ContextCompat.getColor(
                            getContext(), R.color.magic_box_animation_nickname_color
                        )
                    )
                    textSize = 12f
                    maxWidth = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        102f, resources.displayMetrics
                    ).toInt()
                    maxLines = 1
                    ellipsize = TextUtils.TruncateAt.END
                    text = item.senderName
                }
                container.addView(
                    tv, LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
                    ).apply {
                        gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                        bottomMargin = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            53f, resources.displayMetrics
                        ).toInt()
                    }
                )
            }
            // MP4 is checked before the Lottie flags, so a video item that keeps the default
            // isLottieSequenceFormat still plays as video.
            item.isVideoMp4Format -> playVideo(item.animationUrl ?: "")
            item.isLottieSvgFormat || item.isLottieSequenceFormat ->
                showLottieFile(item.animationUrl ?: "", item.isLottieSequenceFormat)
            else -> advanceQueue()
        }
    }

    private fun showSequenceItem(item: MagicBoxAnimationItem) {
        val url = item.rewardImage ?: ""
        // Only non-negative target positions are passed, to be matched against allTargetLocations.
        val targetPositions = item.getTargetPositions()
        // targetItemWidth becomes the icon size and targetItemHeight the travel distance.
        val view = RewardFlyView(
            context = context,
            imageUrl = url,
            targetPositions = targetPositions,
            allTargetLocations = allTargetLocations,
            iconSize = targetItemWidth,
            travelDistance = targetItemHeight,
            endCallback = { advanceQueue() }
        )
        // Index 0 puts the fly view beneath the other children in drawing order.
        addView(view, 0)
        view.loadImage()
        // Kept so releaseAll can reset and remove it.
        overlay = view
    }

    private fun showLottieFile(url: String, isSequence: Boolean) {
        val animation = LottieAspectView(context).apply {
            // A load failure skips to the next item instead of leaving the queue stalled.
            setFailureListener {
                advanceQueue()
                it.printStackTrace()
            }
            addView(this)
            addAnimatorListener(animatorListener)
        }
        giftAnimFileManager.newRequest(url).bindLottieView(animation, isSequence)
        this.sequenceAnimation = animation
    }

    /**
     * Used when no target position is valid; this fly view gets no target list.
     */
    private fun showSimpleAnimation(item: MagicBoxAnimationItem) {
        val url = item.rewardImage ?: ""
        val view = RewardFlyView(
            context = context,
            imageUrl = url,
            iconSize = targetItemWidth,
            travelDistance = targetItemHeight,
            endCallback = { advanceQueue() }
        )
        addView(view, 0)
        view.loadImage()
        overlay = view
    }

    private fun addPlayerView() {
        playerView = GiftVideoView(context)
        addView(playerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
            gravity = Gravity.CENTER
        })
    }

    private fun createMediaPlayer() {
        player = MediaPlayer().apply {
            setOnPreparedListener {
                playerView?.onPlayerPrepared()
                it.start()
            }
            setOnCompletionListener { advanceQueue() }
            // Returning true marks the error handled, so MediaPlayer does not also call the
            // completion listener, which would advance the queue a second time.
            setOnErrorListener { _, _, _ ->
                advanceQueue()
                true
            }
        }
    }

    private fun playVideo(url: String) {
        try {
            // The view and player are created before the request so that loadFile and the identity
            // check below can find them.
            addPlayerView()
            createMediaPlayer()
            val view = playerView!!
            giftAnimFileManager.newRequest(url).bindView(object : FileViewTarget<GiftVideoView>(view) {
                override fun loadFile(f: File) {
                    try {
                        // Preparation is asynchronous; the prepared listener starts playback, and
                        // completion or error advances the queue.
                        player?.setDataSource(f.absolutePath)
                        player?.prepareAsync()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        advanceQueue()
                    }
                }
            })
            // A synchronous load failure has already moved the queue on and released this view.
            if (playerView === view) {
                view.setPlayer(player!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            advanceQueue()
        }
    }
}
