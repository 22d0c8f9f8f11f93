/*
 * Builds the form for creating an audio album, with its state and network calls delegated to a
 * view model shared with the hosting activity. The layout binding receives that view model and a
 * click handler, and the handler's three callbacks drive the cover upload, category picking and
 * the final create request. When an activity id is passed and nothing is being restored, the form
 * is prefilled from the current user's avatar and nickname. A successful create returns the new
 * album to the calling activity as a result and closes it.
 */
package fm.qingting.live.page.album

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import autodispose2.autoDispose
import dagger.Lazy
import app.databinding.CreateAlbumBinding
import app.dialog.BlockingBindingDialog
import app.dialog.TitledProgressDialog
import fm.qingting.live.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.media.cropPicture
import app.media.getPictureFromGalleryOrCamera
import app.media.watchDownloadProgress
import app.message2.AlbumClassifyInfo
import app.message2.AudioAlbumInfo
import app.navigation.Navigator
import album.picker.AlbumPickerDialog
import app.upload2.UploadResponse
import app.util5.ErrorHandler
import app.util5.ScreenMetrics
import app.util5.UserManager

class CreateAlbumFragment : CreateAlbumBaseFragment<CreateAlbumBinding>() {

    /**
     * Scoped to the activity, so the form state survives this fragment being recreated.
     */
    private val viewModel by activityViewModels<CreateAlbumViewModel>()

    /**
     * Each dialog is built on its first get() and the same instance is reused after that.
     */
    @Inject lateinit var loadingDialog: Lazy<BlockingBindingDialog>
    @Inject lateinit var errorHandler: Lazy<ErrorHandler>
    @Inject lateinit var activityNavigator: Lazy<Navigator>
    @Inject lateinit var albumPickerDialog: Lazy<AlbumPickerDialog>
    @Inject lateinit var progressDialog: Lazy<TitledProgressDialog>
    @Inject lateinit var displayHelper: ScreenMetrics
    @Inject lateinit var userManager: UserManager

    /**
     * Set on the binding as its handler, so the layout's views call these methods on click.
     */
    private inner class ClickHandler : AlbumClickListener {
        override fun onClickCover(view: View) {
            val activity = requireActivity()
            // Tied to the view lifecycle, so the picking and cropping coroutine is cancelled when
            // the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                try {
                    // A null from picking or cropping ends the flow silently, with no upload and
                    // no error shown.
                    val sourceFile = getPictureFromGalleryOrCamera(activity) ?: return@launch
                    val targetFile = cropPicture(activity, sourceFile, 1f) ?: return@launch
                    // The catch below covers only picking, cropping and creating the uploader;
                    // failures during the upload itself go to onUploadError.
                    val uploader = viewModel.uploadCoverImage(targetFile)
                    uploader.watchDownloadProgress(progressDialog.get())
                        .autoDispose(autoDisposeUntil(Lifecycle.Event.ON_DESTROY))
                        .subscribe(this@ClickHandler::onUploadSuccess, this@ClickHandler::onUploadError)
                } catch (e: Throwable) {
                    errorHandler.get().showDefaultError(e)
                }
            }
        }

        override fun onClassifyClick(view: View) {
            // The dialog opens before the categories arrive and is filled by showClassifyList once
            // they load.
            albumPickerDialog.get()
                .setListener { info, classify -> viewModel.selectCategory(info, classify) }
                .show()
            viewModel.getCategories()
                .autoDispose(scopeProvider)
                .subscribe(this::showClassifyList, this::handleClassifyError)
        }

        override fun onClickFinish(view: View) {
            // The loading dialog stays up until handleFinishSuccess or handleFinishError dismisses
            // it.
            setLoadingState(true)
            viewModel.createAlbum()
                .autoDispose(scopeProvider)
                .subscribe(this::handleFinishSuccess, this::handleFinishError)
        }

        private fun showClassifyList(list: List<AlbumClassifyInfo>) {
            albumPickerDialog.get().setAlbums(list)
        }

        private fun handleClassifyError(e: Throwable) {
            errorHandler.get().showDefaultError(e)
            // Closes the picker that was opened before the load failed, so it does not stay empty.
            albumPickerDialog.get().cancel()
        }

        private fun onUploadSuccess(response: UploadResponse) {

        }

        private fun onUploadError(e: Throwable) {
            errorHandler.get().showErrorRes(e, R.string.upload_fail)
        }

        private fun handleFinishSuccess(info: AudioAlbumInfo) {
            setLoadingState(false)
            // If the fragment is already detached, no result is set, but the loading dialog has
            // still been dismissed.
            activity?.apply {
                val intent = Intent()
                intent.putExtra("audio_album_info", info)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }

        private fun handleFinishError(e: Throwable) {
            errorHandler.get().showDefaultError(e)
            setLoadingState(false)
        }
    }

    companion object {
        /**
         * A null id is stored as it is; onViewCreated then skips the prefill.
         */
        fun newInstance(activityId: String?): CreateAlbumFragment {
            return CreateAlbumFragment().apply {
                arguments = Bundle().apply { putString("activity_id", activityId) }
            }
        }
    }

    interface AlbumClickListener {
        fun onClickCover(view: View)
        fun onClassifyClick(view: View)
        fun onClickFinish(view: View)
    }

    private val mHandler: AlbumClickListener = ClickHandler()

    override fun getLayoutId(): Int {
        return R.layout.create_album
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setViewModel(viewModel)
        binding.setHandler(mHandler)
        val activityId = arguments?.getString("activity_id")
        // Defaults are filled only when an activity id was passed, and not again on a restore, which
        // keeps the user's edits; a null or empty id leaves the form blank.
        if (savedInstanceState == null && !activityId.isNullOrEmpty()) {
            // Falls back to an empty string when there is no user info or avatar.
            viewModel.setCoverUrl(userManager.getUserInfo2()?.avatar ?: "")
            viewModel.setLabel(
                String.format(
                    getString(R.string.create_album_default_title),
                    userManager.getUserInfo2()?.nickName ?: ""
                )
            )
            // Load errors here are only printed, so the prefilled form stays usable.
            viewModel.getCategories(true)
                .autoDispose(scopeProvider)
                .subscribe(this::onInitialListLoaded, this::logError)
        }
    }

    private fun onInitialListLoaded(list: List<AlbumClassifyInfo>) {

    }

    private fun logError(throwable: Throwable) {
        print(throwable.message)
    }

    /**
     * Shown by onClickFinish and dismissed by either of its result handlers.
     */
    private fun setLoadingState(show: Boolean) {
        if (show) {
            loadingDialog.get().show()
        } else {
            loadingDialog.get().dismiss()
        }
    }
}
