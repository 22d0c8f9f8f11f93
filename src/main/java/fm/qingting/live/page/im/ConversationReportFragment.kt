/*
 * Shows a report screen for a conversation. It embeds a ReportFragment in fl_content, hands it the
 * view model shared with the activity, and loads the report list through that view model. The
 * toolbar's right text submits the report: success shows a toast and goes back through the
 * activity, and any failure goes to the error handler. The load and the submission both deliver
 * their results on the main thread and are disposed with the fragment's scope.
 */
package fm.qingting.live.page.im

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import autodispose2.autoDispose
import dagger.Lazy
import app.databinding.ConversationSettingBinding3
import fm.qingting.live.R
import javax.inject.Inject
import app.report.ReportFragment
import app.rx2.observeOnMain
import app.util5.ErrorHandler
import app.util5.ToastHelper

class ConversationReportFragment : ConversationFragmentBase<ConversationSettingBinding3>() {

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var toastMaker: Lazy<ToastHelper>

    // Shared with the hosting activity
    private val viewModel by activityViewModels<ConversationSettingViewModel>()

    override fun getLayoutId(): Int {
        return R.layout.conversation_setting_3
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the selection held in the shared view model, which outlives this view, so a later
        // visit does not start with an old choice.
        viewModel.selectedItemLiveData.value = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        showSubtitleDialog()
        // Observed on the main thread before any view is touched.
        viewModel
            .loadReportList()
            .observeOnMain()
            .autoDispose(scopeProvider)
            .subscribe(::onReportLoaded, ::handleLoadError)
    }

    private fun showSubtitleDialog() {
        val fragment = ReportFragment.newInstance(
            getString(R.string.im_message_report_sub_title),
            ContextCompat.getColor(requireContext(), R.color.white_40),
            ContextCompat.getColor(requireContext(), R.color.white)
        )
        // The child fragment gets this same instance, so the child and this screen read and write
        // the same state.
        fragment.viewModel = viewModel
        binding.setViewModel(viewModel)
        // replace swaps out any fragment already in fl_content, so building the view again does
        // not stack copies.
        childFragmentManager.beginTransaction().replace(R.id.fl_content, fragment).commit()
    }

    private fun setupToolbar() {
        binding.titleBar.setBackground(R.color.transparent)
        binding.titleBar.clear()
        binding.titleBar.setLeftIcon(R.drawable.nav_back_1_32) {
            navigateBack()
        }
        binding.titleBar.setTitleTxtColor(R.color.white)
        binding.titleBar.setTitle(getString(R.string.im_message_report))
        binding.titleBar.setRightText(getString(R.string.im_message_report_submit))
        binding.titleBar.setRightTextListener {
            // Each tap starts a new submission, and its result is observed on the main thread
            // before the toast and the back navigation run.
            viewModel
                .submitReport()
                .observeOnMain()
                .autoDispose(scopeProvider)
                .subscribe({
                    toastMaker.get().show(R.string.im_message_report_success)
                    navigateBack()
                }, {
                    errorHandler.showDefaultError(it)
                })
        }
        binding.titleBar.setRightTextColor(R.color.commonGray, true)
    }

    private fun navigateBack() {
        (requireActivity() as ConversationSettingActivity).onBackPressed()
    }

    // Nothing to do once the report list is loaded
    private fun onReportLoaded() {
    }

    private fun handleLoadError(error: Throwable) {
        errorHandler.showDefaultError(error)
    }
}
