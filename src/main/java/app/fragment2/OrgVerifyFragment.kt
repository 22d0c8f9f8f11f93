/*
 * A fragment for an organization verification form: its data-bound layout calls the action
 * methods, which pick pictures and upload them through the fragment-scoped view model, storing
 * each returned URL and key in the form, or open help dialogs, a card type menu or a document.
 * Submitting shows a blocking dialog, sends the form, then writes the result into the
 * activity-scoped view model and either returns to the start step or closes the host. Both submit
 * outcomes and view destruction reset the shared page title.
 */
package app.fragment2

import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.bottomsheet.ActionSheet
import app.databinding.OrgVerifyBinding
import app.dialog.BlockingBindingDialog
import app.dialog.TitledProgressDialog
import app.media.getPictureFromGalleryOrCamera
import app.media.watchDownloadProgress
import app.message2.UserIdentity
import app.util5.ErrorHandler
import autodispose2.AutoDispose.autoDisposable
import fm.qingting.live.R
import fm.qingting.live.page.identity.CardType
import fm.qingting.live.page.identity.CloseListener
import fm.qingting.live.page.identity.IdentityActivity
import fm.qingting.live.page.identity.PromptDialog
import fm.qingting.live.page.identity.viewmodel.IdentityViewModel
import fm.qingting.live.page.identity.viewmodel.OrgVerifyViewModel
import fm.qingting.live.tool.Reader
import javax.inject.Inject
import kotlinx.coroutines.launch

class OrgVerifyFragment : HiltBindingFragmentD<OrgVerifyBinding>(), OrgVerifyActions {

    private val orgViewModel by viewModels<OrgVerifyViewModel>()
    /**
     * Shared with the host activity, so title and identity info set here are seen by the other
     * steps.
     */
    private val identityViewModel by activityViewModels<IdentityViewModel>()

    @Inject lateinit var mErrorHandler: ErrorHandler
    /**
     * dagger.Lazy yields the same instance on every get(), so the show and dismiss calls made
     * through it reach one dialog.
     */
    @Inject lateinit var progressDialog: dagger.Lazy<TitledProgressDialog>
    @Inject lateinit var mLoadingDialog: dagger.Lazy<BlockingBindingDialog>

    /**
     * A Provider is queried on each call, so the menu and help dialogs are fetched from the
     * injector every time instead of being held by the fragment.
     */
    @Inject lateinit var cardTypeChoiceMenu: javax.inject.Provider<ActionSheet>
    @Inject lateinit var mHelpDialog: javax.inject.Provider<PromptDialog>

    @Inject lateinit var reader: Reader

