/*
 * Shows a paged list of the user's programs backed by ProgramsViewModel. onViewCreated binds the
 * view model and tap listener, turns off pull-to-refresh, installs a load-more footer, and loads
 * the first page. Each load resets the footer, then goes to onProgramsLoaded or onLoadError, and
 * the programs LiveData drives the empty state. A tap opens a sheet to edit or delete the program.
 * An edit returns through onActivityResult with request code 10003, which updates one program or
 * reloads.
 */
package fm.qingting.live.page.program

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import autodispose2.AutoDispose
import app.bottomsheet.ActionSheet
import app.databinding.ProgramsBinding2
import app.dialog.ConfirmDialog
import app.util5.ErrorHandler
import fm.qingting.live.R
import javax.inject.Provider
import javax.inject.Inject
import app.message2.Program
import app.navigation.Navigator
import app.rx2.observeOnMain
import fm.qingting.lib.view.RefreshFooterView as FooterView

class ProgramsFragment : BaseProgramDetailFragment<ProgramsBinding2>() {
    @Inject
    lateinit var bottomPopMenu: Provider<ActionSheet>

    @Inject
    lateinit var alertDialog: Provider<ConfirmDialog>

    @Inject
    lateinit var mActivityNavigator: Provider<Navigator>

    @Inject
    lateinit var mErrorHandler: ErrorHandler

    @Inject
    lateinit var footerView: Provider<FooterView>

    private val mViewModel: ProgramsViewModel by viewModels()
    private val itemListener = object : ProgramItemListener2 {
        override fun onItemClick(item: Program) {
            // Ignores taps while the sheet from the provider is already showing, so no second set
            // of items is added to it.
            if (bottomPopMenu.get().isShowing) {
                return
            }

            bottomPopMenu.get().addItemRes(R.string.edit_program_info) {
                // 10003: request code answered in onActivityResult
                mActivityNavigator.get().editProgramInfo(item, 10003)
            }.addItemRes(R.string.delete_program) {
                showDeleteDialog(item)
            }.show()
        }
    }


    private fun loadPrograms(isFirstPage: Boolean) {
        // Hides any retry title before loading and recomputes load-more from the current count.
        updateFooter(isFailed = false)
        mViewModel.loadPrograms(isFirstPage)
            .to(AutoDispose.autoDisposable(autoDisposeView()))
            .subscribe({ onProgramsLoaded(isFirstPage, it) }) { onLoadError(it) }
    }

    private fun onProgramsLoaded(isFirstPage: Boolean, list: List<ProgramItem>) {
        // Ends the footer's load-more state before the switch is recomputed; e.g. pageNumber 3
        // with 40 programs gives 40 >= 40 so load-more stays on, while 35 turns it off.
        showLoading(false)
        // Load-more stays enabled only while every loaded page was full (20 items per page)
        binding.refreshLayout.setEnableLoadMore((mViewModel.programs.value?.size ?: 0) >= (mViewModel.pageNumber - 1) * 20)

        // Only a first-page load clears and refills the adapter here; later pages are not pushed
        // to it in this method.
        if (isFirstPage) {
            binding.programList.adapter?.clearItems()
            // The `!!` throws if programs is still unset after a successful load.
            binding.programList.adapter?.updateItems(mViewModel.programs.value!!)
        }
    }

    private fun onLoadError(e: Throwable) {
        showLoading(false)
        // The tappable retry title appears only when the failure happens while pageNumber is 1;
        // later-page failures only show the error message.
        if (mViewModel.pageNumber == 1) {
            updateFooter(isFailed = true)
        }
        mErrorHandler.showErrorRes(e, R.string.ERROR_LOAD_PROGRAMS)
    }

    private fun showDeleteDialog(dataInfo: Program) {
        alertDialog.get()
            .setTitleText(getString(R.string.audio_delete_hint))
            .addCancelButton()
            .addButton({
                // Runs only after the danger button is confirmed; the result is observed on the
                // main thread, the subscription ends with the view, and failures go to the default
                // error display.
                mViewModel.deleteProgram(dataInfo).observeOnMain()
                    .to(AutoDispose.autoDisposable<Any>(autoDisposeView()))
                    .subscribe({}, mErrorHandler::showDefaultError)
            }, ConfirmDialog.ButtonConfig.ButtonType.DANGER).show()
    }

    private fun showLoading(isShow: Boolean) {
        if (isShow) {
            binding.emptyView.visibility = View.VISIBLE
        } else {
            binding.emptyView.visibility = View.GONE
            binding.refreshLayout.finishLoadMore()
        }
    }

    /**
     * On failure, swaps the toolbar container for a tappable title that retries and disables
     * load-more so the footer cannot fire meanwhile.
     */
    private fun updateFooter(isFailed: Boolean) {
        if (isFailed) {
            binding.toolbar.container.visibility = View.GONE
            binding.titleView.visibility = View.VISIBLE
            binding.titleView.setOnClickListener { onRetryClick(it) }
            binding.refreshLayout.setEnableLoadMore(false)
        } else {
            binding.titleView.visibility = View.GONE
            binding.refreshLayout.setEnableLoadMore((mViewModel.programs.value?.size ?: 0) >= (mViewModel.pageNumber - 1) * 20)
        }
    }

    private fun onRetryClick(view: View?) {
        showLoading(true)
        // Passes isFirstPage = true, so a successful retry fills the adapter with the first page.
        loadPrograms(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 10003 matches the request code passed to editProgramInfo, and only RESULT_OK is handled.
        if (requestCode == 10003 && resultCode == Activity.RESULT_OK) {
            val program = data?.getSerializableExtra("edit_program_result")
            // A returned Program updates that entry in place; a missing or other-typed extra falls
            // back to reloading the first page.
            if (program is Program) {
                mViewModel.updateProgram(program)
            } else {
                loadPrograms(true)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.programs
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setViewModel(mViewModel)
        binding.setPresenter(itemListener)

        // Every change to programs re-evaluates the empty state.
        mViewModel.programs.observe(viewLifecycleOwner, { updateEmptyView(it) })

        // Pull-to-refresh is off, so the footer's load-more is the only gesture that triggers
        // loading.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setRefreshFooter(footerView.get())
        binding.refreshLayout.setOnLoadMoreListener { onRefresh() }
        showLoading(true)
        loadPrograms(true)
    }

    private fun updateEmptyView(it: List<ProgramItem>?) {
        // The toolbar container serves as the empty view; a null list counts as non-empty and
        // hides it.
        binding.toolbar.container.visibility = if (it?.size == 0) View.VISIBLE else View.GONE
    }

    private fun onRefresh() {
        // Passes false so the next page loads without clearing the adapter.
        loadPrograms(false)
    }
}
