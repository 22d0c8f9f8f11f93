/*
 * Data-binding adapters for views: a throttled click listener built on a click stream, plus a
 * background chosen from NetworkQuality that groups the states the same way as
 * bindConnectionStatus. The three unannotated methods pass their arguments straight to
 * setThrottledClickListener.
 */
package app.binding.click

import android.view.View
import androidx.databinding.BindingAdapter
import app.R
import app.live.NetworkQuality
import app.logging.Logger2
import app.rx2.observeOnMain
import app.view.rx.clicks
import autodispose2.AutoDispose
import autodispose2.ScopeProvider
import java.util.concurrent.TimeUnit

object ViewClickBindings {

    /**
     * 配置点击事件
     * @param nDeltaMs 连续快速点击时，只允许间隔nDeltaMs ms时间的点击被允许调用listener
     */
    @JvmStatic
    @BindingAdapter("onThrottleClick", "throttleClickDeltaMs", requireAll = false)
    fun setThrottledClickListener(
        view: View, listener: View.OnClickListener?, nDeltaMs: Long?
    ) {
        // Each call starts a new subscription, and a null nDeltaMs means 600 ms. Example with 600
        // ms: taps at 0, 300 and 700 ms reach the listener at 0 and 700, because 300 falls inside
        // the window opened at 0. The UNBOUND scope ties the subscription to no lifecycle. Errors
        // are logged under the ViewClickBindings tag, and a null listener swallows the clicks.
        view
            .clicks()
            .throttleFirst(nDeltaMs ?: 600L, TimeUnit.MILLISECONDS)
            .observeOnMain()
            .to(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
            .subscribe({ listener?.onClick(view) }, { Logger2.errorThrowable("ViewClickBindings", it) })
    }

    @JvmStatic
    @BindingAdapter("networkBackground")
    fun setBackgroundForStatus(view: View, status: NetworkQuality?) {
        if (status == null) return
        when (status) {
            NetworkQuality.UNSTABLE -> view.setBackgroundResource(R.drawable.warning_label_bkg)
            NetworkQuality.CONNECTING,
            NetworkQuality.RECONNECTING,
            NetworkQuality.DISCONNECTED,
            NetworkQuality.STOPPED -> view.setBackgroundResource(R.drawable.danger_label_bkg)
            else -> view.setBackgroundResource(R.drawable.success_label_bkg)
        }
    }

    /**
     * The click bindings the layouts name otherwise; each throttles like setThrottledClickListener.
     */
    @JvmStatic
    fun setOnClick(view: View, listener: View.OnClickListener?, nDeltaMs: Long?) =
        setThrottledClickListener(view, listener, nDeltaMs)

    @JvmStatic
    fun bindClick(view: View, listener: View.OnClickListener?, nDeltaMs: Long?) =
        setThrottledClickListener(view, listener, nDeltaMs)

    @JvmStatic
    fun bindOnClick(view: View, listener: View.OnClickListener?, nDeltaMs: Long?) =
        setThrottledClickListener(view, listener, nDeltaMs)

}
