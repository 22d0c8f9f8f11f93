/*
 * Drives a screen for turning the audio at the play_path argument into a program. It previews that
 * audio through the injected player and lets the user choose album, category, cover, introduction
 * and guide text. From there the user can save a draft, publish, or upload and create. Shared
 * state lives in the activity-scoped view model, and the fragment only validates, asks for storage
 * permissions, checks the network and chains a cover upload into program creation. Rx
 * subscriptions are bound to the fragment's scope provider. Successful saves set RESULT_OK on the
 * host activity and finish it.
 */
package app.createprogram.label

import album.picker.AlbumClassifyDialog
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.R
import app.databinding.CreateProgramBaseBinding
import app.dialog.BlockingBindingDialog
import app.dialog.CategoryPickerDialog
import app.dialog.ConfirmDialog
import app.dialog.TitledProgressDialog
import app.media.watchDownloadProgress
import app.media.cropPicture
import app.media.getPictureFromGalleryOrCamera
import app.message2.AudioAlbumInfo
import app.message2.AudioCategoryItem
import app.message2.Program
import app.navigation.Navigator
import app.permission.requestPermissions
import app.player3.PlayerState
import app.rx2.observeOnMain
import app.upload2.UploadResponse
import app.util5.ErrorHandler
import app.util5.ToastHelper
import autodispose2.AutoDispose
import dagger.hilt.android.AndroidEntryPoint
import fm.qingting.live.page.createprogram.CreateProgramActivity
import fm.qingting.live.page.createprogram.CreateProgramViewModel
import fm.qingting.live.tool.NetworkMonitor
import fm.qingting.live.tool.player.Player
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Manage the status and flow of program editing
 */
@AndroidEntryPoint
class CreateProgramFragment : BaseHiltBindingFragment<CreateProgramBaseBinding>() {

    /**
     * Obtained with activityViewModels, so the same instance is shared with the host activity and
     * any other fragment in it; draft, albums and selections survive across those screens.
     */
    private val viewModel: CreateProgramViewModel by activityViewModels()

    /**
     * Each dagger.Lazy yields one instance on the first get() and reuses it afterwards, so these
     * dialogs keep their state between clicks.
     */
    @Inject lateinit var albumChoiceDialog: dagger.Lazy<AlbumClassifyDialog>
    @Inject lateinit var progressDialog: dagger.Lazy<TitledProgressDialog>
    @Inject lateinit var toastMaker: dagger.Lazy<ToastHelper>
    @Inject lateinit var errorHandler: dagger.Lazy<ErrorHandler>
    /**
     * A Provider gives a fresh ConfirmDialog on every get(), unlike the Lazy fields above.
     */
    @Inject lateinit var alertDialog: javax.inject.Provider<ConfirmDialog>
    @Inject lateinit var loadingDialog: dagger.Lazy<BlockingBindingDialog>
    @Inject lateinit var categoryPickerDialog: dagger.Lazy<CategoryPickerDialog>
    @Inject lateinit var mActivityNavigator: dagger.Lazy<Navigator>
    @Inject lateinit var networkMonitor: NetworkMonitor
    @Inject lateinit var player: Player

    private val clickHandler = CreateProgramClickListener()

