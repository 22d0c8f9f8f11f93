/*
 * Runs a supplementary personal verification form by binding its layout to a PersonVerifyViewModel
 * and three handlers: the fragment itself for submitting, and two listeners that pick and upload a
 * picture, then write the returned URL into that view model. Submitting shows a blocking dialog
 * and sends the extra info. On success it stores the returned identity and a title in the
 * activity-scoped IdentityViewModel, after which the hosting IdentityActivity either shows its
 * manual result page or closes, depending on fromAnt. Touches on the scroll view drop focus from
 * the three text inputs.
 */
package app.fragment2

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.R
import app.databinding.PersonVerifyBinding7
import app.dialog.BlockingBindingDialog
import app.dialog.TitledProgressDialog
import app.media.getPictureFromGalleryOrCamera
import app.media.watchDownloadProgress
import app.message2.UserIdentity
import app.util5.ErrorHandler
import app.util5.ScreenMetrics
import autodispose2.autoDispose
import dagger.hilt.android.AndroidEntryPoint
import fm.qingting.live.page.identity.IdentityActivity
import fm.qingting.live.page.identity.IdentityItem
import fm.qingting.live.page.identity.viewmodel.IdentityViewModel
import fm.qingting.live.page.identity.viewmodel.PersonVerifyViewModel
import grid.GridSpacingItemDecoration
import javax.inject.Inject
import dagger.Lazy
import kotlinx.coroutines.launch
import ui.editor.ScrollableEditTextTouchListener

@AndroidEntryPoint
class PersonSubjoinInfoFragment : HiltBindingFragmentE<PersonVerifyBinding7>(), SubmitHandler {
    @Inject
    internal lateinit var mLoadingDialog: Lazy<BlockingBindingDialog>

    @Inject
    internal lateinit var mErrorHandler: ErrorHandler

    @Inject
    internal lateinit var progressDialog: Lazy<TitledProgressDialog>

    @Inject
    internal lateinit var displayHelper: ScreenMetrics

    /**
     * Scoped to this fragment and holds the form and image state; identityViewModel below is
     * shared through the host activity.
     */
    private val personVerifyViewModel: PersonVerifyViewModel by viewModels()

    private val identityViewModel: IdentityViewModel by activityViewModels()

    /**
     * Bound as the second handler: for the item the layout passes in, uploads a picked picture and
     * stores its URL as that item's content image.
     */
    private val itemEditListener = object : OrgSupplementHost {
        override fun onFragmentReady(item: IdentityItem) {
            uploadImage {
                personVerifyViewModel.updateContentImage(item, it)
            }
        }
    }

