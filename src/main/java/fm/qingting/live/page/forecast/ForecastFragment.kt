/*
 * Binds the forecast layout to an activity-scoped ForecastViewModel and to itself as click
 * presenter, then turns each click into a bottom sheet, a dialog or a view-model call. Program
 * info is loaded once the view is created, and that subscription is tied to the view's lifecycle.
 * Changing the cover runs in a coroutine that picks a picture, crops it and uploads it while a
 * progress dialog is shown. Confirming shows a blocking loading dialog, and the publish result or
 * error callback dismisses it; what a successful result does depends on the page type.
 */
package fm.qingting.live.page.forecast

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import autodispose2.AutoDispose.autoDisposable
import app.bottomsheet.ActionSheet
import dagger.Lazy
import app.databinding.ForecastBinding
import app.dialog.BlockingBindingDialog
import app.dialog.DateTimePickerDialog
import app.dialog.TitledProgressDialog
import fm.qingting.live.R
import fm.qingting.live.page.forecast.ForecastActivity.PageType.DEFAULT_COVER
import fm.qingting.live.page.forecast.ForecastActivity.PageType.EDIT_FORECAST
import fm.qingting.live.page.forecast.ForecastActivity.PageType.FORECAST
import fm.qingting.live.page.forecast.ForecastActivity.PageType.LIVE_SHOW
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.launch
import app.media.cropPicture
import app.media.getPictureFromGalleryOrCamera
import app.media.watchDownloadProgress
import app.model.Program
import app.model.Room.ViewTypeInfo
import app.navigation.Navigator
import app.upload2.UploadResponse
import app.util5.ErrorHandler
import app.util5.ToastHelper
import app.util5.UserManager

class ForecastFragment : ForecastBaseFragment<ForecastBinding>(), ForecastClickListener {

    @Inject
    lateinit var activityNavigator: Lazy<Navigator>

    @Inject
    lateinit var bottomPopMenu: Provider<ActionSheet>

    @Inject
    lateinit var datePickerDialog: Provider<DateTimePickerDialog>

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var loadingDialog: Lazy<BlockingBindingDialog>

    @Inject
    lateinit var progressDialog: Lazy<TitledProgressDialog>

    @Inject
    lateinit var toastMaker: Lazy<ToastHelper>

    @Inject
    lateinit var userManager: UserManager

    override fun getLayoutId() = R.layout.forecast

    /**
     * Scoped to the host activity, so this state is shared with anything else in that activity
     * that uses ForecastViewModel.
     */
    private val viewModel: ForecastViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.setViewModel(viewModel)
        binding.setPresenter(this)

        // Disposal follows the view lifecycle, so the load stops when the view is destroyed;
        // failures go to the default error display.
        viewModel.loadProgramInfo()
                .to(autoDisposable(autoDisposeView()))
                .subscribe(::onListLoaded, errorHandler::showDefaultError)
    }

    override fun onNavigateClick(view: View) {
        activityNavigator.get().openTopicPage()
    }

    override fun onViewTypeClick(view: View) {
        val optionSheet = bottomPopMenu.get()
        // Fall back to the default view type when the room offers none
        val viewList = userManager.room?.userViewTypes.orEmpty().let {
            if (it.isNullOrEmpty()) listOf(ViewTypeInfo.DEFAULT) else it
        }
        viewList.forEach {
            // A null name becomes an empty label; picking an option passes its safeViewType to the
            // view model.
            optionSheet.addItem(it.name.orEmpty()) { viewModel.setViewType(it.safeViewType) }
        }
        optionSheet.show()
    }

    override fun onDefaultCoverClick(view: View) {
        // With no cover there is nothing to refresh, so a toast explains why and the method
        // returns early.
        if (viewModel.getCover().isNullOrEmpty()) {
            toastMaker.get().show3(getString(R.string.page_program_no_default_cover))
            return
        }
        viewModel.refreshCover()
    }

    override fun onConfirmClick(view: View) {
        // Shown before publishing starts; onPublishResult and onPublishError each dismiss it.
        loadingDialog.get().show()
        viewModel.publish()?.let {
            it.to(autoDisposable(autoDisposeView()))
                    .subscribe(::onPublishResult, ::onPublishError)
        }
    }

    override fun onDateClick(view: View) {
        // An existing schedule time becomes the picker's starting value; otherwise the picker is
        // shown without a preset time.
        val pickerDialog = when (viewModel.scheduledAt.value) {
            null -> datePickerDialog.get()
            else -> datePickerDialog.get().setCurrentTime(viewModel.scheduledAt.value!!)
        }

        pickerDialog.setOnDateTimeSelected { viewModel.setScheduledAt(it) }.show()
    }

    override fun onCoverClick(view: View) {
        val context = requireActivity()
        // Runs in the view lifecycle scope, so it is cancelled if the view is destroyed while the
        // user is still picking or cropping.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // A null from either the picker or the cropper ends the coroutine with no upload
                // and no error shown.
                val pictureUri = getPictureFromGalleryOrCamera(context) ?: return@launch
                val clipUri = cropPicture(context, pictureUri, 1f) ?: return@launch
                val observable = viewModel.uploadCover(clipUri)

                // Upload progress is shown in the progress dialog, and the subscription lasts
                // until ON_DESTROY rather than ending with the view.
                observable.watchDownloadProgress(progressDialog.get())
                        .to(autoDisposable(autoDisposeUntil(Lifecycle.Event.ON_DESTROY)))
                        .subscribe(::onCoverUploaded, ::onCoverUploadError)
            } catch (t: Throwable) {
                errorHandler.showDefaultError(t)
            }
        }
    }

    override fun onTitleClick(view: View) {
        val popMenu = bottomPopMenu.get()
        // Each of the user's books becomes an option that selects it, and cancelling the sheet
        // clears the selection by passing null.
        viewModel.userBooks.forEach { popMenu.addItem(it.title.orEmpty()) { viewModel.selectBook(it) } }
        popMenu
                .setCancelHandler { viewModel.selectBook(null) }
                .show()
    }

    private fun onCoverUploaded(result: UploadResponse) {
    }

    private fun onCoverUploadError(e: Throwable) {
        errorHandler.showErrorRes(e, R.string.upload_pic_failed)
    }

    private fun onListLoaded(list: List<*>) {

    }

    private fun onPublishError(e: Throwable) {
        errorHandler.showDefaultError(e)
        // The error is shown first, then the loading dialog opened in onConfirmClick is closed.
        loadingDialog.get().dismiss()
    }

    private fun onPublishResult(program: Program) {
        // FORECAST and EDIT_FORECAST differ only in their toast text; LIVE_SHOW stores the program
        // as the room's current one before starting streaming; DEFAULT_COVER only closes the
        // activity.
        when (viewModel.pageType) {
            FORECAST -> {
                toastMaker.get().show3(getString(R.string.program_publish_forecast_success))
                activity?.finish()
            }
            EDIT_FORECAST -> {
                toastMaker.get().show3(getString(R.string.update_success))
                activity?.finish()
            }
            LIVE_SHOW -> {
                val room = userManager.room
                // If no room is set, the copy is skipped and updateRoom receives null.
                userManager.updateRoom(room?.copy(current = program))

                activityNavigator.get().startStreaming(program)
                activity?.finish()
            }
            DEFAULT_COVER -> activity?.finish()
        }

        // Dismissed after whichever branch ran, including those that have already asked the
        // activity to finish.
        loadingDialog.get().dismiss()
    }
}
