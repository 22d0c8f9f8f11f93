/*
 * Shows a full-screen waiting dialog for a random call that cannot be cancelled by touch or back:
 * a 120-second countdown is bound into the layout, and each second the nickname cycles through
 * avatar strings fetched from the API. The dialog closes when the handler's refresh cancels the
 * call, when the timer reaches zero and cancels anonymously with a "no match" toast, or when the
 * shared activity view model reports CONNECTED.
 */
package podhostin

import android.view.View
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import app.databinding.NicknameBinding
import app.rx2.observeOnMain
import app.util5.ToastHelper
import autodispose2.ScopeProvider
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import autodispose2.autoDispose
import fm.qingting.live.R
import fm.qingting.live.page.streaming.garbenia.PodHostInViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class RandomCallDialog : HiltBindingListFragment<NicknameBinding>() {

    /**
     * The layout calls this handler; the inline implementation ends the call as a non-anonymous
     * cancel.
     */
    interface RefreshListener {
        fun onRefresh()
    }

    @Inject
    lateinit var zhiboApiService: app.api2.ApiService

    @Inject
    lateinit var toastMaker: ToastHelper

    @Inject
    lateinit var errorHandler: dagger.Lazy<app.util5.ErrorHandler>

    /**
     * Null until getRandomCallAvatars succeeds; while null or empty, ticks leave the nickname
     * unchanged.
     */
    private var images: List<String>? = null

    /**
     * Kept so onEndCallComplete can stop the ticks before dismissing.
     */
    private var countdownDisposable: Disposable? = null

    private val countdown = MutableLiveData(0)

    private val viewModel: PodHostInViewModel by activityViewModels()

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog?.window?.setDimAmount(0.7f)
    }

    override val layoutRes: Int get() = R.layout.nickname

    override val isCanceledOnTouchOutside: Boolean get() = false

    override val isCancelableOnBack: Boolean get() = false

    override fun onViewCreated(
        view: View,
        bundle: android.os.Bundle?
    ) {
        super.onViewCreated(view, bundle)
        mBinding.setCount(countdown)
        mBinding.setHandler(object: RefreshListener {
            override fun onRefresh() {
                endCall(false)
            }
        })
        // Set before the timer subscribes, so the view shows 120 at once.
        countdown.value = 120
        zhiboApiService.getRandomCallAvatars()
            .observeOnMain()
            .autoDispose(AndroidLifecycleScopeProvider.from(this))
            .subscribe(::onAvatarsLoaded, ::onAvatarsError)

        // Emits 0, 1, 2… each second from the start; takeUntil passes 120 through before
        // completing, so 121 ticks reach onCountdownTick.
        val timer = Observable.interval(0, 1, TimeUnit.SECONDS, io.reactivex.rxjava3.schedulers.Schedulers.computation())
            .takeUntil(::isTimeout)

        timer.observeOnMain()
            .autoDispose(AndroidLifecycleScopeProvider.from(this))
            .subscribe(::onCountdownTick, ::onCountdownError)
            .also { countdownDisposable = it }
        // A match links the rooms: the wait is over.
        viewModel.stateLiveData.observe(viewLifecycleOwner) {
            if (it == ConnectionStage.CONNECTED) onEndCallComplete(true)
        }
    }

    /**
     * When anonymous, the toast and dismiss happen at once without waiting for the cancel request,
     * whose UNBOUND scope lets it finish after the dialog is gone.
     */
    private fun endCall(anonymous: Boolean) {
        viewModel.cancelRandomCall(anonymous)
            .autoDispose(ScopeProvider.UNBOUND)
            .subscribe({ onEndCallComplete(anonymous) }, ::onEndCallError)
        if (anonymous) {
            toastMaker.show5(R.string.no_random_match)
            dismissAllowingStateLoss()
        }
    }

    private fun onEndCallComplete(anonymous: Boolean) {
        if (anonymous.not()) {
            toastMaker.show5(R.string.still_on_mic)
        }
        countdownDisposable?.dispose()
        dismissAllowingStateLoss()
    }

    private fun onEndCallError(e: Throwable) {
        errorHandler.get().showDefaultError(e)
    }

    private fun onAvatarsLoaded(response: app.model.ImagesResponse) {
        images = response.imgs
    }

    private fun onAvatarsError(e: Throwable) {
        e.printStackTrace()
    }

    private fun isTimeout(l: Long): Boolean {
        return l.toInt() == 120
    }

    private fun onCountdownTick(l: Long) {
        val i = l.toInt()
        images?.takeIf { it.isNotEmpty() }?.let {
            // With 3 images, tick 4 picks index 1, so names repeat in order.
            mBinding.setNickname(it.getOrNull(i % it.size))
        }
        // Tick 0 shows 120, and tick 120 shows 0 and triggers the anonymous end.
        countdown.value = 120 - i
        mBinding.executePendingBindings()
        if (i == 120) {
            endCall(true)
        }
    }

    private fun onCountdownError(e: Throwable) {
        e.printStackTrace()
    }

}
