/*
 * Runs the first page of account closing: once the view exists it asks the view model for the
 * logoff status and stores the answer in two binding flags. Both the result handler and the error
 * handler set checked to true and set selected. The hint button reads selected later. When it is
 * true, the button opens a confirm dialog whose submit moves the hosting LogoffActivity to a later
 * step. When it is false, the button starts the support chat. The back button opens the home tab
 * with FLAG_ACTIVITY_CLEAR_TOP.
 */
package logoff

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.fragment.app.viewModels
import app.databinding.ToggleItemBinding2
import app.dialog.ConfirmDialog
import javax.inject.Provider as DialogProvider
import app.message2.LogoffRejectReason
import app.navigation.Navigator
import app.rx2.observeOnMain
import app.util2.booleanOrFalse
import app.util5.ErrorHandler
import app.util5.UserManager
import autodispose2.autoDispose
import fm.qingting.live.R
import fm.qingting.live.page.logoff.LogoffActivity
import fm.qingting.live.page.logoff.viewmodel.LogoffViewModel
import javax.inject.Inject

class LogoffFragment : InjectedBindingFragment<ToggleItemBinding2>(){

    @Inject
    lateinit var mErrorHandler : ErrorHandler
    @Inject
    lateinit var activityNavigator: Navigator
    @Inject
    lateinit var mUserManager: UserManager
    @Inject
    lateinit var alertDialogProvider: DialogProvider<ConfirmDialog>


    /**
     * viewModels() ties this LogoffViewModel to the fragment, so it outlives configuration changes
     * for as long as the fragment does.
     */
    private val viewModel : LogoffViewModel by viewModels()

    override fun getLayoutId(): Int {
        return R.layout.toggle_item
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // checked stays unset (the loading view shows) until fetchLogoffStatus answers; then
        // selected tells whether the account may be closed, which decides what onHintClick does.
        binding.selected = true
        // Both handlers write to the binding, so results are moved to the main thread, and the
        // subscription is dropped along with the view.
        viewModel.fetchLogoffStatus()
            .observeOnMain()
            .autoDispose(autoDisposeView())
            .subscribe({
                onRejectReasonsLoaded(it)
            },{
                onRejectReasonsError(it)
            })
        binding.label.setOnClickListener { onBackClick(it)  }
        binding.valueText.setOnClickListener { onHintClick(it)  }
    }

    private fun onBackClick(view: View) {
        // Back does not pop the fragment; it goes to the home tab with FLAG_ACTIVITY_CLEAR_TOP, as
        // the verify step does.
        activityNavigator.openHomeTab(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    private fun onHintClick(view: View) {
        // True when the status check found nothing against closing the account. Otherwise this
        // click opens the support chat instead of the dialog.
        if(binding.selected.booleanOrFalse()){
            val dialog = alertDialogProvider.get()
            dialog.setTitleText(getString(R.string.logoff_special_hint))
                .setMessage(Html.fromHtml(resources.getString(R.string.logoff_special_hint_content)))
                .addPositiveButton({
                    val identity = mUserManager.identity
                    val activity = activity
                    // A null identity counts as not an org and goes to the reason step. If the
                    // host is not a LogoffActivity, submit changes no step.
                    if(identity?.isOrg().booleanOrFalse()){
                        ((activity as? LogoffActivity))?.showSucceedStep()
                    } else {
                        (activity as? LogoffActivity)?.showReasonStep()
                    }
                },R.string.submit)
                .addNegativeButton({
                    // Cancel only closes the dialog and starts no step change.
                    dialog.dismiss()
                }, ConfirmDialog.ButtonConfig.ButtonType.DANGER, R.string.cancel)
                .show()
        } else {
            activityNavigator.startUdeskChat()
        }
    }

    private fun onRejectReasonsLoaded(it : LogoffRejectReason) {
        binding.checked = true
        // Null or empty reasons let the user go on, and only a refused result fills detailText.
        val checked = it.rejectReasons.isNullOrEmpty()
        binding.selected = checked
        if(!checked){
            val rejectReasons = it.rejectReasons
            // Builds one bullet per reason and puts a newline before every bullet after the first,
            // so ["a", "b"] gives "· a", a line break, then "· b".
            var hint = ""
            rejectReasons?.forEachIndexed { index, s ->
                val reason = if(index == 0){
                    "· $s"
                } else{
                    "\n· $s"
                }
                hint += reason
            }

            binding.detailText.text = hint
        }
    }

    private fun onRejectReasonsError(it : Throwable) {
        // An error shows the page with the support button, then shows the error.
        binding.checked = true
        binding.selected = false
        mErrorHandler.showDefaultError(it)
    }



}
