/*
 * A row item for a data-binding recycler list, built by Gson or by fromMessage, with observable
 * fields for connect status, speaking flag and elapsed-time text. setStatus drives a per-item
 * timer: CONNECTED and CONNECTING call updateElapsedTime, which subscribes to formattedElapsedTime
 * and writes each result into elapsedTimeString on the main thread. HUNGUP, REJECT and WAIT
 * dispose that subscription. The timer measures from timestamp. Once a CONNECTED session's elapsed
 * value passes SHOW_DIALOG_TIME, the optional callback fires once for the item.
 */
package app.model

import androidx.databinding.ObservableField
import app.logging.Logger2
import app.rx2.observeOnMain
import app.util5.DateUtils
import autodispose2.AutoDispose
import fm.qingting.lib.view.DataBindingRecyclerView
import fm.qingting.live.BR
import fm.qingting.live.R
import fm.qingting.live.page.streaming.WebSocketMessage
import fm.qingting.live.page.streaming.hostin.HostInVH
import io.reactivex.rxjava3.core.Observable
import org.joda.time.DateTime
import com.google.gson.annotations.SerializedName
import java.util.concurrent.TimeUnit

class HostInUser(
        val name: String? = null,
        val avatar: String? = null,
        val role: Int? = null,
        val level: Int? = null,
        var reco: Int? = null,
        val reason: String? = null,
        val medals: List<Int>? = null,
        val hao: Int? = null,
        @SerializedName("reward_rank")
        val rewardRank: Int? = null,
        @SerializedName("user_id")
        val userId: String? = null,
        @SerializedName("fan_id")
        val fanId: Int? = null,
        @SerializedName("is_cloaking")
        val isCloaking: Boolean? = false,
        @SerializedName("hostin_pos")
var position: Int? = null,
        @SerializedName("head_frame_id")
val headFrameId: Int?= null,
        @SerializedName("head_frame_url")
val headFrameUrl: String?=null,
        @SerializedName("ripple")
val ripple: String?=null,
        @SerializedName("is_animated")
val headFrameAnimated: Boolean?=null
) : DataBindingRecyclerView.BindingItem() {
    companion object {
        /**
         * Copies the sender's user fields and the message's reco and text into a new item. medals,
         * hao, rewardRank and position stay null, and the item gets the callback l, which may be
         * null.
         */
        fun fromMessage(
                msg: WebSocketMessage,
                l: ((HostInUser)->Unit)?
        ): HostInUser {
            return (HostInUser(
                    msg.user?.name,
                    msg.user?.avatar,
                    msg.user?.role,
                    msg.user?.level,
                    msg.data?.reco,
                    msg.data?.message,
                    userId = msg.user?.userId,
                    fanId = msg.user?.fanId,
                    isCloaking = msg.user?.isCloaking,
                    headFrameId = msg.user?.headFrameId,
                    headFrameUrl =  msg.user?.headFrameUrl,
                    ripple = msg.user?.ripple,
                    headFrameAnimated = msg.user?.headFrameAnimated
            )).also {
                it.setOnTimeCallback(l)
            }

        }
        /**
         * Threshold compared with ElapsedTimeInfo.elapsedTime in updateElapsedTime.
         */
        private const val SHOW_DIALOG_TIME = 900L
    }
    /**
     * Gson maps the wire strings "0" to "4" onto these constants.
     */
    enum class ConnectStatus{
        @SerializedName("0")
        WAIT,
        @SerializedName("1")
        CONNECTED,
        @SerializedName("2")
        CONNECTING,
        @SerializedName("3")
        HUNGUP,
        @SerializedName("4")
        REJECT
    }
    /**
     * Set once the callback has fired and never reset, so an item notifies at most once, even
     * after reconnecting.
     */
    private var mFirstOnTime = false
    /**
     * The running timer subscription; it is disposed before it is replaced, so each item has at
     * most one ticking timer.
     */
    private var mDisposable: io.reactivex.rxjava3.disposables.Disposable? = null
    private var mOnTimeCallback: ((HostInUser)->Unit)? = null
    val status = ObservableField(ConnectStatus.WAIT)
    val isSpeaking= ObservableField(false)
    val elapsedTimeString = ObservableField("")
    /**
     * Start point for elapsed time, defaulting to creation; it is mutable, and areContentsTheSame
     * compares it.
     */
    var timestamp: DateTime = DateTime.now()

    /**
     * The !! throws if status was ever set to null; it starts as WAIT.
     */
    val hostInStatus: ConnectStatus
        get() = status.get()!!

    /**
     * A null time yields the connecting placeholder with elapsed time 0.
     */
    class ElapsedTimeInfo(time: DateTime?) {
        val elapsedTimeString: String
        val elapsedTime: Long

        init {
            if (time == null) {
                elapsedTimeString = "连接中..."
                elapsedTime = 0
            } else {
                elapsedTimeString = DateUtils.formatDuration(time)
                elapsedTime = DateUtils.secondsSince(time)
            }
        }

        override fun toString(): String {
            return "[elapsedTime = $elapsedTime/elapsedTimeString = $elapsedTimeString]"
        }
    }

    fun setOnTimeCallback(mOnTimeCallback: ((HostInUser)->Unit)?) {
        this.mOnTimeCallback = mOnTimeCallback
    }

    override fun getLayout(): Int {
        return R.layout.item_hostin
    }

    override fun getDataVariable(): Int {
        return BR.item
    }

    override fun getHandlerVariable(): Int {
        return BR.handler
    }

    override fun getViewHolderClass(): Class<out DataBindingRecyclerView.ViewHolder<*, *>> {
        return HostInVH::class.java
    }

    /**
     * List identity is the userId alone, so two items with a null userId count as the same row.
     */
    override fun areItemsTheSame(other: DataBindingRecyclerView.BindingItem): Boolean {
        return userId == (other as HostInUser).userId
    }

    /**
     * The row rebinds when status, timestamp, position or the speaking flag differ, even if the
     * base check passes.
     */
    override fun areContentsTheSame(other: DataBindingRecyclerView.BindingItem): Boolean {
        return (this == other
                && this.status.get() == other.status.get()
                && this.timestamp == other.timestamp
                && this.position == other.position
                && this.isSpeaking.get() == other.isSpeaking.get())
    }

    /**
     * Only stops ticking; the last shown text stays, and WAIT blanks it separately.
     */
    fun clearElapsedTime() {
        mDisposable?.dispose()
        mDisposable = null
    }

    /**
     * WAIT and CONNECTED tick immediately and then every second, re-reading timestamp each tick.
     * CONNECTING emits one placeholder and completes, and any other status completes without
     * emitting.
     */
    fun formattedElapsedTime(): Observable<ElapsedTimeInfo> {
        return when (status.get()) {
            ConnectStatus.WAIT, ConnectStatus.CONNECTED -> {
                Observable.interval(0, 1, TimeUnit.SECONDS, io.reactivex.rxjava3.schedulers.Schedulers.computation())
                        .map { ElapsedTimeInfo(timestamp) }

            }
            ConnectStatus.CONNECTING -> {
                Observable.just(ElapsedTimeInfo(null))
            }
            else -> {
                Observable.empty()
            }
        }
    }

    fun setStatus(status: ConnectStatus) {
        // Set first, because updateElapsedTime reads the new status through formattedElapsedTime.
        this.status.set(status)
        when (status) {
            ConnectStatus.CONNECTED, ConnectStatus.CONNECTING -> {
                updateElapsedTime()
            }
            ConnectStatus.HUNGUP, ConnectStatus.REJECT -> {
                clearElapsedTime()
            }
            ConnectStatus.WAIT -> {
                clearElapsedTime()
                // Unlike HUNGUP and REJECT, which keep the last elapsed text, WAIT also empties
                // it.
                elapsedTimeString.set("")
            }
        }
    }

    fun updateElapsedTime() {
        mDisposable?.dispose()
        // The UNBOUND scope ties the subscription to no lifecycle, so it runs until setStatus or
        // clearElapsedTime disposes it. Errors go to the empty handler and are dropped.
        mDisposable = formattedElapsedTime()
            .observeOnMain()
            .to(AutoDispose.autoDisposable(autodispose2.ScopeProvider.UNBOUND))
            .subscribe({
                Logger2.log(it.toString())
                elapsedTimeString.set(it.elapsedTimeString)
                // notify only once, after a connection has lasted longer than SHOW_DIALOG_TIME
                if (it.elapsedTime > SHOW_DIALOG_TIME && !mFirstOnTime &&
                    status.get() == ConnectStatus.CONNECTED)
                {
                    // The item itself is passed to the callback, which receives it only after the
                    // elapsed value exceeds 900 while CONNECTED.
                    mOnTimeCallback?.invoke(this)
                    mFirstOnTime = true
                }
            },{ }
            )
    }

}
