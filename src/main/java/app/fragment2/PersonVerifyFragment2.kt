/*
 * Runs the personal identity form: the user picks a card type, uploads three card photos, then
 * submits, and the result goes into the activity's shared IdentityViewModel before the completion
 * page opens. Form state lives in the fragment-scoped PersonVerifyViewModel, while identity data
 * and the page title are shared through the activity-scoped model. Each upload runs the photo
 * picker, then a secure upload with a progress dialog, then a callback that stores the URL and
 * key. A boolean argument set by newInstance decides where back navigation goes.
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
import app.databinding.PersonVerifyBinding3
import app.dialog.BlockingBindingDialog
import app.dialog.TitledProgressDialog
import app.media.watchDownloadProgress
import app.media.getPictureFromGalleryOrCamera
import app.message2.UserIdentity
import app.upload2.UploadResponse
import app.util5.ErrorHandler
import autodispose2.AutoDispose
import dagger.hilt.android.AndroidEntryPoint
import fm.qingting.live.R
import fm.qingting.live.page.identity.CardType
import fm.qingting.live.page.identity.IdentityActivity
import fm.qingting.live.page.identity.PromptDialog
import fm.qingting.live.page.identity.viewmodel.IdentityViewModel
import fm.qingting.live.page.identity.viewmodel.PersonVerifyViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PersonVerifyFragment2 : HiltBindingFragmentH<PersonVerifyBinding3>(), PersonVerifyListener {

    /**
     * dagger.Lazy hands back one memoized instance, so the show and dismiss calls below act on the
     * same dialog.
     */
    @Inject
    lateinit var mLoadingDialog: dagger.Lazy<BlockingBindingDialog>
    @Inject
    lateinit var mErrorHandler: ErrorHandler
    @Inject
    lateinit var progressDialog: dagger.Lazy<TitledProgressDialog>
    @Inject
    lateinit var cardTypeChoiceMenu: javax.inject.Provider<ActionSheet>
    @Inject
    lateinit var mHelpDialog: javax.inject.Provider<PromptDialog>
    private val verifyViewModel: PersonVerifyViewModel by viewModels()

    private val identityViewModel: IdentityViewModel by activityViewModels()
    /**
     * Stays true unless the arguments say otherwise, and picks whether back returns to the start
     * step or to the personal fallback.
     */
    var formErrorPage: Boolean = true

    override fun getLayoutId(): Int = R.layout.person_verify_2

    /**
     * Shows the loading dialog and submits the form, tying the subscription to the view so it is
     * dropped with it. Both outcomes dismiss the dialog.
     */
    override fun requestVerifyInfo() {
        mLoadingDialog.get().show()
        verifyViewModel.submitIdentity()
                .to(AutoDispose.autoDisposable(autoDisposeView()))
                .subscribe(
                        { this.handleSubmitSuccess(it) },
                        { this.handleSubmitError(it) }
                )
    }

    private fun handleSubmitSuccess(userIdentity: UserIdentity) {
        mLoadingDialog.get().dismiss()
        // Stores the returned identity in the shared model, resets the title and opens the
        // completion page on the host activity.
        identityViewModel.setIdentityInfo(userIdentity)
        identityViewModel.setPageTitle(getString(R.string.identity_page_title))
        (activity as? IdentityActivity)?.showVerifyOver(false)
    }

    private fun handleSubmitError(e: Throwable) {
        mLoadingDialog.get().dismiss()
        mErrorHandler.showDefaultError(e)
    }

    override fun showHelpDialog() {
        mHelpDialog.get()
                .setMessageResId(R.string.identity_help_message)
                .setTitleResId(R.string.identity_help_title)
                .show()
    }

    /**
     * Always consumes back by returning true. For example, newInstance(false) sends back to the
     * personal fallback, while a fragment with no arguments keeps true and goes to the start step.
     * Outside IdentityActivity nothing navigates.
     */
    override fun shouldBlockBack(): Boolean {
        val activity = activity as? IdentityActivity
        activity?.let {
            if (formErrorPage) {
                it.showStartStep()
            } else {
                it.showPersonalFallback()
            }
        }
        return true
    }

    override fun showCardTypeMenu() {
        val menu = cardTypeChoiceMenu.get()
        // Adds one menu item per CardType in enum order, and picking an item writes that type into
        // cardTypeLive.
        for (cardType in CardType.values()) {
            menu.addItem(requireActivity().getString(cardType.textResId)) {
                verifyViewModel.cardTypeLive.value = cardType
            }
        }
        menu.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Restores the shared page title once this form's view is torn down.
        identityViewModel.setPageTitle(getString(R.string.identity_page_title))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // getBoolean yields false when the key is absent, but a null arguments bundle leaves
            // the default true.
            formErrorPage = it.getBoolean("form_error_page")
        }
        binding.viewModel = verifyViewModel
        binding.presenter = this
        // Touching the scroll area clears focus from the two text inputs.
        binding.scrollView.setOnTouchListener { v, event -> clearFocusOnTouch(v, event) }
    }

    private fun clearFocusOnTouch(v: View, event: MotionEvent): Boolean {
        if (binding.etNum.hasFocus()) {
            binding.etNum.clearFocus()
        }
        if (binding.phoneInput.hasFocus()) {
            binding.phoneInput.clearFocus()
        }
        // Returning false leaves the touch unconsumed, so scrolling still works.
        return false
    }

    private fun uploadImage(
        onUploaded: (url: String, secureKey: String) -> Unit
    ) {
        val activity = requireActivity()
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // A null result means no picture was chosen, so the coroutine ends without
                // uploading.
                val path = getPictureFromGalleryOrCamera(activity)
                    ?: return@launch
                val single = verifyViewModel.uploadImageSecure(path)

                single.watchDownloadProgress(progressDialog.get())
                    .to(AutoDispose.autoDisposable(autoDisposeUntil(Lifecycle.Event.ON_DESTROY)))
                    .subscribe(
                        { uploadResponse ->
                            handleUploadResult(onUploaded, uploadResponse)
                        },
                        { throwable ->
                            mErrorHandler.showDefaultError(
                                throwable
                            )
                        }
                    )
            } catch (throwable: Throwable) {
                // This catches failures from picking or building the upload, while errors from the
                // running upload go to the subscriber's error callback instead.
                mErrorHandler.showDefaultError(throwable)
            }
        }
    }

    private fun handleUploadResult(
        onUploaded: (url: String, secureKey: String) -> Unit,
        uploadResponse: UploadResponse
    ) {
        // TextUtils.isEmpty is true for null or empty, so a response without a URL is dropped
        // silently. A null secureKey becomes an empty string.
        if (!TextUtils.isEmpty(uploadResponse.url)) {
            onUploaded(uploadResponse.url.orEmpty(), uploadResponse.secureKey.orEmpty())
        }
    }

    /**
     * The three upload clicks share uploadImage and differ only in which setter receives the URL
     * and key.
     */
    override fun onClickUploadFront() {
        uploadImage { url, secureKey ->
            verifyViewModel.setFrontImage(url, secureKey)
        }
    }

    override fun onClickUploadBack() {
        uploadImage { url, secureKey ->
            verifyViewModel.setBackImage(url, secureKey)
        }
    }

    override fun onClickUploadHand() {
        uploadImage { url, secureKey ->
            verifyViewModel.setCardImage(url, secureKey)
        }
    }

    companion object {
        /**
         * Stores the flag under the same key that onViewCreated reads back.
         */
        fun newInstance(formErrorPage: Boolean): PersonVerifyFragment2 {
            val fragment = PersonVerifyFragment2()
            Bundle().apply {
                putBoolean("form_error_page", formErrorPage)
            }.also {
                fragment.arguments = it
            }
            return fragment
        }
    }
}
