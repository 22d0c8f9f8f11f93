/*
 * Shows a dialog for quitting a guild: the name and any earlier quit status come from the
 * arguments, tapped status slots get a picked and uploaded image, and the quit is sent after a
 * confirmation. Data binding gives the layout the view model and two listeners. The back listener
 * opens the confirmation, whose continue button submits and then leaves through the activity's
 * back action. Image picks run in a view-lifecycle coroutine and upload with a progress dialog;
 * the returned URL is written to the tapped slot.
 */
package guild.quit

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.GuildQuitBinding
import app.dialog.ConfirmDialog
import app.dialog.ConfirmDialog.ButtonConfig.ButtonType
import app.dialog.TitledProgressDialog
import app.media.getPictureFromGalleryOrCamera
import app.media.watchDownloadProgress
import app.model.LastQuitStatus
import app.upload2.UploadResponse
import app.util5.ErrorHandler
import app.util5.ScreenMetrics
import autodispose2.AutoDispose
import javax.inject.Provider
import fm.qingting.live.R
import fm.qingting.live.page.guild.GuildEmptyIdentity
import fm.qingting.live.page.guild.viewmodel.GuildQuitViewModel
import grid.GridSpacingItemDecoration
import javax.inject.Provider as DialogProvider
import javax.inject.Inject
import kotlinx.coroutines.launch
import ui.editor.ScrollableEditTextTouchListener

class GuildQuitFragment : HiltBaseDialogFragment<GuildQuitBinding>() {
    /**
     * Argument keys written here are read back in onViewCreated and submitQuitInfo, so the strings
     * must match; a null name or status is stored as null and later skipped.
     */
    companion object {
        fun newInstance(
            guildId: String,
            name: String?,
            lastQuitStatus: LastQuitStatus?
        ): GuildQuitFragment {
            return GuildQuitFragment().apply {
                arguments = Bundle().apply {
                    putString("guild_id", guildId)
                    putString("guild_name", name)
                    putSerializable("last_quit_status", lastQuitStatus)
                }
            }
        }
    }

    fun interface ConfirmListener {
        fun onConfirm()
    }

    fun interface StatusClickListener {
        fun onStatusClick(identity: GuildEmptyIdentity)
    }

    @Inject
    lateinit var progressDialog: Provider<TitledProgressDialog>

    @Inject
    lateinit var mErrorHandler: ErrorHandler

    @Inject
    lateinit var alertDialog: DialogProvider<ConfirmDialog>

    @Inject
    lateinit var displayHelper: ScreenMetrics
    private val viewModel: GuildQuitViewModel by viewModels()
    /**
     * Bound to the layout as the back action; it only opens the confirmation, so nothing is
     * submitted without a second tap.
     */
    private val backListener: ConfirmListener =
        ConfirmListener {
            showSubmitConfirm()
        }
    /**
     * Carries the tapped identity through the pick and upload so the resulting URL lands on that
     * slot.
     */
    private val statusClickListener: StatusClickListener =
        StatusClickListener {
            pickAndUploadImage(it)
        }

    override fun getLayoutId(): Int
        = R.layout.guild_quit

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.setViewModel(viewModel)
        mBinding.setBack(backListener)
        mBinding.setStatusClick(statusClickListener)
        // Five columns; the decoration below must use the same span count, and its spacing is
        // whatever dpToPx gives for 2.
        mBinding.memberList.layoutManager = GridLayoutManager(
            context,
            5
        )
        mBinding.memberList.addItemDecoration(
            GridSpacingItemDecoration(
                5,
                displayHelper.dpToPx(2)
            )
        )
        mBinding.memberList.setNestedScrollingEnabled(false)
        mBinding.container.setOnTouchListener { v, event -> onRootTouch(v, event) }
        mBinding.reasonEdit.setOnTouchListener(ScrollableEditTextTouchListener(mBinding.reasonEdit))
        arguments?.getString("guild_name")?.let {
            mBinding.guildName.text = it
        }
        // A missing or null status skips restoring; another stored type would fail this cast, but
        // newInstance only stores a LastQuitStatus.
        arguments?.getSerializable("last_quit_status")?.also {
            viewModel.restoreLastStatus(it as LastQuitStatus)
        }
    }

    // Touching outside the reason field drops its focus; the touch is not consumed.
    private fun onRootTouch(
        view: View,
        event: MotionEvent
    ): Boolean {
        if (mBinding.reasonEdit.hasFocus()) {
            mBinding.reasonEdit.clearFocus()
        }
        return false
    }

    /**
     * The back button has no action and just closes the dialog; only the danger-styled continue
     * button calls submitQuitInfo.
     */
    private fun showSubmitConfirm() {
        alertDialog.get()
            .setTitleText(getString(R.string.dialog_title_attention))
            .setMessage(R.string.guild_quit)
            .addButton(null, R.string.dialog_back)
            .addTypedButton(::submitQuitInfo, ButtonType.DANGER, R.string.action_continue)
            .show()
    }

    private fun submitQuitInfo() {
        // Without a guild id nothing is sent; on success the screen closes, and on error the
        // shared error display runs while the screen stays open.
        arguments?.getString("guild_id")?.also { guildId ->
            viewModel.submitQuit(guildId)
                .to(AutoDispose.autoDisposable<Any>(autoDisposeView()))
                .subscribe({
                    goBack()
                }, mErrorHandler::showDefaultError)
        }
    }

    private fun goBack() {
        // Does nothing once the fragment is no longer attached to an activity.
        activity?.onBackPressed()
    }

    private fun pickAndUploadImage(identity: GuildEmptyIdentity) {
        // Taken before launch, so this throws if the fragment is already detached; the coroutine
        // itself is cancelled with the view lifecycle.
        val activity = requireActivity()
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // A cancelled pick yields null and ends the coroutine without uploading. Errors
                // thrown while picking or building the chain reach the catch below, and upload
                // failures go to the error callback. The upload is bound to ON_DESTROY, not to the
                // view.
                val uri = activity.getPictureFromGalleryOrCamera() ?: return@launch
                viewModel.uploadImage(uri)
                    .watchDownloadProgress(progressDialog.get())
                    .to(AutoDispose.autoDisposable(autoDisposeUntil(Lifecycle.Event.ON_DESTROY)))
                    .subscribe({
                        updateImageFromResponse(identity, it)
                    }, mErrorHandler::showDefaultError)
            } catch (e: Throwable) {
                mErrorHandler.showDefaultError(e)
            }
        }
    }

    private fun updateImageFromResponse(
        emptyIdentity: GuildEmptyIdentity,
        it: UploadResponse
    ) {
        // A null or empty URL leaves the slot unchanged.
        it.url?.let { url ->
            if (url.isNotEmpty()) {
                viewModel.updateImage(
                    emptyIdentity,
                    url
                )
            }
        }
    }
}
