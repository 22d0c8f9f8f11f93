/*
 * Shows a two-sided PK battle panel by inflating a data-bound layout and pushing each setter's
 * value into the binding, usually followed by executePendingBindings. Three coroutine timers on
 * the main dispatcher drive its time-based behaviour: a title countdown, a one-shot cancel timer
 * that calls the binding's listener, and a cooldown that disables the left user button. setPkInfo
 * starts the first two and resets the win flag, while setCountDownClickInterval starts the
 * cooldown. Each timer cancels its previous job before restarting, and all three are cancelled
 * when the view is detached.
 */
package fm.qingting.lib.zhibo.view.pk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.autotrack.AutoTrackHelper
import app.binding.PkBattleBinding
import app.util2.intOrZero
import app.util2.longOrZero
import app.util3.TimeUtils
import fm.qingting.lib.zhibo.R
import fm.qingting.lib.zhibo.entity.PkCreditInfo
import fm.qingting.lib.zhibo.entity.PkInfo
import fm.qingting.lib.zhibo.entity.PkUserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.ticker

class PodPkView : ConstraintLayout {
    private val binding: PkBattleBinding
    /**
     * One tick per second, so every countdown counts seconds. The cancel timer instead multiplies
     * this by its second count to get a single long delay.
     */
    private val tickPeriodMillis: Long = 1_000L
    private var titleCountDownJob: Job? = null
    private var cancelTimerJob: Job? = null
    private var clickCountDownJob: Job? = null

    /**
     * Seconds the left user button stays disabled once a cooldown starts. Null or a non-positive
     * value skips the cooldown.
     */
    private var countDownClickSeconds: Int? = 10

