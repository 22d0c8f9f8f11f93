/*
 * A RecyclerView item animator that moves small-animation message rows in and out by translationX,
 * choosing the motion by message type. Enter-room, event and plain reward rows get one 6 s pass
 * that slides in, holds and slides out, then reports the item to itemListener. A combo reward
 * slides in over 500 ms, and when that ends a 100 ms interval timer, kept in comboTimers by combo
 * id, starts reporting through comboCallback. Removing a combo row disposes its timer and slides
 * it out, then reports to itemListener. endAnimations disposes every stored timer.
 */
package app.live.comboanim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import androidx.recyclerview.widget.RecyclerView
import app.live.smallanim.SmallAnimItem
import app.rx2.observeOnMain
import app.util2.toBoolean
import autodispose2.AutoDispose
import autodispose2.ScopeProvider
import fm.qingting.live.page.streaming.WebSocketMessage
import fm.qingting.live.page.streaming.smallanim.viewholder.SmallAnimBaseVH
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class ComboRewardAnimator : BaseItemAnimator() {
    /**
     * Receives the interval ticks for one combo item and turns each tick count into a combo state
     * for comboCallback.
     */
    inner class ComboTimerObserver(
        private val combo: SmallAnimItem,
        private val ownerRef: WeakReference<ComboRewardAnimator>
    ) : Observer<Any> {
        var disposable: Disposable? = null
            private set

        // Reports the combo state by elapsed ticks unless the item is filtered out
        fun onTick(l1: Long) {
            if (ownerRef.get()?.itemFilter?.invoke(combo).toBoolean()) {
                return
            }
            // Ticks come every 100 ms from 0, so tick 20 arrives about 2.1 s after the timer
            // starts and tick 50 about 5.1 s after. Ticks 0..19 report nothing, 20..49 report
            // false, and from 50 on every tick reports true.
            if (l1 >= 50) {
                comboCallback?.invoke(combo, true)
            } else if (l1 in 20..49) {
                comboCallback?.invoke(combo, false)
            }
        }

        override fun onComplete() {
        }


        override fun onError(e: Throwable) {
            e.printStackTrace()
        }

        override fun onNext(o: Any) {
            // Observable.interval emits Long values, so the Number cast always succeeds for the
            // timers built here.
            onTick((o as Number).toLong())
        }

        override fun onSubscribe(d: Disposable) {
            // Kept so registerComboTimer, cancelComboTimer and endAnimations can stop this timer.
            disposable = d
        }
    }

    class EnterRoomAnimListener(private val vh: SmallAnimBaseVH, private val owner: ComboRewardAnimator) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            vh.animationMsgItem?.let {
                owner.itemListener?.invoke(it)
            }
        }
    }

    /**
     * The combo timer starts only after the slide-in ends, so tick counts measure time with the
     * row fully shown.
     */
    class ComboEnterAnimListener(private val vh: SmallAnimBaseVH, private val owner: ComboRewardAnimator) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            vh.animationMsgItem?.let {
                owner.registerComboTimer(it)
            }
        }
    }

    class ComboExitAnimListener(private val vh: SmallAnimBaseVH, private val owner: ComboRewardAnimator) : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            vh.animationMsgItem?.let {
                owner.itemListener?.invoke(it)
            }
        }

    }

    /**
     * One timer per combo id. A second registration for the same id disposes the first, so two
     * timers never report for one combo.
     */
    private val comboTimers = mutableMapOf<Long?, ComboTimerObserver>()

    init {
        delay = 50
    }

    private fun registerComboTimer(item: SmallAnimItem) {
        if (item.messageData.isComboReward) {
            // Re-registering a combo, as animateChange does, restarts its count from tick 0.
            comboTimers[item.messageData.data?.comboId]?.disposable?.dispose()
            val obs = ComboTimerObserver(item, WeakReference(this))
            // With ScopeProvider.UNBOUND, AutoDispose never ends this subscription itself; only
            // the dispose calls in this class stop it.
            Observable.interval(100, TimeUnit.MILLISECONDS)
                .observeOnMain()
                .to(AutoDispose.autoDisposable<Long>(ScopeProvider.UNBOUND))
                .subscribe(obs)
            // A combo reward must carry data with a comboId here, or the !! throws after the timer
            // is already subscribed.
            comboTimers[item.messageData.data?.comboId!!] = obs
        }
    }

    private fun cancelComboTimer(item: SmallAnimItem) {
        // When no timer is stored for the item's combo id, nothing happens.
        comboTimers.entries.firstOrNull {
            it.key == item.messageData.data?.comboId
        }?.component2()?.apply {
            disposable?.dispose()
            comboTimers.remove(item.messageData.data!!.comboId!!)
        }
    }

    /** The list is gone or starts over (its screen destroyed): its combos' timers end with its animations. */
    override fun endAnimations() {
        super.endAnimations()
        // All timers are disposed and forgotten, so later ticks can't report combos of rows that
        // no longer animate.
        comboTimers.values.forEach { it.disposable?.dispose() }
        comboTimers.clear()
    }

    private fun createRemoveAnimator(vh: SmallAnimBaseVH): Animator? {
        val item = vh.animationMsgItem ?: return null
        return when (item.messageData.type) {
            WebSocketMessage.MessageType.ENTER_ROOM -> {
                // No animator is returned: the row jumps straight to off-screen left.
                vh.itemView.translationX = -vh.itemView.width.toFloat()
                null
            }
            WebSocketMessage.MessageType.EVENT -> {
                vh.itemView.translationX = -vh.itemView.width.toFloat()
                null
            }
            WebSocketMessage.MessageType.REWARD -> {
                if (item.messageData.isComboReward) {
                    // On remove, a combo reward stops its timer and slides out from 0 to -width over
                    // 500 ms. Other types are only parked off-screen left and get no animator.
                    cancelComboTimer(item)
                    buildComboExitAnimator(vh)
                } else {
                    vh.itemView.translationX = -vh.itemView.width.toFloat()
                    null
                }
            }
            else -> null
        }
    }

    private var comboCallback: ((SmallAnimItem, Boolean) -> Unit)? = null

    fun setComboCallback(listener: (SmallAnimItem, Boolean) -> Unit) {
        comboCallback = listener
    }

    /**
     * When this returns true for a combo, its ticks report nothing.
     */
    private var itemFilter: ((SmallAnimItem) -> Boolean)? = null

    fun setItemFilter(listener: (SmallAnimItem) -> Boolean) {
        itemFilter = listener
    }

    private fun createAddAnimator(vh: SmallAnimBaseVH): Animator? {
        val item = vh.animationMsgItem ?: return null
        return when (item.messageData.type) {
            WebSocketMessage.MessageType.ENTER_ROOM -> buildEnterRoomAnimator(vh)
            WebSocketMessage.MessageType.EVENT -> buildEnterRoomAnimator(vh)
            WebSocketMessage.MessageType.REWARD -> {
                // On add, a combo reward slides in over 500 ms and starts its timer when that
                // ends. Other types get the 6 s enter-room pass.
                if (item.messageData.isComboReward) {
                    buildComboEnterAnimator(vh)
                } else {
                    buildEnterRoomAnimator(vh)
                }
            }
            else -> null
        }


    }

    /**
     * Keyframes at 0.083 and 0.917 of 6000 ms give about 500 ms in, 5 s held, 500 ms out. With
     * width 300, x goes from -300 to 0 by 498 ms, stays 0 until 5502 ms, then reaches -300 at 6000
     * ms.
     */
    private fun buildEnterRoomAnimator(vh: SmallAnimBaseVH): Animator {
        return ObjectAnimator.ofPropertyValuesHolder(
            vh.itemView,
            PropertyValuesHolder.ofKeyframe(
                "translationX",
                Keyframe.ofFloat(0f, -vh.itemView.width.toFloat()),
                Keyframe.ofFloat(0.083f, 0f),
                Keyframe.ofFloat(0.917f, 0f),
                Keyframe.ofFloat(1f, -vh.itemView.width.toFloat())
            )
        ).setDuration(6000).apply {
            // Reports the item when the whole pass ends, through the same callback the combo exit
            // uses.
            addListener(EnterRoomAnimListener(vh, this@ComboRewardAnimator))

        }
    }


    private fun buildComboEnterAnimator(vh: SmallAnimBaseVH): Animator {
        return ObjectAnimator.ofPropertyValuesHolder(
            vh.itemView,
            PropertyValuesHolder.ofKeyframe(
                "translationX",
                Keyframe.ofFloat(0f, -vh.itemView.width.toFloat()),
                Keyframe.ofFloat(1f, 0f)
            )
        ).setDuration(500).apply {
            addListener(ComboEnterAnimListener(vh, this@ComboRewardAnimator))

        }
    }


    private fun buildComboExitAnimator(vh: SmallAnimBaseVH): Animator {
        return ObjectAnimator.ofPropertyValuesHolder(
            vh.itemView,
            PropertyValuesHolder.ofKeyframe(
                "translationX",
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(1f, -vh.itemView.width.toFloat())
            )
        ).setDuration(500).apply {
            addListener(ComboExitAnimListener(vh, this@ComboRewardAnimator))

        }
    }

    /**
     * 进入Recyclerview的动画
     */
    override fun animateAdd(holder: RecyclerView.ViewHolder): Unit {
        // Holders of other types get no add animation from this class.
        if (holder is SmallAnimBaseVH) {
            createAddAnimator(holder)?.start()
        }
    }

    /**
     * Called with each item whose enter-room pass or combo slide-out has ended.
     */
    private var itemListener: ((SmallAnimItem) -> Unit)? = null

    fun setItemListener(listener: (SmallAnimItem) -> Unit) {
        itemListener = listener
    }

    /**
     * 离开Recyclerview的动画
     */
    override fun animateRemove(holder: RecyclerView.ViewHolder): Unit {
        if (holder is SmallAnimBaseVH) {
            createRemoveAnimator(holder)?.start()
        }
    }

    /**
     * A rebound combo reward restarts its timer before the base class handles the change.
     */
    override fun animateChange(changeInfo: ChangeInfo) {
        val vh = changeInfo.newHolder
        if (vh is SmallAnimBaseVH) {
            vh.animationMsgItem?.let {
                if (it.messageData.isComboReward) {
                    registerComboTimer(it)
                }
            }

        }
        super.animateChange(changeInfo)
    }

    override fun clearAnimationState(holder: RecyclerView.ViewHolder) {
        // Parks the row off-screen left by the root view's width, not the item's, so it stays
        // hidden until an add animation moves it.
        holder.itemView.translationX = -holder.itemView.rootView.width.toFloat()
    }
}
