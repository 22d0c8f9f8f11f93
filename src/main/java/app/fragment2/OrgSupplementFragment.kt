/*
 * A screen for supplementing an organization's identity: the user picks images (ID card front and
 * back, license, authorization), each is uploaded and its result stored in the view model, and
 * then the whole identity is submitted. newInstance puts a serialized UserIdentity into the
 * arguments, and onViewCreated reads it back and hands it to the view model before binding. Every
 * image action goes through pickImageUrl, which differs only in the view model setter it finally
 * calls. Submitting shows a blocking dialog that both outcomes dismiss, and success asks the host
 * activity to close.
 */
package app.fragment2

import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import dagger.Lazy
import app.media.getPictureFromGalleryOrCamera
import app.media.watchDownloadProgress
import app.message2.UserIdentity
import javax.inject.Provider as DialogProvider
import app.util5.ErrorHandler
import app.dialog.BlockingBindingDialog
import app.dialog.TitledProgressDialog
import app.databinding.OrgSupplementBinding
import autodispose2.AutoDispose
import fm.qingting.live.R
import fm.qingting.live.page.identity.CloseListener
import fm.qingting.live.page.identity.PromptDialog
import fm.qingting.live.page.identity.viewmodel.OrgSupplementViewModel
import fm.qingting.live.tool.Reader
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.upload2.UploadResponse

internal class OrgSupplementFragment() : HiltBindingFragmentC<OrgSupplementBinding>(), IdentityView {
    private val viewModel: OrgSupplementViewModel by viewModels()

    @Inject
    lateinit var mLoadingDialog: Lazy<BlockingBindingDialog>

    @Inject
    lateinit var mErrorHandler: ErrorHandler

    @Inject
    lateinit var progressDialog: Lazy<TitledProgressDialog>

    @Inject
    lateinit var mHelpDialog: DialogProvider<PromptDialog>

    @Inject
    lateinit var reader: Reader

    public override fun getLayoutId(): Int
        = run {
            return R.layout.org_supplement

            
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments: Bundle? = getArguments()
        // A missing bundle, a missing key or a value of another type all fall back to a fresh
        // UserIdentity, so the view model always gets one.
        val userIdentity: UserIdentity = (arguments?.getSerializable("user_identity") as? UserIdentity) ?: UserIdentity()
        viewModel.setUserIdentity(userIdentity)
        binding.viewModel = (viewModel)
        // Binding the fragment as handler lets the layout call the IdentityView actions defined
        // below.
        binding.handler = (this);
        // Touching the scroll view takes the focus away from the input fields
        binding.scrollView.setOnTouchListener(
                { touchedView, event -> clearFocusOnTouch(touchedView, event) }
                )

        
    }

    /**
     * Returns false so the touch is not consumed and the scroll view still scrolls after the input
     * fields lose focus.
     */
    private fun clearFocusOnTouch(view: View, event: MotionEvent): Boolean {
        if (binding.mobileInput.hasFocus()) {
            binding.mobileInput.clearFocus()
            
        }
        if (binding.certNameInput.hasFocus()) {
            binding.certNameInput.clearFocus()
            
        }
        return false

        
    }

    override fun onUploadIdCardFront() {
        pickImageUrl({ imageUrl: String, uploadKey: String -> viewModel.setIdCardFront(imageUrl, uploadKey) })
        
    }

    override fun onUploadIdCardBack() {
        pickImageUrl({ imageUrl: String, uploadKey: String -> viewModel.setIdCardBack(imageUrl, uploadKey) })
        
    }

    override fun onUploadLicense() {
        pickImageUrl({ imageUrl: String, uploadKey: String -> viewModel.setIdCardImage(imageUrl, uploadKey) })
        
    }

    override fun openDocument() {
        reader.openUrl("https://files.example/zhibo/docs/机构账号开通授权书.pdf")
        
    }

    override fun onUploadOther() {
        pickImageUrl({ imageUrl: String, uploadKey: String -> viewModel.setAuthorizationImage(imageUrl, uploadKey) })
        
    }

    /**
     * Awaits a picked file path and uploads it while a progress dialog tracks it, then passes the
     * response to handleUrl with the given setter. A null path means the user picked nothing, and
     * the method stops without an error.
     */
    private fun pickImageUrl(callback: (String, String) -> Unit) {
        val hostActivity: FragmentActivity = requireActivity()
        // The coroutine is tied to the view lifecycle, so the picker result is dropped if the view
        // is destroyed while it waits.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val filepath: String? = getPictureFromGalleryOrCamera(hostActivity)
                if (filepath == null) {
                    return@launch
                    
                }
                val observable = viewModel.uploadImage(filepath)
                val progressObservable = observable.watchDownloadProgress(progressDialog.get())
                // The upload subscription is disposed at ON_DESTROY, so a late result cannot reach
                // a destroyed fragment.
                progressObservable.to(
                        AutoDispose.autoDisposable(autoDisposeUntil(Lifecycle.Event.ON_DESTROY))
                        ).subscribe(
                        { result -> handleUrl(callback, result) },
                        { err -> mErrorHandler.showDefaultError(err) }
                        )
                
            }
            catch (error: Throwable) {
                // Catches failures thrown while picking or starting the upload; errors that arrive
                // later through the stream go to the subscriber's error branch instead.
                mErrorHandler.showDefaultError(error)
                
            }

            
        }

        
    }

    private fun handleUrl(callback: (String, String) -> Unit, response: UploadResponse) {
        // A null or empty url leaves the view model unchanged and shows no message. For example, a
        // response with url "a.jpg" and a null secureKey calls the callback with ("a.jpg", "").
        if (!TextUtils.isEmpty(response.url)) {
            val imageUrl: String = response.url ?: ""
            val uploadKey: String = response.secureKey ?: ""
            callback(imageUrl, uploadKey)
            
        }

        
    }

    override fun loadIdentity() {
        // The dialog is shown before subscribing, and both onSubmitSuccess and onSubmitError
        // dismiss it.
        mLoadingDialog.get().show()
        viewModel
                .submit()
                .to(AutoDispose.autoDisposable(autoDisposeView()))
                .subscribe({ userIdentity -> onSubmitSuccess(userIdentity) }, { err -> onSubmitError(err) })
        
    }

    private fun onSubmitSuccess(userIdentity: UserIdentity) {
        mLoadingDialog.get().dismiss()
        // If the activity does not implement CloseListener, success only dismisses the loading
        // dialog.
        val closeListener: CloseListener? = getActivity() as? CloseListener
        closeListener?.close()
        
    }

    private fun onSubmitError(err: Throwable) {
        mLoadingDialog.get().dismiss()
        mErrorHandler.showDefaultError(err)
        
    }

    override fun showHelpDialog() {
        mHelpDialog
                .get()
                .setMessageResId(R.string.identity_verify_help)
                .setTitleResId(R.string.hint_need)
                .show()
        
    }

    override fun showTipDialog() {
        mHelpDialog
                .get()
                .setMessageResId(R.string.agree_announcement)
                .setTitleResId(R.string.agree_announcement_title)
                .show()
        
    }

    companion object {
        fun newInstance(userIdentity: UserIdentity): OrgSupplementFragment {
            val fragment: OrgSupplementFragment = OrgSupplementFragment()
            val arguments: Bundle = Bundle()
            // The key must match the one onViewCreated reads, or the fragment falls back to an
            // empty UserIdentity.
            arguments.putSerializable("user_identity", userIdentity)
            fragment.setArguments(arguments)
            return fragment
            
        }
    }
}
