/*
 * Plays queued live-show animations one at a time inside containerView, covering doodle drawings,
 * enter-room avatar animations, big gift animations (MP4 video or Lottie) and magic-box sequences.
 * enqueue either starts an item at once or appends it to pendingQueue. Each playback path ends by
 * calling playNextItem, whether the trigger is a MediaPlayer completion or error, a Lottie end or
 * failure, a doodle end, a load error or an empty magic-box queue. playNextItem reports the
 * finished item through onAnimationEnd and starts the next queued item, or tears everything down
 * once the queue is empty. playItem calls reset before building new views, so only one item's
 * views and animators live in the container at a time.
 */
package app.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.media.MediaPlayer
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.airbnb.lottie.LottieAnimationView
import app.binding.AbstractBigAnimBinding
import app.binding.AbstractLiveCardBinding
import app.magicbox.AvatarView
import app.magicbox.LottieAspectView
import app.magicbox.MagicBoxAnimationView
import app.util2.orZero
import app.util2.observeOnMainSingle
import app.util2.subscribeOnIoObservable
import fm.qingting.lib.zhibo.R
import fm.qingting.lib.zhibo.tool.AnimFileManager
import fm.qingting.lib.zhibo.view.doodle.DoodleView
import app.magicbox.GiftVideoView as VideoPlayerView
import app.ui.FileViewTarget
import java.io.File
import java.util.LinkedList

/**
 * Receives each magic-box item as it leaves the screen, and also every item of a box that is
 * skipped because animations are disabled.
 */
typealias MagicBoxItemAnimDismissCallback = (MagicBoxAnimationView.MagicBoxAnimationItem) -> Unit

/**
 * containerView must be attached and measured before a barrage shows, because the slide offsets
 * come from its measured width; otherwise the card starts and ends at zero offset.
 * enterRoomRenderer may be null, in which case enter-room items get an empty text.
 */
