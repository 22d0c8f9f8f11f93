/*
 * Shows a pending connect or PK request to one podcaster with a countdown, and withdraws the
 * request when the user taps retry or when the countdown reaches the ttl. onCreate reads the user
 * and ttl that Factory.newInstance put into the arguments. onViewCreated binds them and starts a
 * once-a-second interval that feeds ttlLiveData. Both exits go through toggleConnection, which
 * picks the view model's cancel call by the user's type and dismisses the dialog.
 */
package podhostin

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import autodispose2.ScopeProvider
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import autodispose2.autoDispose
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.HostInfoBinding
import app.dialog.BaseBindingDialogFragment
import app.util2.intOrDefault
import fm.qingting.live.R
import fm.qingting.live.page.streaming.garbenia.PodHostInViewModel
import fm.qingting.live.tool.NetworkMonitor
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.logger.Logger2
import app.model.PodHostInInfo2 as PodHostInInfo
import app.rx2.observeOnMain
import io.reactivex.rxjava3.schedulers.Schedulers
import app.util5.ErrorHandler
import app.util5.ToastHelper
import app.util5.UserManager

@AndroidEntryPoint
class PodHostInDialog : PodHostInDialogBaseFragment<HostInfoBinding>() {

    @Inject
    lateinit var toastMaker: ToastHelper

    @Inject
    lateinit var errorHandler: dagger.Lazy<ErrorHandler>

    @Inject
    lateinit var userManager: UserManager

    private val viewModel by activityViewModels<PodHostInViewModel>()

    private var countdownSubscription: Disposable? = null
    private lateinit var mUser: PodHostInInfo
    private var mTtl = 0
    private val ttlLiveData = MutableLiveData<Int>(0)

    @Inject
    lateinit var networkMonitor: NetworkMonitor

    /**
     * Bound to the layout as its handler; onRetry withdraws the request as a user cancel, not as a
     * timeout.
     */
    fun interface OnRetryListener {
        fun onRetry()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The non-null cast throws if the user argument is missing, so the dialog must be built
        // through Factory.newInstance.
        mUser = arguments?.getSerializable("user") as PodHostInInfo
        mTtl = arguments?.getInt("ttl").intOrDefault(30)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.setDimAmount(0.7f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.setRoomViewModel(mUser)
        mBinding.setLiveData(ttlLiveData)
        mBinding.setHandler(OnRetryListener { toggleConnection(false) })
        mBinding.labelQuinary.text = getString(R.string.invite_ok_desc, mTtl)
        ttlLiveData.value = mTtl

        // Emits 0, 1, 2 and so on, one per second from the start. takeUntil passes the value equal
        // to mTtl and then completes, so a ttl of 30 shows 0 through 30 and times out at 30
        // seconds. A ttl of 0 times out at once, and a negative ttl never matches, so the interval
        // runs until the view's lifecycle ends it.
        countdownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS, Schedulers.computation())
            .takeUntil {
                it.toInt() == mTtl
            }.observeOnMain()
            .autoDispose(AndroidLifecycleScopeProvider.from(this))
            .subscribe({
                ttlLiveData.value = it.toInt()
                if (it.toInt() == mTtl) {
                    toggleConnection(canceled = true)
                }
            }, {
                it.printStackTrace()
            })
    }

    /**
     * With back presses and outside touches both off, the dialog closes only through
     * toggleConnection.
     */
    override val isCancelableOnBack get() = false

    override val isCanceledOnTouchOutside get() = false

    override val layoutRes: Int
        get() = R.layout.host_info

    /**
     * canceled is true for the timeout and false for the user's tap. The cancel request is
     * UNBOUND, so it still completes after the dialog is dismissed. A type other than 1 or 2 does
     * nothing.
     */
    private fun toggleConnection(canceled: Boolean) {
        when (mUser.type) {
            2 -> {
                viewModel.cancelPkInvitation(mUser.uid ?: "", canceled)
                    .autoDispose(ScopeProvider.UNBOUND)
                    .subscribe({
                        if (!canceled) {
                            toastMaker.show(R.string.connect_inviation_canceled)
                        }
                        countdownSubscription?.dispose()
                        dismissAllowingStateLoss()
                    }, { e ->
                        errorHandler.get().showDefaultError(e)
                    })

                // On timeout the failure toast and the dismissal come at once, without waiting for
                // the request; a user's cancel is only logged here and closes when the request
                // succeeds.
                if (canceled) {
                    toastMaker.show(R.string.pk_invite_failed)
                    dismissAllowingStateLoss()
                } else {
                    Logger2.action("cancel_pk_button_click", mUser.uid, "podcaster")
                }
            }
            1 -> {
                viewModel.cancelInvitation(mUser.uid ?: "", canceled)
                    .autoDispose(ScopeProvider.UNBOUND)
                    .subscribe({
                        if (!canceled) {
                            toastMaker.show(R.string.connect_inviation_canceled)
                        }
                        countdownSubscription?.dispose()
                        dismissAllowingStateLoss()
                    }, { e ->
                        errorHandler.get().showDefaultError(e)
                    })
                if (canceled) {
                    toastMaker.show(R.string.invite_failed)
                    dismissAllowingStateLoss()
                } else {
                    Logger2.action("cancel_connect_invitation_click", userManager.userId, "podcaster")
                }
            }
        }
    }

    companion object Factory {
        /**
         * The keys must match the ones onCreate reads.
         */
        fun newInstance(user: PodHostInInfo, ttl: Int): PodHostInDialog {
            return PodHostInDialog().apply {
                arguments = Bundle().apply {
                    putSerializable("user", user)
                    putInt("ttl", ttl)
                }
            }
        }
    }
}