    override fun getLayoutId(): Int = R.layout.org_verify

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = orgViewModel
        binding.item = this
        // Clears focus from the four inputs when the scroll area is touched; returning false
        // leaves the event unconsumed so scrolling still works.
        binding.scrollView.setOnTouchListener { v, event -> clearFocusOnTouch(v, event) }
    }

    private fun pickAndUpload(onUploaded: (String, String) -> Unit) {
        val activity = requireActivity()
        // Runs in the view's lifecycle scope, so the coroutine is cancelled with the view; the
        // activity is captured before launching.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // A null path means no picture was chosen, so the upload is skipped without an
                // error.
                val path = getPictureFromGalleryOrCamera(activity) ?: return@launch
                // Upload progress is shown in the lazily injected progress dialog, and the
                // subscription is disposed at ON_DESTROY.
                val disposable = orgViewModel.uploadImage(path).watchDownloadProgress(progressDialog.get())
                    .to(autoDisposable(autoDisposeUntil(Lifecycle.Event.ON_DESTROY)))
                disposable.subscribe({ response ->
                    if (!TextUtils.isEmpty(response.url)) {
                        onUploaded(response.url ?: "", response.secureKey ?: "")
                    }
                }, { mErrorHandler.showDefaultError(it) })
            } catch (e: Throwable) {
                mErrorHandler.showDefaultError(e)
            }
        }
    }

    private fun clearFocusOnTouch(view: View, event: MotionEvent): Boolean {
        if (binding.firstInput.hasFocus()) { binding.firstInput.clearFocus() }
        if (binding.secondInput.hasFocus()) { binding.secondInput.clearFocus() }
        if (binding.thirdInput.hasFocus()) { binding.thirdInput.clearFocus() }
        if (binding.fourthInput.hasFocus()) { binding.fourthInput.clearFocus() }
        return false
    }

    override fun uploadFirstImage() {
        pickAndUpload { url, key -> orgViewModel.form.setFirstImage(url, key) }
    }

    override fun uploadThirdImage() {
        pickAndUpload { url, key -> orgViewModel.form.setThirdImage(url, key) }
    }

    override fun uploadSecondImage() {
        pickAndUpload { url, key -> orgViewModel.form.setSecondImage(url, key) }
    }

    override fun openAuthorizationPdf() {
        val url = "https://files.example/zhibo/docs/机构账号开通授权书.pdf"
        reader.openUrl(url)
    }

    override fun uploadFourthImage() {
        pickAndUpload { url, key ->
            orgViewModel.form.setFourthImage(url, key)
        }
    }

    override fun uploadFifthImage() {
        pickAndUpload { url, key -> orgViewModel.form.setFifthImage(url, key) }
    }

    override fun showCardTypeMenu() {
        val menu = cardTypeChoiceMenu.get()
        // Adds one item per CardType value in declaration order; each click lambda captures that
        // value.
        CardType.values().forEach {
            val title = requireActivity().getString(it.textResId)
            menu.addItem(title) { orgViewModel.form.selectCardType(it) }
        }
        menu.show()
    }

    override fun showFirstHelp() {
        mHelpDialog.get().setTitleResId(R.string.legal_person_id_explain_title)
            .setMessageResId(R.string.legal_person_id_explain)
            .show()
    }

    override fun showSecondHelp() {
        mHelpDialog.get().setTitleResId(R.string.holder_id_explain_title)
            .setMessageResId(R.string.holder_id_explain)
            .show()
    }

    override fun showThirdHelp() {
        mHelpDialog.get().setTitleResId(R.string.holder_working_card_explain_title)
            .setMessageResId(R.string.holder_working_card_explain)
            .show()

    }

    override fun submit() {
        // The blocking dialog is dismissed by both the success and error handlers below.
        mLoadingDialog.get().show()
        orgViewModel.submit().to(autoDisposable(autoDisposeView()))
            .subscribe({ handleSubmitResult(it) }, { handleSubmitError(it) })
    }

    private fun handleSubmitError(error: Throwable) {
        mLoadingDialog.get().dismiss()
        mErrorHandler.showDefaultError(error)
    }
    private fun handleSubmitResult(result: UserIdentity) {
        mLoadingDialog.get().dismiss()
        identityViewModel.setTitle(getString(R.string.identity_page_title))
        // For a rejected result with empty feedback, the previous feedback is carried over, e.g. a
        // null result feedback with stored feedback "x" is replaced by a copy holding "x"; if none
        // was stored, it stays null.
        if (result.status == UserIdentity.IdentityVerifyStatus.REJECTED) {
            identityViewModel.setIdentityInfo(
                if (result.feedback.isNullOrEmpty()) {
                    val feedback = identityViewModel.identityInfo.value?.feedback
                    result.copy(feedback = feedback)
                } else {
                    result
                }
            )
            (activity as? IdentityActivity)?.showStartStep()
        } else {
            identityViewModel.setIdentityInfo(result)
            (activity as? CloseListener)?.close()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val activity = activity
        // Resets the shared title only when the host exists and is not yet destroyed, e.g.
        // skipping it after close() finished the activity.
        if (activity?.isDestroyed == false) {
            identityViewModel.setTitle(getString(R.string.identity_page_title))
        }
    }
}
