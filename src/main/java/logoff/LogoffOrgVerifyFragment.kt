/*
 * Drives the organisation-account logoff verification sheet. The layout binds to two view models
 * and to a callback object whose methods route clicks to help dialogs, a card-type menu, image
 * uploads, verification-code sending and final submission. Each upload picks an image in a
 * coroutine, sends it through the org view model and stores the returned url and key in that view
 * model's form. Submission shows a blocking dialog, waits on the main thread for a step number
 * from the org view model and hands it to the hosting LogoffActivity. Rx subscriptions end with
 * the view or at ON_DESTROY through autoDispose.
 */
package logoff

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.bottomsheet.ActionSheet
import app.databinding.LogoffVerifyBinding
import javax.inject.Provider
import app.dialog.BlockingBindingDialog
import app.dialog.TitledProgressDialog
import app.media.getPictureFromGalleryOrCamera
import app.media.watchDownloadProgress
import javax.inject.Provider as DialogProvider
import app.rx2.observeOnMain
import app.util5.ErrorHandler
import autodispose2.autoDispose
import fm.qingting.live.R
import fm.qingting.live.page.identity.CardType
import fm.qingting.live.page.identity.PromptDialog
import fm.qingting.live.page.logoff.LogoffActivity
import fm.qingting.live.page.logoff.viewmodel.LogoffOrgVerifyViewModel
import fm.qingting.live.page.logoff.viewmodel.LogoffPersonVerifyViewModel
import fm.qingting.live.tool.Reader
import javax.inject.Inject
import kotlinx.coroutines.launch

class LogoffOrgVerifyFragment: InjectedBindingSheetFragment<LogoffVerifyBinding>() {

    @Inject lateinit var reader: Reader

    @Inject lateinit var mErrorHandler: ErrorHandler

    @Inject lateinit var mLoadingDialog: Provider<BlockingBindingDialog>

    @Inject lateinit var progressDialog: Provider<TitledProgressDialog>

    @Inject lateinit var mHelpDialog: DialogProvider<PromptDialog>

    @Inject lateinit var cardTypeChoiceMenu: DialogProvider<ActionSheet>

    private val orgViewModel: LogoffOrgVerifyViewModel by viewModels()

    private val personViewModel: LogoffPersonVerifyViewModel by viewModels()

    /**
     * Bound to the layout as its item. Each action forwards to a private method here or hands
     * launchUpload the form setter that should receive that button's uploaded image.
     */
    private val callbacks = object: LogoffVerifyActions {

        override fun submitVerify() { submit() }

        override fun showHelpFirst() { showHelpDialog(R.string.identity_popup_desc_1, R.string.identity_popup_title_1) }

        override fun showCardTypeMenu() { showCardTypeChoiceMenu() }

        override fun showHelpSecond() { showHelpDialog(R.string.identity_popup_desc_2, R.string.identity_popup_title_2) }

        override fun confirmLogoff() { sendVerifyCode() }

        override fun showHelpThird() { showHelpDialog(R.string.logoff_desc, R.string.logoff_tips) }

        override fun openTemplateDoc() { reader.openUrl("https://pic.files.example/机构账号注销授权书模板-主播.doc") }

        override fun uploadFrontImage() = launchUpload { url, secureKey -> orgViewModel.form.setFrontImage(url, secureKey) }

        override fun uploadBackImage() = launchUpload { url, secureKey -> orgViewModel.form.setBackImage(url, secureKey) }

        override fun uploadLicenseImage() = launchUpload { url, secureKey -> orgViewModel.form.setHandheldImage(url, secureKey) }

        override fun uploadBusinessLicense() = launchUpload { url, secureKey -> orgViewModel.form.setExtraImage(url, secureKey) }

        override fun uploadOtherImage() = launchUpload { url, secureKey -> orgViewModel.form.setSelfieImage(url, secureKey) }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set once when the view is created rather than observed, so later changes in the view
        // model do not reach this text.
        binding.phoneNumber.text = personViewModel.getMaskedPhoneNumber()
        binding.setOrgViewModel(orgViewModel)
        binding.setPersonViewModel(personViewModel)
        binding.setItem(callbacks)
        // Touching outside the inputs drops their focus without consuming the event
        binding.container.setOnTouchListener { _, _ ->
            if (binding.nameTxt.hasFocus()) binding.nameTxt.clearFocus()
            if (binding.cardNumberTxt.hasFocus()) binding.cardNumberTxt.clearFocus()
            if (binding.phoneInputTxt.hasFocus()) binding.phoneInputTxt.clearFocus()
            if (binding.codeTxt.hasFocus()) binding.codeTxt.clearFocus()
            if (binding.certTxt.hasFocus()) binding.certTxt.clearFocus()
            false
        }
    }

    override fun getLayoutId(): Int
        = R.layout.logoff_org_verify

    /**
     * Tied to ON_DESTROY rather than to the view, so the request survives a view teardown. The
     * success callback is empty, so only failures give visible feedback.
     */
    private fun sendVerifyCode() {
        personViewModel.sendVerifyCode()
                .autoDispose(autoDisposeUntil(Lifecycle.Event.ON_DESTROY))
                .subscribe({}, mErrorHandler::showDefaultError)
    }

    private fun submit() {
        // Shown before subscribing. Both onLogoffResult and onLogoffError dismiss it, so every
        // outcome of the request closes it.
        mLoadingDialog.get().show()
        orgViewModel.submitLogoff()
                .observeOnMain()
                .autoDispose(autoDisposeView())
                .subscribe({ onLogoffResult(it) }, { onLogoffError(it) })
    }

    private fun showHelpDialog(@StringRes message: Int, @StringRes title: Int) {
        mHelpDialog.get()
                .setMessageResId(message)
                .setTitleResId(title)
                .show()
    }

    private fun showCardTypeChoiceMenu() {
        val menu = cardTypeChoiceMenu.get()
        // Adds one entry per CardType, labelled by its text resource. Picking an entry stores that
        // type in the form.
        CardType.values().forEach { type ->
            menu.addItem(requireActivity().getString(type.textResId)) { orgViewModel.form.setCardType(type) }
        }
        menu.show()
    }

    /**
     * step is the value emitted by submitLogoff. If the host is not a LogoffActivity, the dialog
     * still closes but the step is dropped.
     */
    private fun onLogoffResult(step: Int) {
        mLoadingDialog.get().dismiss()
        (activity as? LogoffActivity)?.showStep(step)
    }

    private fun onLogoffError(error: Throwable) {
        mLoadingDialog.get().dismiss()
        mErrorHandler.showDefaultError(error)
    }

    private fun launchUpload(block: (url: String, secureKey: String) -> Unit) {
        // Read before the coroutine starts and outside the try, so a detached fragment throws to
        // the caller instead of reaching the error handler.
        val activity = requireActivity()
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // A null picture ends the upload without an error.
                val image = activity.getPictureFromGalleryOrCamera() ?: return@launch
                // The block runs only when the result has a non-empty url, and a null secureKey is
                // passed as an empty string. The surrounding catch covers failures while picking
                // the image and building the stream. Upload errors arrive through the subscribe
                // error callback instead.
                orgViewModel.uploadImage(image)
                        .watchDownloadProgress(progressDialog.get())
                        .autoDispose(autoDisposeUntil(Lifecycle.Event.ON_DESTROY))
                        .subscribe({ if (!it.url.isNullOrEmpty()) block(it.url ?: "", it.secureKey ?: "") }, mErrorHandler::showDefaultError)
            } catch (error: Throwable) { mErrorHandler.showDefaultError(error) }
        }
    }
}