    companion object {
        // The keys written here, "play_path" and "activity_id", are the ones read back in
        // onViewCreated and AlbumSelectCallback; activityId may be null.
        fun newInstance(playPath: String, activityId: String?): CreateProgramFragment {
            val fragment = CreateProgramFragment()
            val bundle = Bundle()
            bundle.putString("play_path", playPath)
            bundle.putString("activity_id", activityId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId() = R.layout.create_program_base

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setViewModel(viewModel)
        binding.setHandler(clickHandler)
        setupToolbar()

        val playPath = arguments?.getString("play_path") ?: ""
        player.setDataSource(playPath)

        // A draft without a play link has nothing to preview, so the player view is hidden.
        if (viewModel.draft != null) {
            if (viewModel.draft!!.playLink.isNullOrEmpty()) {
                binding.musicPlayView.visibility = View.GONE
            }
        }
        // The play toggle passes the same playPath that was set as the data source.
        binding.musicPlayView.setOnPlayClickListener { player.togglePlayPause(playPath) }
        binding.musicPlayView.setOnSeekStopListener { player.seekTo(it) }
        // Player state errors go to ignoreError, so the stream fails without any message to the
        // user.
        player.stateChanges.to(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(this::onPlayerStateChanged, this::ignoreError)
        player.progress.observe(viewLifecycleOwner, this::onPlayProgressChanged)
        player.duration.observe(viewLifecycleOwner, this::onPlayDurationChanged)

        // Categories fill the category picker ahead of time; a failure shows the error and cancels
        // that picker.
        viewModel.getCategoryList().to(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(this::onCategoriesChanged, this::onPlayError)
        viewModel.loadActLabels(arguments?.getString("activity_id"))
    }

    /**
     * Checks run in order, audio or draft first and then title, and return at the first failure,
     * so only one toast appears per attempt.
     */
    private fun checkProgramInfo(): Boolean {
        if (!viewModel.hasAudioOrDraft()) {
            toastMaker.get().show5(R.string.program_upload_none_audio)
            return false
        }

        if (!viewModel.isTitleValid()) {
            toastMaker.get().show5(R.string.create_program_empty_title)
            return false
        }
        return true
    }

    /**
     * Adds the album requirement on top of checkProgramInfo; publishing and creating need it,
     * saving a draft does not.
     */
    private fun checkProgramAll(): Boolean {
        if (!checkProgramInfo()) return false

        if (!viewModel.hasSelectedAlbum()) {
            toastMaker.get().show5(R.string.create_program_empty_album)
            return false
        }

        return true
    }

    private fun startUpload() {
        // The loading dialog appears only when createProgram is subscribed, that is after a cover
        // URL has arrived, and doFinally hides it on success, error or disposal.
        viewModel.uploadCover().watchDownloadProgress(progressDialog.get())
            .filter(this::hasCoverUrl)
            .firstOrError()
            .map(this::getCoverUrlOrEmpty)
            .flatMapCompletable(this::uploadCoverImage)
            .observeOnMain()
            .doFinally(this::onUploadFinish)
            .to(AutoDispose.autoDisposable<Any>(scopeProvider))
            .subscribe(this::onUploadSuccess, this::onUploadError)
    }

    /**
     * createProgram runs on the io scheduler; results switch back to the main thread later in
     * startUpload.
     */
    private fun uploadCoverImage(cover: String): Completable {
        return viewModel.createProgram(cover)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .doOnSubscribe(this::onUploadStart)
    }

    private fun onUploadStart(disposable: Disposable) {
        toggleLoading(true)
    }

    private fun onUploadFinish() {
        toggleLoading(false)
    }

    private fun onUploadSuccess() {
        // The draft is saved before finishing, and finishWithResult then opens programs on tab 0;
        // a saved draft opens tab 1 instead.
        viewModel.saveDraft()
        finishWithResult(R.string.create_program_succeed, 0)
    }

    private fun onUploadError(e: Throwable) {
        errorHandler.get().showDefaultError(e)
    }

    /**
     * Responses with a null or empty URL (the progress events) are dropped; an upload that ends
     * without a URL ends the chain with an error, so createProgram is never called with an empty
     * cover.
     */
    private fun hasCoverUrl(it: UploadResponse) = !TextUtils.isEmpty(it.url)

    /**
     * After the check the URL is non-empty, so the empty fallback only satisfies the nullable
     * type.
     */
    private fun getCoverUrlOrEmpty(it: UploadResponse) = it.url ?: ""

    private fun setupToolbar() {
        binding.titleBar.setTitle(getString(R.string.upload))
        binding.titleBar.setLeftIcon(R.drawable.nav_back) {
            (activity as? CreateProgramActivity)?.onBackPressed()
        }
    }

    /**
     * The toast and navigation run even when the host is not a CreateProgramActivity; only
     * setResult and finish depend on that cast.
     */
    private fun finishWithResult(textRes: Int, selectedTab: Int) {
        toastMaker.get().show5(textRes)
        (activity as? CreateProgramActivity)?.setResult(Activity.RESULT_OK)
        (activity as? CreateProgramActivity)?.finish()
        mActivityNavigator.get().openPrograms(selectedTab)
    }

    /**
     * The view model's loading flag is true only while the state is STARTED, and any other state
     * clears it. COMPLETED also rewinds the progress bar to 0.
     */
    private fun onPlayerStateChanged(state: PlayerState) {
        viewModel.setLoading(state == PlayerState.STARTED)
        if (state == PlayerState.COMPLETED) {
            binding.musicPlayView.setProgress(0)
        }
    }

    private fun ignoreError(e: Throwable) {
    }

    /**
     * progress and duration come from nullable observables, so null updates are skipped rather
     * than shown as zero.
     */
    private fun onPlayProgressChanged(progress: Int?) {
        if (progress != null) {
            binding.musicPlayView.setProgress(progress)
        }
    }

    private fun onPlayDurationChanged(duration: Int?) {
        if (duration != null) {
            binding.musicPlayView.setDuration(duration)
        }
    }

    /**
     * Categories are pushed to the picker dialog, which may not be showing yet.
     */
    private fun onCategoriesChanged(categories: List<AudioCategoryItem>) {
        categoryPickerDialog.get().setCategories(categories)
    }

    private fun onPlayError(e: Throwable) {
        errorHandler.get().showDefaultError(e)
        categoryPickerDialog.get().cancel()
    }

    private fun toggleLoading(isLoading: Boolean) {
        if (isLoading) {
            loadingDialog.get().show()
        } else {
            loadingDialog.get().dismiss()
        }
    }

    /**
     * No connection gives a toast only. Any connection that is not Wi-Fi asks for confirmation
     * first, and a Wi-Fi connection uploads straight away.
     */
    private fun checkUploadConditions() {
        when {
            !networkMonitor.isConnected -> {
                toastMaker.get().show5(R.string.no_internet_connection)
            }
            !networkMonitor.isWifiConnected -> {
                showUploadNetworkWarning()
            }
            else -> startUpload()
        }
    }

    /**
     * Cancel just closes the dialog; the DANGER button calls startUpload.
     */
    private fun showUploadNetworkWarning() {
        alertDialog.get()
            .setTitleText(getString(R.string.upload_warning_notwifi))
            .addCancelButton()
            .addTypedButton(this::startUpload, ConfirmDialog.ButtonConfig.ButtonType.DANGER)
            .show()
    }

    /**
     * Implemented by CreateProgramClickListener and passed to the layout binding, whose views call
     * these methods with the clicked View.
     */
    interface CreateProgramClickHandler {
        fun onClickSaveDraft(view: View)
        fun onClickIntroduction(view: View)
        fun onClickPublish(view: View)
        fun onClickAlbum(view: View)
        fun onClickSettings(view: View)
        fun onClickGuide(view: View)
        fun onClickCreateProgram(view: View)
        fun onClickCategory(view: View)
        fun onClickCover(view: View)
    }

    inner class CreateProgramClickListener : CreateProgramClickHandler {
        override fun onClickSaveDraft(view: View) {
            // The activity is captured before launching, since the coroutine resumes after the
            // permission prompt returns.
            val activity = requireActivity()
            viewLifecycleOwner.lifecycleScope.launch {
                val permissions = activity.requestPermissions(
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE"
                )
                // containsValue(false) is true when any one of the two permissions is denied, so
                // both must be granted.
                if (permissions.containsValue(false)) {
                    toastMaker.get().show5(R.string.permission_denied)
                    return@launch
                }

                // A draft needs only audio and a title, not an album.
                if (!checkProgramInfo()) return@launch
                // A null Completable from the view model ends the click silently, with no toast.
                val completableDraft = viewModel.saveAudioDraft() ?: return@launch
                completableDraft.to(AutoDispose.autoDisposable<Any>(scopeProvider))
                    .subscribe({
                        finishWithResult(R.string.create_program_save_succeed, 1)
                    }) {
                        toastMaker.get().show5(R.string.create_program_save_fail)
                    }
            }
        }

        override fun onClickIntroduction(view: View) {
            (activity as? CreateProgramActivity)?.showIntro(
                viewModel.description.value ?: "",
                ProgramEditType.PROGRAM_INTRODUCTION
            )
        }

        /**
         * Publishing skips the permission and network checks that onClickCreateProgram performs.
         */
        override fun onClickPublish(view: View) {
            if (!checkProgramAll()) return
            viewModel.putProgram()
                .observeOnMain()
                .to(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(this::onProgramSaved, errorHandler.get()::showDefaultError)
        }

        override fun onClickAlbum(view: View) {
            // Returns early so a second tap does not show the dialog again or reset its listener.
            if (albumChoiceDialog.get().isShowing()) return

            // When albums are not cached, the dialog opens at once and its items are filled in
            // later by onCategoriesLoaded.
            if (viewModel.albums == null) {
                viewModel.getAlbumList()
                    .to(AutoDispose.autoDisposable(scopeProvider))
                    .subscribe(this::onCategoriesLoaded, errorHandler.get()::showDefaultError)
            } else {
                albumChoiceDialog.get().setItems(viewModel.albums!!)
            }

            // A new AlbumSelectCallback is attached on every open, replacing the previous
            // listener.
            albumChoiceDialog.get()
                .setListener(AlbumSelectCallback(this@CreateProgramFragment)::onAlbumSelected)
                .show()
        }

        override fun onClickSettings(view: View) {
            (activity as? CreateProgramActivity)?.showEditLabel()
        }

        override fun onClickGuide(view: View) {
            (activity as? CreateProgramActivity)?.showIntro(
                viewModel.introWords.value ?: "",
                ProgramEditType.PROGRAM_GUIDE
            )
        }

        override fun onClickCreateProgram(view: View) {
            // Validation comes before the permission prompt, so invalid input never triggers it.
            if (!checkProgramAll()) return
            val activity = requireActivity()
            viewLifecycleOwner.lifecycleScope.launch {
                val permissions = activity.requestPermissions(
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE"
                )
                if (permissions.containsValue(false)) {
                    toastMaker.get().show5(R.string.permission_denied)
                    return@launch
                }

                checkUploadConditions()
            }
        }

        override fun onClickCategory(view: View) {
            // Only a non-null selection changes the view model; a null one is ignored.
            categoryPickerDialog.get().setOnCategorySelected(CategorySelectCallback(this@CreateProgramFragment)::onCategorySelected).show()
        }

        override fun onClickCover(view: View) {
            val activity = requireActivity()
            viewLifecycleOwner.lifecycleScope.launch {
                try {
                    // A null from picking or cropping ends the coroutine quietly; exceptions
                    // thrown by either are caught below and shown.
                    val uri = activity.getPictureFromGalleryOrCamera() ?: return@launch
                    // The crop is requested with ratio 1f.
                    val finalUri = activity.cropPicture(uri, 1f) ?: return@launch

                    val uploadCover = viewModel.uploadImage(finalUri)
                    // This subscription is disposed at ON_DESTROY rather than with scopeProvider,
                    // and its success callback does nothing.
                    uploadCover.watchDownloadProgress(progressDialog.get())
                        .to(AutoDispose.autoDisposable(autoDisposeUntil(Lifecycle.Event.ON_DESTROY)))
                        .subscribe({
                        }) {
                            errorHandler.get().showErrorRes(it, R.string.program_cover_upload_fail)
                        }
                } catch (e: Throwable) {
                    errorHandler.get().showDefaultError(e)
                }
            }
        }

        /**
         * The result intent carries viewModel.draft under "edit_program_result"; the Program
         * passed in is not put into it.
         */
        private fun onProgramSaved(result: Program) {
            val intent = Intent()
            intent.putExtra("edit_program_result", viewModel.draft)
            (activity as? CreateProgramActivity)?.setResult(Activity.RESULT_OK, intent)
            (activity as? CreateProgramActivity)?.finish()
        }

        /**
         * Fills the album dialog with albums from getAlbumList, despite the name.
         */
        private fun onCategoriesLoaded(categories: List<AudioAlbumInfo>) {
            albumChoiceDialog.get().setItems(categories)
        }
    }

    private class AlbumSelectCallback(private val fragment: CreateProgramFragment) {
        /**
         * A null item opens album creation with the same activity_id the fragment was created
         * with; a real item is stored through setSelectedAlbum.
         */
        fun onAlbumSelected(item: AudioAlbumInfo?) {
            if (item == null) {
                fragment.mActivityNavigator.get().openCreateAlbum(fragment.arguments?.getString("activity_id"))
            } else {
                fragment.viewModel.setSelectedAlbum(item, false)
            }
        }
    }

    private class CategorySelectCallback(private val fragment: CreateProgramFragment) {
        fun onCategorySelected(item: AudioCategoryItem?) {
            if (item != null) {
                fragment.viewModel.setSelectedCategory(item)
            }
        }
    }

}
