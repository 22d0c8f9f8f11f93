/*
 * Collects the two sides of an identity card and submits the user's identity supplement.
 * onViewCreated seeds the view model with the UserIdentity passed in by newInstance and binds both
 * the view model and this fragment to the layout. Each upload click picks a picture, uploads it
 * through the view model with a progress dialog, and then stores the returned url and secure key
 * as the front or back image. submit shows a blocking dialog and waits for the view model's submit
 * result. Success closes the host activity when it is a CloseListener, and failure shows the
 * default error.
 */
package app.fragment2

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.R
import app.databinding.PersonSupplementBinding
import app.dialog.BlockingBindingDialog
import app.dialog.TitledProgressDialog
import dagger.Lazy
import app.media.watchDownloadProgress
import app.media.getPictureFromGalleryOrCamera
import app.message2.UserIdentity
import app.upload2.UploadResponse
import app.util5.ErrorHandler
import autodispose2.AutoDispose.autoDisposable
import fm.qingting.live.page.identity.CloseListener
import fm.qingting.live.page.identity.viewmodel.PersonSupplementViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

class PersonSupplementFragment : HiltBindingFragmentF<PersonSupplementBinding>(), ItemClickCallback {

    @Inject
    lateinit var mLoadingDialog: Lazy<BlockingBindingDialog>
    @Inject
    lateinit var mErrorHandler: ErrorHandler
    @Inject
    lateinit var progressDialog: Lazy<TitledProgressDialog>

    private val viewModel by viewModels<PersonSupplementViewModel>()

    companion object {
        // The identity is stored under "user_identity", the key that onViewCreated reads back.
        fun newInstance(identity: UserIdentity): PersonSupplementFragment {
            val fragment = PersonSupplementFragment()
            val args = Bundle()
            args.putSerializable("user_identity", identity)
            fragment.arguments = args
            return fragment
        }
    }

    private fun onUploadSuccess(target: PersonSupplementFragment, message: UserIdentity?) {
        // This dismisses the blocking dialog that submit showed before the request started.
        mLoadingDialog.get().dismiss()
        val activity = activity
        // The activity is closed only when it implements CloseListener; otherwise the fragment
        // stays on screen with the dialog gone.
        if (activity is CloseListener) {
            activity.close()
        }
    }

    private fun onUploadError(target: PersonSupplementFragment, throwable: Throwable) {
        mLoadingDialog.get().dismiss()
        mErrorHandler.showDefaultError(throwable)
    }

    /**
     * invoke callback providing back successfully uploaded image url and secure key
     */
    private fun invokeCallback(callback: (String, String) -> Unit, result: UploadResponse) {
        // A null or empty url skips the callback, so the card setters never receive a blank url. A
        // null secure key is passed on as "".
        if (!TextUtils.isEmpty(result.url)) {
            callback(result.url ?: "", result.secureKey ?: "")
        }
    }

    private fun pickImage(callback: (String, String) -> Unit) {
        val activity = requireActivity()
        // The launch is tied to the view lifecycle, and the upload subscription is disposed on
        // ON_DESTROY, so neither outlives the fragment.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val file = getPictureFromGalleryOrCamera(activity)
                // If no picture comes back, the coroutine ends quietly, with no upload and no
                // message.
                if (file == null) return@launch
                viewModel.uploadImage(file).watchDownloadProgress(progressDialog.get())
                    .to(autoDisposable(autoDisposeUntil(Lifecycle.Event.ON_DESTROY)))
                    .subscribe({ result: UploadResponse? -> invokeCallback(callback, result!!) }, mErrorHandler::showDefaultError)
            } catch (t: Throwable) {
                // This catch handles failures while picking the picture or starting the upload;
                // failures of the upload itself reach the subscribe error consumer instead.
                mErrorHandler.showDefaultError(t)
            }
        }
    }

    override fun submit() {
        mLoadingDialog.get().show()
        // The subscription is bound to the view, so a result that arrives after the view is
        // destroyed is not delivered.
        viewModel.submit()
            .to(autoDisposable(autoDisposeView()))
            .subscribe({ msg: UserIdentity? -> onUploadSuccess(this, msg) }
            ) { t: Throwable ->
                onUploadError(
                    this,
                    t
                )
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var identity: UserIdentity? = null
        if (arguments != null) {
            // A missing argument, or one of another type, leaves identity null and falls through
            // to the default below.
            identity = arguments!!.getSerializable("user_identity") as? UserIdentity
        }
        if (identity == null) {
            // The fallback ensures the view model always receives a non-null identity, even an
            // empty one.
            identity = UserIdentity()
        }
        viewModel.updateFeedback(identity)
        binding.viewModel = viewModel
        // The fragment itself is bound so the layout's upload and submit handlers reach the
        // ItemClickCallback methods.
        binding.userInfo = this
    }

    override fun onClickUploadFront() {
        pickImage { imageUrl, secureKey -> viewModel.setIdCardFront(imageUrl, secureKey) }
    }

    override fun onClickUploadBack() {
        pickImage { imageUrl, secureKey -> viewModel.setIdCardBack(imageUrl, secureKey) }
    }

    override fun getLayoutId(): Int {
        return R.layout.person_supplement
    }
}