    /**
     * Keeps onPkWin to at most one call per round. Only a non-null PkInfo in setPkInfo clears it.
     */
    private var pkWinNotified = false

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        // attachToParent is true, so the inflated layout becomes this view's child.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_pod_pk,
            this,
            true
        )
        binding.setRightScore(R.drawable.icon_pod_pk_rank_empty)
        binding.setLeftScore(R.drawable.live_show_default_avatar)

        // Records an autotrack click before forwarding to onUseClick. The button is disabled while
        // the cooldown runs, so clicks only arrive after it.
        binding.leftUserView.setOnClickListener {
            AutoTrackHelper.trackClick(it)
            binding.pkListener?.onUseClick()
        }
    }

    private fun showConnectingTitle() {
        binding.leftCreditView.text = context.getString(R.string.pod_pk_connecting)
        binding.executePendingBindings()
    }

    /**
     * Counts down from pkTime. cancelTime only decides whether to start at all: when both are
     * zero, null or negative, the connecting text is shown instead. With pkTime 0 and cancelTime
     * 20, the title is set for 0 and the periodic job repeats zero times. With pkTime 90, the
     * remaining time is redrawn from 90 down to 0 over 90 one-second ticks.
     */
    private fun startTitleCountDown(pkTime: Int?, cancelTime: Int?) {
        titleCountDownJob?.cancel()
        val totalSeconds = pkTime.intOrZero()
        val timeLeftSeconds = cancelTime.intOrZero()
        if (totalSeconds <= 0 && timeLeftSeconds <= 0) {
            return showConnectingTitle()
        }
        setTitleCountDownText(totalSeconds)

        titleCountDownJob =
            CoroutineScope(Dispatchers.Main).launchPeriodicAsync(
                totalSeconds,
                tickPeriodMillis,
                tickPeriodMillis
            ) { progress ->
                setTitleCountDownText((totalSeconds - progress).toInt())
                // The repeat already ends after totalSeconds ticks, so this cancel only lands on
                // the final tick.
                if (totalSeconds <= progress) {
                    titleCountDownJob?.cancel()
                }
            }
    }

    private fun startUseCountDown() {
        clickCountDownJob?.cancel()
        val totalSeconds = countDownClickSeconds.intOrZero()
        // The cooldown starts only while this view is visible; otherwise the button keeps its
        // current enabled state and label.
        if (totalSeconds > 0 && visibility == View.VISIBLE) {
            binding.leftUserView.isEnabled = false
            binding.leftUserView.text = "%ds".format(totalSeconds)
            clickCountDownJob =
                CoroutineScope(Dispatchers.Main).launchPeriodicAsync(
                    totalSeconds,
                    tickPeriodMillis,
                    tickPeriodMillis
                ) { progress ->
                    binding.leftUserView.text = "%ds".format(totalSeconds - progress)
                    // For a total of 10, the label reads 10s, 9s, … 1s, then 0s on the tenth tick.
                    // After that, the posted block re-enables the button and swaps in the click
                    // text.
                    if (totalSeconds <= progress) {
                        post {
                            binding.leftUserView.isEnabled = true
                            binding.leftUserView.text = context.getString(R.string.pod_pk_tools_click)
                            binding.executePendingBindings()
                        }
                        clickCountDownJob?.cancel()
                    }
                }
        }
    }

    /**
     * One-shot timer: a single tick arrives after time × 1000 ms and fires onCancelTimeout. For
     * example, a time of 30 fires after 30 000 ms. A zero, null or negative time fires it
     * immediately, and the elvis yields Unit when no listener is set.
     */
    private fun setCountDownCancelTime(time: Int?) {
        cancelTimerJob?.cancel()
        val timeLeftSeconds = time.intOrZero().toLong()
        if (timeLeftSeconds <= 0) {
            return binding.pkListener?.onCancelTimeout() ?: Unit
        }
        cancelTimerJob =
            CoroutineScope(Dispatchers.Main).launchPeriodicAsync(
                1,
                timeLeftSeconds * tickPeriodMillis,
                timeLeftSeconds * tickPeriodMillis
            ) {
                post { binding.pkListener?.onCancelTimeout() }
                cancelTimerJob?.cancel()
            }
    }

    fun showMedalFile(uid: String, fileName: String, type: Int, platform: Int?) {
        // The uid is compared with the left podcaster id first, so the left side wins if both ids
        // are equal. A uid matching neither side plays nothing.
        when (uid) {
            binding.leftUser?.podcasterId -> binding.leftAvatar.playFile(fileName, type, platform)
            binding.rightUser?.podcasterId -> binding.rightAvatar.playFile(fileName, type, platform)
        }
    }

    fun showMedalUrl(uid: String, url: String, type: Int) {
        when (uid) {
            binding.leftUser?.podcasterId -> binding.leftAvatar.playUrl(url, type)
            binding.rightUser?.podcasterId -> binding.rightAvatar.playUrl(url, type)
        }
    }

    // Receives [repeatCount] ticks and passes the running tick count to [action].
    private fun CoroutineScope.launchPeriodicAsync(
        repeatCount: Int,
        delayMillis: Long,
        initialDelayMillis: Long? = tickPeriodMillis,
        action: (Long) -> Unit
    ): Deferred<Unit> = async {
        var counter = 0L
        // The first tick comes after initialDelayMillis, and each later one after delayMillis; a
        // null initial delay becomes 0.
        val tickerChannel = ticker(delayMillis, initialDelayMillis.longOrZero())
        try {
            repeat(repeatCount) {
                tickerChannel.receive()
                action(++counter)
            }
        } finally {
            tickerChannel.cancel()
        }
    }

    private fun setTitleCountDownText(time: Int?) {
        post {
            // Null or negative seconds clamp to 0 before formatting. Posting queues the text
            // change on the view's handler rather than setting it inside the tick.
            val date = TimeUtils.TimeDifference(time?.toLong().longOrZero().let { if (it < 0) 0L else it })
            binding.leftCreditView.text = "%s:%s".format(date.minutesText, date.secondsText)
            binding.executePendingBindings()
        }
    }

    fun setClickHandler(handler: ClickHandler?) {
        binding.setListener(handler)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops every timer so no tick or posted callback from this view keeps running after
        // detach.
        titleCountDownJob?.cancel()
        cancelTimerJob?.cancel()
        clickCountDownJob?.cancel()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Any hidden state stops both avatars' playback; nothing here restarts it when the view is
        // shown again.
        if (visibility != View.VISIBLE) {
            binding.leftAvatar.stopPlay()
            binding.rightAvatar.stopPlay()
        }
    }

    fun setCountDownClickInterval(time: Int?) {
        // Replaces the cooldown length and restarts the cooldown at once, cancelling any one
        // already running.
        countDownClickSeconds = time
        startUseCountDown()
    }

    fun setFollowLeft(follow: Boolean?) {
        binding.setLeftWinning(follow)
        binding.executePendingBindings()
    }

    fun setFollowRight(follow: Boolean?) {
        binding.setRightWinning(follow)
        binding.executePendingBindings()
    }

    fun setIsLiveAssistant(state: Boolean) {
        binding.setShowResult(state)
        binding.executePendingBindings()
    }

    fun setMedalIconLeft(url: String?) {
        binding.setLeftUrl(url)
        binding.executePendingBindings()
    }

    fun setMedalIconRight(url: String?) {
        binding.setRightUrl(url)
        binding.executePendingBindings()
    }

    fun setMuteRight(state: Boolean?) {
        binding.setCompact(state)
        binding.executePendingBindings()
    }

    fun setPkCreditInfoLeft(creditInfo: PkCreditInfo?) {
        binding.setLeftCredit(creditInfo)
        binding.executePendingBindings()
        // Only the left side's credit can trigger onPkWin.
        if (creditInfo != null && creditInfo.pkWin() && pkWinNotified.not()) {
            binding.pkListener?.onPkWin()
            pkWinNotified = true
        }
    }

    fun setPkCreditInfoRight(creditInfo: PkCreditInfo?) {
        binding.setRightCredit(creditInfo)
        binding.executePendingBindings()
    }

    fun setPkInfo(pkInfo: PkInfo?) {
        binding.setPkInfo(pkInfo)
        // A null PkInfo still updates the binding but leaves running timers and the win flag
        // untouched.
        if (pkInfo != null) {
            startTitleCountDown(pkInfo.pkTime, pkInfo.pkCloseTime)
            setCountDownCancelTime(pkInfo.pkCloseTime)
            pkWinNotified = false
        }
        binding.executePendingBindings()
    }

    fun setRippleStateLeft(ready: Boolean?) {
        // Null counts as not ready and stops the ripple.
        if (ready == true) {
            binding.leftAvatar.startRipple()
        } else {
            binding.leftAvatar.stopRipple()
        }
    }

    fun setRippleStateRight(ready: Boolean?) {
        if (ready == true) {
            binding.rightAvatar.startRipple()
        } else {
            binding.rightAvatar.stopRipple()
        }
    }

    fun setPkUserLeft(user: PkUserInfo?) {
        // No executePendingBindings call follows here, so the user appears on the binding's next
        // pass.
        binding.setLeftUser(user)
    }

    fun setPkUserRight(user: PkUserInfo?) {
        binding.setRightUser(user)
    }

    /**
     * This class's own code calls only onCancelTimeout, onPkWin and onUseClick on the handler.
     */
    interface ClickHandler {
        fun onCancelTimeout()
        fun onPkWin()
        fun onMedalLeftChanged(url: String)
        fun onUserLeftChanged(user: PkUserInfo)
        fun onMedalRightChanged(url: String)
        fun onRippleStop()
        fun onPkEnd()
        fun onUseClick()
        fun onUserRightChanged(user: PkUserInfo)
    }
}
