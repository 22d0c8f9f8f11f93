/*
 * Shows the current user's local audio drafts and handles the menu on each draft row. On view
 * creation it binds the fragment-scoped ProgramsViewModel and itself as click handler into the
 * layout. It then watches `groups` to toggle the empty-state container, and subscribes to
 * `observePrograms` so the DAO stream keeps feeding `groups` while the subscription is held. A
 * menu tap opens an action sheet with two choices. Edit opens the program editor, but only when
 * the draft's audio file exists on disk. Delete asks for confirmation, then runs the view model's
 * deletion Completable and toasts the outcome.
 */
package fm.qingting.live.page.program

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import autodispose2.autoDispose
import app.bottomsheet.ActionSheet
import app.databinding.ProgramsBinding
import app.dialog.ConfirmDialog
import fm.qingting.live.R
import javax.inject.Provider as DialogProvider
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import app.navigation.Navigator
import javax.inject.Provider
import javax.inject.Inject
import app.util5.ErrorHandler
import app.util5.ToastHelper as ToastMaker
import java.io.File

class ProgramListFragment : BaseProgramsFragment<ProgramsBinding>(),
    ProgramItemListener {
    @Inject lateinit var mErrorHandler: ErrorHandler

    @Inject lateinit var mActivityNavigator: Provider<Navigator>

    @Inject lateinit var toastMaker: Provider<ToastMaker>

    private val viewModel: ProgramsViewModel by viewModels()

    @Inject lateinit var alertDialog: DialogProvider<ConfirmDialog>

    @Inject lateinit var bottomPopMenu: DialogProvider<ActionSheet>

    /**
     * The confirm button is styled DANGER and only it starts the deletion; `downloadProgram`
     * deletes the draft row through the DAO, and the subscription is tied to `scopeProvider`.
     */
    private fun showDeleteDialog(item: AudioDraftItem) {
        alertDialog.get().setTitleText(getString(R.string.audio_draft_page_delete_tip_title)).addCancelButton()
                .addConfirmButton({
                    viewModel.downloadProgram(item)
                        .autoDispose(scopeProvider)
                        .subscribe(Action { toastMaker.get().showRes(R.string.draft_delete_success, 0) },
                                Consumer { toastMaker.get().showRes(R.string.draft_delete_failed, 0) })
                }, ConfirmDialog.ButtonConfig.ButtonType.DANGER).show()
    }

    override fun getLayoutId(): Int
        = R.layout.fragment_programs

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setViewModel(viewModel)
        binding.setClickHandler(this)
        viewModel.groups
                .observe(viewLifecycleOwner, Observer<List<AudioDraftItem>> { this.updateEmptyState(this, it) })
        // The emitted list is discarded here because `observePrograms` already pushes each list
        // into `groups`; this subscription only keeps that stream running, and errors go to the
        // default error display.
        viewModel.observePrograms()
            .autoDispose(scopeProvider)
            .subscribe(Consumer { ignoreResult(it) }, Consumer(mErrorHandler::showDefaultError))
    }

    override fun onItemMenuClick(item: AudioDraftItem) {
        // Returns early when the provided sheet reports it is already showing, so a second tap
        // does not add items to a visible sheet.
        if (bottomPopMenu.get().isShowing) {
            return
        }

        bottomPopMenu.get()
                .addItemRes(R.string.edit_program) {
                    // The draft row can outlive its audio file, so the path is checked before
                    // opening the editor.
                    if (!File(item.dataInfo.path).exists()) {
                        toastMaker.get().show(resources.getString(R.string.error_audio_file_no_exist), 0)
                    } else {
                        mActivityNavigator.get().openProgramEditor(item.dataInfo)
                    }
                }.addItemRes(R.string.delete_program) { showDeleteDialog(item) }.show()

    }

    private fun ignoreResult(list: List<AudioDraftItem>?) {
    }

    private fun updateEmptyState(fragment: ProgramListFragment, list: List<AudioDraftItem>?) {
        val dataBinding = fragment.binding
        // A null list counts as not empty; the view model starts `groups` as `emptyList()`, so the
        // container shows until the DAO emits a non-empty list.
        val emptyVisible = list != null && list.isEmpty()
        dataBinding.toolbar.container.setVisibility(if (emptyVisible) View.VISIBLE else View.GONE)
    }
}