    /**
     * Bound as the third handler; same upload flow, but the URL is stored as the item's fans
     * image.
     */
    private val itemVerifyListener = object : OrgSupplementHost {
        override fun onFragmentReady(item: IdentityItem) {
            uploadImage {
                personVerifyViewModel.updateFansImage(item, it)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.person_subjoin_info
    }

    override fun shouldBlockBack(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setViewModel(personVerifyViewModel)
        binding.setFirstHandler(this)
        binding.setSecondHandler(itemEditListener)
        binding.setThirdHandler(itemVerifyListener)
        // Without arguments fromAnt keeps its default of true; newInstance always supplies the
        // flag.
        arguments?.let {
            fromAnt = it.getBoolean(ARG_FROM_ANT)
        }
        // onTouchClearFocus returns false, so the scroll view still receives and handles the touch
        // after focus is cleared.
        binding.scrollView.setOnTouchListener(this::onTouchClearFocus)
        arrayOf(
                binding.nameInput,
                binding.idInput,
                binding.phoneInput
        ).forEach {
            it.setOnTouchListener(ScrollableEditTextTouchListener(it))
        }
        binding.itemList.run {
            // Both grids use three columns with 4dp spacing converted through ScreenMetrics;
            // nested scrolling is turned off so the lists move with the outer scroll view.
            layoutManager = GridLayoutManager(context, 3)
            addItemDecoration(
                    GridSpacingItemDecoration(
                            3,
                            displayHelper.dpToPx(4)
                    )
            )
            isNestedScrollingEnabled = false
        }
        binding.docList.run {
            layoutManager = GridLayoutManager(context, 3)
            addItemDecoration(
                    GridSpacingItemDecoration(
                            3,
                            displayHelper.dpToPx(4)
                    )
            )
            isNestedScrollingEnabled = false
        }
    }

    override fun submit() {
        // Both result callbacks dismiss this dialog; the subscription is tied to the view through
        // autoDisposeView.
        mLoadingDialog.get().show()
        personVerifyViewModel.submitExtraInfo()
                .autoDispose(autoDisposeView())
                .subscribe(this::onVerifySuccess, this::onVerifyError)
    }

    /**
     * The parameter is used despite its name: the identity is stored in identityViewModel.
     */
    private fun onVerifySuccess(ignored: UserIdentity) {
        mLoadingDialog.get().dismiss()
        identityViewModel.setIdentityInfo(ignored)
        identityViewModel.setTitle(getString(R.string.verify_over_title))
        // If the host is not an IdentityActivity, the identity and title are still stored but no
        // page change happens.
        val activity = activity as? IdentityActivity
        activity?.let { identityActivity ->
            if (fromAnt) {
                identityActivity.showManualVerifyDone(true)
            } else {
                identityActivity.close()
            }
        }
    }

    private fun onVerifyError(ignored: Throwable) {
        mLoadingDialog.get().dismiss()
        identityViewModel.setTitle(getString(R.string.verify_over_title))
        val activity = activity as? IdentityActivity
        // A failed submit shows the result page as not verified, whatever fromAnt is, then reports the error.
        activity?.showManualVerifyDone(false)
        mErrorHandler.showDefaultError(ignored)
    }

    private fun onTouchClearFocus(@Suppress("UNUSED_PARAMETER") v: View, @Suppress("UNUSED_PARAMETER") event: MotionEvent): Boolean {
        // The same three inputs whose touch listeners are set in onViewCreated.
        arrayOf(
                binding.nameInput,
                binding.idInput,
                binding.phoneInput
        ).forEach {
            if (it.hasFocus()) {
                it.clearFocus()
            }
        }
        return false
    }

    /**
     * Runs in the view lifecycle scope, so picking is cancelled with the view. A null path means
     * no picture was returned and ends silently. onResult only fires for a non-empty URL. Errors
     * from picking or starting the upload land in the catch, while errors from the upload stream
     * go to the subscribe error callback.
     */
    private fun uploadImage(onResult: (String) -> Unit) {
        val activity = requireActivity()
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val path = getPictureFromGalleryOrCamera(activity) ?: return@launch
                val upload = personVerifyViewModel.uploadImage(path)
                upload.watchDownloadProgress(progressDialog.get())
                        .autoDispose(autoDisposeUntil(Lifecycle.Event.ON_DESTROY))
                        .subscribe({ file ->
                            val url = file.url
                            if (!url.isNullOrEmpty()) {
                                onResult(url)
                            }
                        }) { mErrorHandler.showDefaultError(it) }
            } catch (e: Throwable) {
                mErrorHandler.showDefaultError(e)
            }
        }
    }

    /**
     * Read from arguments in onViewCreated, before any submit can use it.
     */
    private var fromAnt = true

    companion object Factory {
        private const val ARG_FROM_ANT = "from_ant"
        /**
         * Keeping the flag in arguments lets it survive fragment recreation; onViewCreated reads
         * it back.
         */
        fun newInstance(isFromAntOnCreate: Boolean): PersonSubjoinInfoFragment {
            val fragment = PersonSubjoinInfoFragment()
            val bundle = Bundle()
            bundle.putBoolean(ARG_FROM_ANT, isFromAntOnCreate)
            fragment.arguments = bundle
            return fragment
        }
    }

}
