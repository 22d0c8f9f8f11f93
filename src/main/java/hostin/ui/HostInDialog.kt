/*
 * A bottom-sheet dialog that lists the audiences asking to join the live host and holds the switch
 * that turns joining on or off. onViewCreated hands the activity-scoped HostInViewModel and
 * actionHandler to the binding, re-syncs the switch state, and observes the audience list; each
 * list change updates the title and chooses between the empty header and the list. Taps on the
 * switch go through onSwitchTouch, which may ask for confirmation before switching off. Every
 * RxJava call is bound to this fragment's lifecycle with AutoDispose, and dismissing stops the
 * background blur and calls updateTime on the view model.
 */
package hostin.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import app.databinding.HostInBinding
import app.dialog.ConfirmDialog
import app.logging.Logger2
import app.model.HostInUser
import app.util5.BlurHelper
import app.util5.ToastHelper
import androidx.fragment.app.activityViewModels
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import fm.qingting.live.R
import fm.qingting.live.page.streaming.hostin.HostInViewModel
import javax.inject.Inject

class HostInDialog : BaseHostDialog<HostInBinding>() {
    private val viewModel: HostInViewModel by activityViewModels()

    @Inject
    lateinit var toastMaker: dagger.Lazy<ToastHelper>

    @Inject
    lateinit var alertDialog: javax.inject.Provider<ConfirmDialog>


    /**
     * Set on the binding as listState, so the layout's close button, sort control and rows call
     * into these methods, which forward to the shared view model. Exceptions thrown by
     * onAudienceClick become a toast, with generic unknown-error text when the exception has no
     * message.
     */
    private val actionHandler = object : HostInActionListener {
        override fun onClose() {
            this@HostInDialog.dismiss()
        }

        override fun onSortModeChanged(sortMode: HostInViewModel.SortMode) {
            viewModel.setSortMode(sortMode)
        }

        override fun onItemClick(view: View, item: HostInUser) {
            try {
                viewModel.onAudienceClick(item)
            } catch (e: Exception) {
                toastMaker.get().show3(e.message ?: getString(R.string.error_unknown))
            }
        }

        override fun onItemToggle(item: HostInUser) {
            viewModel.acceptAudience(item)
        }
    }

    override fun isFullWidth(): Boolean {
        return true
    }


    override fun getLayoutId(): Int {
        return R.layout.dialog_host_in
    }

    override fun getTheme(): Int {
        return R.style.AppTheme_BottomSheetDialog
    }

    /**
     * Blur auto-update is turned off here because applyBlur in onViewCreated is the only code that
     * starts it.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mBinding.backgroundBlur.setBlurAutoUpdate(false)
        viewModel.updateTime()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.setViewModel(viewModel)
        mBinding.setListState(actionHandler)
        // A touch listener is used instead of a checked-change listener because returning true on
        // ACTION_UP consumes the event, so the switch does not toggle itself and the state comes
        // only from the view model.
        mBinding.agreeCheck.setOnTouchListener { v, event ->
            onSwitchTouch(v, event)
        }


        // The result of the state sync is ignored, and a failure is only logged.
        viewModel.syncHostInState().to(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this))).subscribe({ onResetComplete() }, this::onResetError)
        viewModel.getAudiences().observe(viewLifecycleOwner) {
            onListChanged(it)
        }
        // No blur is applied when the fragment has no activity; the radius is 8f.
        activity?.also {
            BlurHelper.applyBlur(mBinding.backgroundBlur, it, 8f)
        }
    }


    private fun onSwitchTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // isChecked is the state before the tap, so a checked switch means the user is turning
            // joining off.
            if (mBinding.agreeCheck.isChecked) {
                // Ask before turning host-in off while audiences are still waiting
                if (mBinding.listView.adapter!!.itemCount > 0) {
                    alertDialog.get().setTitleText(getString(R.string.close_hostin_tip)).addCancelButton().addButton({
                        disableHostIn()
                    }, ConfirmDialog.ButtonConfig.ButtonType.DANGER, R.string.confirm).show()
                } else {
                    disableHostIn()
                }
            } else {
                // Turning on needs no confirmation; a failure shows the exception message, or
                // network-error text when there is none.
                viewModel.switchHostInState(true).to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(this::onEnableSuccess, this::onEnableFailure)
            }
            return true
        }

        return false
    }

    private fun disableHostIn() {
        viewModel.switchHostInState(false).to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(this::onEnableResult, this::onEnableError)
    }

    private fun onEnableSuccess(res: Boolean) {

    }
    /**
     * Only a false result resets the title, calling updateTime(0) so the count suffix is dropped.
     */
    private fun onEnableResult(res: Boolean) {
        if (res == false) {
            updateTitle(0)
        }
    }

    private fun onEnableError(e: Throwable) {
        toastMaker.get().show3(getString(R.string.error_network))
        Logger2.error(e, "fail to enable host in")
    }

    private fun onEnableFailure(e: Throwable) {
        toastMaker.get().show3(e.message ?: getString(R.string.error_network))
        Logger2.error(e, "fail to enable host in")
    }

    private fun onResetComplete() {
    }

    private fun onResetError(e: Throwable) {
        Logger2.error(e, "fail to get host in switch state")
    }

    /**
     * For example, 3 audiences give the title with "（3）", hide the header and show the list; 0
     * audiences show the header instead.
     */
    private fun onListChanged(audiences: List<HostInUser>) {
        val count = audiences.size
        updateTitle(count)
        mBinding.headerLayout.setVisibility(if (count == 0) View.VISIBLE else View.GONE)
        mBinding.listView.setVisibility(if (count == 0) View.GONE else View.VISIBLE)
    }

    /**
     * A count of 0 or less leaves the plain title; a count of 5 appends "（5）" using full-width
     * parentheses.
     */
    private fun updateTitle(count: Int) {
        var title = getString(R.string.hostin_dialog_request)
        if (count > 0) {
            title = String.format("%s（%d）", title, count)
        }
        mBinding.titleText.text = title
    }





    interface HostInActionListener {
        fun onClose()
        fun onSortModeChanged(sortMode: HostInViewModel.SortMode)
        fun onItemClick(view: View, item: HostInUser)
        fun onItemToggle(item: HostInUser)
    }
}