class LiveShowAnimator<T : LiveShowAnimator.AnimData>(
    private val containerView: ViewGroup,
    private val enterRoomRenderer: ((Context, SpannableStringBuilder, T) -> Unit)?,
    private val onAnimationEnd: (T) -> Unit,
    private val onMagicBoxItemAnimationEnd: MagicBoxItemAnimDismissCallback,
    private val textColor: Int
) {
    /**
     * Created for each MP4 item in initMediaPlayer and released in reset.
     */
    private var player: MediaPlayer? = null
    private var videoView: VideoPlayerView? = null
    private var lottieView: LottieAnimationView? = null
    private var magicBoxView: MagicBoxAnimationView? = null

    /**
     * A non-null value means an item is playing, so enqueue sends new non-self items to
     * pendingQueue instead of starting them.
     */
    private var currentItem: T? = null
    /**
     * Holds the barrage card animator, so reset can detach its listeners and cancel it.
     */
    private var currentAnimator: Animator? = null

    private var doodleLayout: DoodleView? = null
    /**
     * Subscription for loading doodle images; disposing it in reset stops a stale load from
     * starting a doodle for an item that is already gone.
     */
    private var doodleDisposable: io.reactivex.rxjava3.disposables.Disposable? = null

    private val interpolator = LinearInterpolator()
    /**
     * FIFO order: enqueue adds at the tail and playNextItem polls from the head.
     */
    private val pendingQueue = LinkedList<T>()

    /**
     * Per-item description. playItem checks the doodle, enter-room, big-animation and magic-box
     * flags in that order, and the first true flag decides the path.
     */
    interface AnimData {
        val name: String?
        val avatar: String?
        val rewardName: String?
        val rewardImage: String?
        val rewardAmount: Int

        val isSelf: Boolean
        val isEnterRoom: Boolean
        val isBigAnimation: Boolean
        val isVideoMp4Format: Boolean
        val isLottieSvgFormat: Boolean
        val isLottieSequenceFormat: Boolean
        val isMagicBox: Boolean
        val isDoodleAnimation: Boolean
        // enqueue rejects an item when this is false, returning false without touching the queue.
        val isMessageAnimationValid: Boolean

        val animUrl: String
        val doodleDensity: Int
        val doodleAnimInterval: Long
        val doodleCoordinateList: List<DoodleView.Coordinate>
        val doodleImageUrls: List<String>

        // Expands a magic-box item into the separate entries that MagicBoxAnimationView plays; an
        // empty list makes playItem skip the item.
        fun flatToMagicBoxItemList(): List<MagicBoxAnimationView.MagicBoxAnimationItem>
    }

    /**
     * Inflated once without attaching, then added to and removed from the container for each item
     * that shows the big barrage card.
     */
    private val bigAnimLayoutBinding =
        DataBindingUtil.inflate<AbstractLiveCardBinding>(
            LayoutInflater.from(containerView.context),
            R.layout.live_show_big_anim_layout,
            containerView,
            false
        )
    /**
     * Reused for every doodle item; reset detaches its root from the container between items.
     */
    private val doodleAnimLayoutBinding =
        DataBindingUtil.inflate<AbstractBigAnimBinding>(
            LayoutInflater.from(containerView.context),
            R.layout.live_show_doodle_anim_layout,
            containerView,
            false
        )
    private val giftAnimFileManager = AnimFileManager.get(containerView.context)
    /**
     * When false, doodle, enter-room and big-animation items are skipped straight to the next one,
     * and magic-box items are reported dismissed without being drawn.
     */
    private var doodleEnabled: Boolean = true

    init {
        containerView.setBackgroundResource(R.color.live_show_big_animation_bg)
        containerView.visibility = View.INVISIBLE
        // Animations are skipped when the system animator duration scale is zero
        doodleEnabled =
            FontManager.getAnimatorDurationScale(containerView.context) != 0F
        // The typeface is cached in the companion object, so FontManager loads it once and every
        // later instance reuses it.
        val font = typeface.let {
            if (it == null) {
                val tmp = FontManager.loadTypeface(containerView.resources)
                typeface = tmp
                tmp
            } else it
        }
        bigAnimLayoutBinding.nameView.typeface = font
        bigAnimLayoutBinding.levelView.typeface = font
    }

    /**
     * Creates a fresh video view for each MP4 item. It picks layout params matching the
     * container's type, so the view fills the container and stays centred whatever the parent
     * layout is.
     */
    private fun addVideoView() {
        val context = containerView.context
        val video = VideoPlayerView(context)
        videoView = video

        val lp = when (containerView) {
            is FrameLayout -> FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                gravity = Gravity.CENTER
            }
            is ConstraintLayout -> ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            }
            is RelativeLayout -> RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT)
            }
            else -> ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        containerView.addView(video, lp)
    }

    /**
     * Load target for the MP4 file: once the file is local, it hands the path to the shared player
     * and prepares it asynchronously; the prepared listener then starts playback.
     */
    private inner class StreamState<T : View>(v: T) : FileViewTarget<T>(v) {
        override fun loadFile(file: File) {
            try {
                player?.setDataSource(file.absolutePath)
                player?.prepareAsync()
            } catch (e: Exception) {
                e.printStackTrace()
                // A bad path or a player in the wrong state moves the queue on, so the failure
                // does not stall it.
                playNextItem()
            }
        }
    }

    /**
     * The prepared callback shows the card before start, because showBigBarrage reads
     * player.duration to size the card's timeline.
     */
    private fun initMediaPlayer() {
        val p = MediaPlayer()
        p.setOnPreparedListener {
            containerView.visibility = View.VISIBLE
            videoView?.onPlayerPrepared()
            showBigBarrage()
            it.start()
        }
        p.setOnCompletionListener {
            playNextItem()
        }
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener; playNextItem therefore runs once per error.
        p.setOnErrorListener { _, _, _ ->
            playNextItem()
            true
        }
        player = p
    }

    /**
     * Tears down every view, player, animator and loader that any path may have created, so the
     * next item starts from an empty container. Each part is null-checked, so calling this
     * repeatedly or with nothing playing is harmless.
     */
    private fun reset() {
        videoView?.apply {
            giftAnimFileManager.cancelViewLoad(this)
            stopPlayback()
            release()
            containerView.removeView(this)
            videoView = null
        }
        // Player calls may throw when it is in an illegal state; the exception is logged and
        // teardown carries on.
        try {
            if (player?.isPlaying == true) {
                player?.stop()
            }
            player?.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        containerView.visibility = View.GONE

        // The listener is removed before cancelAnimation, so the cancel does not reach
        // animatorListener and advance the queue a second time.
        lottieView?.apply {
            giftAnimFileManager.cancelViewLoad(this)
            removeAnimatorListener(animatorListener)
            cancelAnimation()
            removeAllLottieOnCompositionLoadedListener()
            (parent as? ViewGroup)?.removeView(this)
            lottieView = null
        }
        magicBoxView?.apply {
            magicBoxView = null
            dismissAll()
            containerView.removeView(this)
        }
        // Both binding roots are removed unconditionally; ViewGroup.removeView does nothing for a
        // view that is not a child.
        containerView.removeView(bigAnimLayoutBinding.root)
        containerView.removeView(doodleAnimLayoutBinding.root)

        // Listeners are dropped before cancel, so a cancelled barrage animator fires no callbacks
        // into the next item.
        currentAnimator?.run {
            removeAllListeners()
            cancel()
        }

        doodleLayout?.apply {
            doodleDisposable?.dispose()
            doodleDisposable = null

            reset()
            (parent as? ViewGroup)?.removeView(this)
            doodleLayout = null
        }
    }

    /**
     * Shared by Lottie-based views. The start of a big animation shows the card, because Lottie's
     * duration is only known at that point; the end moves the queue on.
     */
    private val animatorListener = object : AnimatorListenerAdapter() {

        override fun onAnimationStart(animation: Animator) {
            currentItem?.run {
                if (isBigAnimation) {
                    showBigBarrage()
                }
            }
        }

        // Detaches itself from the current Lottie view on cancel, so later end callbacks from that
        // view do not call playNextItem.
        override fun onAnimationCancel(animation: Animator) {
            lottieView?.removeAnimatorListener(this)
        }

        override fun onAnimationEnd(animation: Animator) {
            playNextItem()
        }
    }

    /**
     * currentItem is cleared before the next item starts, so onAnimationEnd fires at most once per
     * item even if several callbacks race to finish it.
     */
    private fun playNextItem() {
        currentItem?.apply {
            onAnimationEnd(this@apply)
            currentItem = null
        }
        // With an empty queue the container is torn down and hidden until enqueue starts something
        // new.
        val item = pendingQueue.poll()
        if (item != null) {
            playItem(item)
        } else {
            reset()
        }
    }

    /**
     * Order matters: the video view and player must exist before the file load binds, because
     * StreamState writes straight into player.
     */
    private fun playMp4(url: String) {
        try {
            addVideoView()
            initMediaPlayer()

            val view = videoView!!
            giftAnimFileManager.newRequest(url).bindView(StreamState(view))
            // A synchronous load failure has already moved the queue on and released this view.
            if (videoView === view) {
                // The card is only attached here; it becomes visible and animates once the player
                // is prepared.
                view.setPlayer(player!!)
                containerView.addView(bigAnimLayoutBinding.root)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            playNextItem()
        }
    }

    /**
     * Fills the doodle card from currentItem and slides it across for the whole doodle run. It
     * measures the card at exactly the container's size, so contentLayout's width is known for the
     * exit offset.
     */
    private fun showDoodleBarrage() {
        doodleAnimLayoutBinding.rootLayout.visibility = View.VISIBLE

        doodleAnimLayoutBinding.title = currentItem?.avatar ?: ""
        doodleAnimLayoutBinding.icon = bigAnimLayoutBinding.root.context
            .run { ContextCompat.getDrawable(this, textColor) }
        doodleAnimLayoutBinding.countView.text = currentItem?.name
        doodleAnimLayoutBinding.subtitle = currentItem?.rewardName
        doodleAnimLayoutBinding.label = currentItem?.rewardImage
        doodleAnimLayoutBinding.count = currentItem?.rewardAmount

        val widthSpec = View.MeasureSpec.makeMeasureSpec(
            containerView.measuredWidth,
            View.MeasureSpec.EXACTLY
        )
        val heightSpec = View.MeasureSpec.makeMeasureSpec(
            containerView.measuredHeight,
            View.MeasureSpec.EXACTLY
        )
        doodleAnimLayoutBinding.root.measure(widthSpec, heightSpec)

        // Length = interval × point count + the doodle view's pause and fade durations. Example:
        // 100 ms × 20 points + 500 + 500 = 3000 ms.
        val totalTime = currentItem?.run {
            val animTime = this.doodleAnimInterval
            val size = this.doodleCoordinateList.size
            animTime * size +
                doodleLayout?.animPauseDuration.orZero() +
                doodleLayout?.animFadeDuration.orZero()
        }.orZero()
        // A zero length, meaning no points and no pause or fade, leaves the card unanimated.
        if (totalTime <= 0) return

        val animTotalTime = totalTime.toFloat()
        // The card slides in over the first 233 ms and out over the last 167 ms. For 3000 ms these
        // are fractions 233/3000 ≈ 0.078 and 2833/3000 ≈ 0.944.
        val fadeUpFraction = 233L / animTotalTime
        val fadeDownFraction = (totalTime - 167L) / animTotalTime

        // The card starts one container width to the right; the first keyframe repeats this value.
        doodleAnimLayoutBinding.rootLayout.translationX = containerView.measuredWidth.toFloat()
        currentAnimator = ObjectAnimator.ofPropertyValuesHolder(doodleAnimLayoutBinding.rootLayout,
            PropertyValuesHolder.ofKeyframe(
                "translationX",
                Keyframe.ofFloat(0f, containerView.measuredWidth.toFloat()),
                Keyframe.ofFloat(fadeUpFraction, 0f),
                Keyframe.ofFloat(fadeDownFraction, 0f),
                Keyframe.ofFloat(1f, -doodleAnimLayoutBinding.contentLayout.measuredWidth.toFloat())
            ),
            PropertyValuesHolder.ofKeyframe(
                "alpha",
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(fadeUpFraction, 1f),
                Keyframe.ofFloat(fadeDownFraction, 1f),
                Keyframe.ofFloat(1f, 0f)
            )
        ).apply {
            duration = totalTime
            start()
        }
    }

    /**
     * Called when MP4 playback is prepared or a big Lottie animation starts. It fills the card and
     * times its slide, fade and level pulse to the animation's exact length.
     */
    private fun showBigBarrage() {
        bigAnimLayoutBinding.rootLayout.visibility = View.VISIBLE

        bigAnimLayoutBinding.title = currentItem?.avatar ?: ""
        bigAnimLayoutBinding.icon = bigAnimLayoutBinding.root.context
            .run { ContextCompat.getDrawable(this, textColor) }
        bigAnimLayoutBinding.statusView.text = currentItem?.name
        bigAnimLayoutBinding.subtitle = currentItem?.rewardName
        bigAnimLayoutBinding.label = currentItem?.rewardImage
        bigAnimLayoutBinding.count = currentItem?.rewardAmount

        // An UNSPECIFIED measure gives the card its natural size, and contentLayout's measured
        // width becomes the exit distance.
        val measureSpec = View.MeasureSpec.makeMeasureSpec(
            0, View.MeasureSpec.UNSPECIFIED
        )
        bigAnimLayoutBinding.rootLayout.measure(measureSpec, measureSpec)

        // MP4 length comes from the prepared player and Lottie length from the loaded composition;
        // if neither is known, totalTime is 0 and no card animation runs.
        val exactDuration = if (currentItem?.isVideoMp4Format == true) {
            player?.duration?.toLong()
        } else {
            lottieView?.duration
        }
        val totalTime = exactDuration.orZero()
        if (totalTime <= 0) return

        val animTotalTime = totalTime.toFloat()
        val fadeUpFraction = 233L / animTotalTime
        val fadeDownFraction = (totalTime - 167L) / animTotalTime
        // The level badge pulses at fixed times: 1 at 233 ms, 0.8 at 367 ms, 1.4 at 500 ms and
        // back to 1 at 633 ms. For 5000 ms the fractions are about 0.047, 0.073, 0.100 and 0.127.
        val levelFlipFraction1 = 367L / animTotalTime
        val levelFlipFraction2 = 500L / animTotalTime
        val levelFlipFraction3 = 633L / animTotalTime

        bigAnimLayoutBinding.rootLayout.translationX = containerView.measuredWidth.toFloat()
        val contentAnimator = ObjectAnimator.ofPropertyValuesHolder(bigAnimLayoutBinding.rootLayout,
            PropertyValuesHolder.ofKeyframe(
                "translationX",
                Keyframe.ofFloat(0f, containerView.measuredWidth.toFloat()),
                Keyframe.ofFloat(fadeUpFraction, 0f),
                Keyframe.ofFloat(fadeDownFraction, 0f),
                Keyframe.ofFloat(1f, -bigAnimLayoutBinding.contentLayout.measuredWidth.toFloat())
            ),
            PropertyValuesHolder.ofKeyframe(
                "alpha",
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(fadeUpFraction, 1f),
                Keyframe.ofFloat(fadeDownFraction, 1f),
                Keyframe.ofFloat(1f, 0f)
            )
        )

        val levelAnimator = ObjectAnimator.ofPropertyValuesHolder(bigAnimLayoutBinding.levelView,
            PropertyValuesHolder.ofKeyframe(
                "scaleX",
                Keyframe.ofFloat(fadeUpFraction, 1f),
                Keyframe.ofFloat(levelFlipFraction1, 0.8f),
                Keyframe.ofFloat(levelFlipFraction2, 1.4f),
                Keyframe.ofFloat(levelFlipFraction3, 1f)
            ),
            PropertyValuesHolder.ofKeyframe(
                "scaleY",
                Keyframe.ofFloat(fadeUpFraction, 1f),
                Keyframe.ofFloat(levelFlipFraction1, 0.8f),
                Keyframe.ofFloat(levelFlipFraction2, 1.4f),
                Keyframe.ofFloat(levelFlipFraction3, 1f)
            )
        )
        // The set's linear interpolator and duration apply to both children, so the slide and the
        // pulse share one timeline.
        currentAnimator = AnimatorSet().apply {
            interpolator = this@LiveShowAnimator.interpolator
            duration = totalTime
            playTogether(contentAnimator, levelAnimator)
            start()
        }
    }

    /**
     * Runs on the main thread, because it adds views and starts animators. reset comes first, so
     * views left by a preempted or finished item are cleared before new ones are added.
     */
    private fun playItem(item: T) {
        reset()
        currentItem = item

        if (item.isDoodleAnimation) {
            if (!doodleEnabled) {
                playNextItem()
                return
            }

            currentItem?.let {
                val context = containerView.context
                val doodle = DoodleView(context).apply {
                    doodleDensity = it.doodleDensity
                    animInterval = it.doodleAnimInterval
                    setAnimationListener(DoodleAnimationListener(it, this@LiveShowAnimator))
                }
                // The doodle view goes inside the card's overlay, and the card root goes into the
                // container.
                doodleAnimLayoutBinding.overlayLayout.addView(doodle)

                containerView.addView(doodleAnimLayoutBinding.root)

                // Images are fetched and decoded off the main thread and collected in request
                // order. The doodle only starts once every image has loaded, and any failure skips
                // the item.
                doodleDisposable = giftAnimFileManager.obtainFiles(it.doodleImageUrls)
                    .subscribeOnIoObservable()
                    .map(BitmapDecoder(it, this))
                    .toList()
                    .observeOnMainSingle()
                    .subscribe(
                        DoodleImagesLoadedListener(doodle, it, this),
                        ErrorListener(it, this)
                    )
                // showDoodleBarrage reads the pause and fade durations from this view, so it has
                // to be stored here.
                doodleLayout = doodle
            }

        } else if (item.isEnterRoom) {
            if (!doodleEnabled) {
                playNextItem()
                return
            }

            // Text is filled by enterRoomRenderer when one was given; otherwise the avatar gets an
            // empty text.
            val ss = SpannableStringBuilder()
            enterRoomRenderer?.invoke(containerView.context, ss, item)

            // Stored in lottieView, so reset tears it down. Its animatorListener end advances the
            // queue, and a failure skips the item.
            AvatarView(containerView.context).also {
                it.addAnimatorListener(animatorListener)
                it.setFailureListener { e ->
                    playNextItem()
                    e.printStackTrace()
                }

                containerView.visibility = View.VISIBLE
                containerView.addView(it, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                ))
                it.loadAvatar(item.avatar.orEmpty(), textColor, item.name.orEmpty(), ss)
                lottieView = it
            }
        } else if (item.isBigAnimation) {
            if (!doodleEnabled) {
                playNextItem()
                return
            }

            if (item.isVideoMp4Format) {
                playMp4(item.animUrl)
            } else if (item.isLottieSvgFormat || item.isLottieSequenceFormat) {
                LottieAspectView(containerView.context).also {
                    it.setFailureListener { e ->
                        playNextItem()
                        e.printStackTrace()
                    }
                    it.addLottieOnCompositionLoadedListener {
                        containerView.visibility = View.VISIBLE
                    }
                    it.addAnimatorListener(animatorListener)
                    it.id = R.id.live_show_big_anim_layout_content_lottie
                    // Index 0 places the animation first among the footer's children, so it is
                    // drawn beneath the others.
                    bigAnimLayoutBinding.footerLayout.addView(it, 0)
                    containerView.addView(bigAnimLayoutBinding.root)

                    giftAnimFileManager.newRequest(item.animUrl).bindLottieView(it, item.isLottieSequenceFormat)
                    lottieView = it
                }
            } else {
                // A big animation in any other format is skipped.
                playNextItem()
            }
        } else if (item.isMagicBox) {
            val items = item.flatToMagicBoxItemList()
            if (items.isEmpty()) {
                playNextItem()
                return
            }

            // Each entry is still reported dismissed, so callers see every box item end even when
            // nothing is drawn.
            if (!doodleEnabled) {
                items.forEach {
                    onMagicBoxItemAnimationEnd(it)
                }
                playNextItem()
                return
            }

            // Each entry is reported as it leaves the screen. The box item itself ends once the
            // view's own queue empties.
            magicBoxView = MagicBoxAnimationView(
                containerView.context,
                onItemDismissed = {
                    onMagicBoxItemAnimationEnd(it)
                },
                onQueueEmpty = {
                    playNextItem()
                }
            ).also {
                containerView.visibility = View.VISIBLE
                containerView.addView(it)
                it.enqueue(items)
            }
        } else {
            playNextItem()
        }
    }

    /**
     * Returns false only for invalid data; accepted items either play now or wait in pendingQueue.
     */
    fun enqueue(data: T): Boolean {
        if (!data.isMessageAnimationValid) {
            return false
        }
        // A self item preempts the current one: the current item is reported ended and the new one
        // plays at once, while queued items keep waiting behind it.
        if (data.isSelf) {
            currentItem?.apply {
                onAnimationEnd(this)
                currentItem = null
            }
        } else if (currentItem != null) {
            pendingQueue.add(data)
            return true
        }
        playItem(data)
        return true
    }

    /**
     * Error path for doodle image loading: the item is abandoned and the queue moves on.
     */
    private class ErrorListener<T : AnimData>(
        private val item: T,
        private val owner: LiveShowAnimator<T>
    ) : io.reactivex.rxjava3.functions.Consumer<Throwable> {
        override fun accept(t: Throwable) {
            owner.playNextItem()
        }
    }

    /**
     * Runs on the main thread once all doodle images have decoded. It starts the drawing and the
     * card together, because the card's length depends on the doodle's point count.
     */
    private class DoodleImagesLoadedListener<T : AnimData>(
        private val doodleView: DoodleView,
        private val item: T,
        private val owner: LiveShowAnimator<T>
    ) : io.reactivex.rxjava3.functions.Consumer<List<BitmapDrawable>> {
        override fun accept(t: List<BitmapDrawable>) {
            doodleView.doodleDrawables = t.toList()
            owner.containerView.visibility = View.VISIBLE
            // The doodle gets a mutable copy, so item.doodleCoordinateList is never handed over to
            // the view.
            doodleView.startAnimation(item.doodleCoordinateList.toMutableList())
            owner.showDoodleBarrage()
        }
    }

    /**
     * Runs on the IO scheduler once per downloaded file. The stream is closed by use after
     * decoding, and the bitmap is scaled for the container's resources.
     */
    private class BitmapDecoder<T : AnimData>(
        private val item: T,
        private val owner: LiveShowAnimator<T>
    ) : io.reactivex.rxjava3.functions.Function<File, BitmapDrawable> {
        override fun apply(t: File): BitmapDrawable {
            return t.inputStream().use {
                BitmapDrawable(owner.containerView.context.resources, it)
            }
        }
    }

    private class DoodleAnimationListener<T : AnimData>(
        private val item: T,
        private val owner: LiveShowAnimator<T>
    ) : DoodleView.AnimationListener {
        override fun onAnimationStart2() {
        }

        /**
         * The end of the doodle finishes the item. The card animator runs on its own timer and is
         * cancelled by the reset that follows.
         */
        override fun onAnimationEnd2() {
            owner.playNextItem()
        }
    }

    companion object {
        /**
         * Shared by every LiveShowAnimator instance, so the font is loaded from resources only the
         * first time.
         */
        private var typeface: Typeface? = null
    }
}
