/*
 * Final logoff screen: once the view is created it loads logoff reasons and binds them into the
 * reason view. Each toggle and any free text go back to the view model. Tapping the action text
 * submits the logoff with the id from the arguments, and a success logs the user out. Both
 * requests deliver on the main thread and are disposed with the view, and their errors go to the
 * default error display.
 */
package logoff

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import autodispose2.autoDispose
import app.util5.ErrorHandler
import app.util5.UserManager
import app.databinding.LogoffSucBinding
import fm.qingting.live.R
import fm.qingting.live.page.logoff.viewmodel.LogoffSucViewModel
import javax.inject.Inject
import app.message2.LogoffReasons
import app.navigation.BaseNavigator
import app.rx2.observeOnMain
import app.util2.toDefault

class LogoffSucFragment : InjectedBindingScreenFragment<LogoffSucBinding>() {

    override fun getLayoutId(): Int
        = R.layout.logoff_suc

    private val viewModel by viewModels<LogoffSucViewModel>()

    @Inject
    lateinit var appNavigator: BaseNavigator

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var userManager: UserManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setViewModel(viewModel)
        binding.actionText.setOnClickListener { onLogoffClick(it) }
        // Observed on the main thread because the results touch the binding, and disposed with the
        // view so no callback runs after it is gone.
        viewModel.fetchLogoffReasons()
            .observeOnMain()
            .autoDispose(autoDisposeView())
            .subscribe({
                bindReasons(it)
            }, {
                onSubscribeError(it)
            })
    }

    private fun bindReasons(reason: LogoffReasons) {
        // A null items list binds as empty, so the view shows no reasons rather than failing.
        binding.reasonView.bind(reason.items ?: emptyList(), { data, isChecked ->
            viewModel.toggleReason(data, isChecked)
        }) {
            viewModel.setOtherContent(it)
        }
    }

    private fun onLogoffClick(view: View) {
        // When the fragment has no arguments, the null is passed through toDefault() before
        // submitting.
        val logoffId = arguments?.getInt(LOGOFF_ID).toDefault()
        viewModel.submitLogoff(logoffId)
            .observeOnMain()
            .autoDispose(autoDisposeView())
            .subscribe({
                navigateBack()
            }, {
                onLogoffError(it)
            })
    }

    private fun onLogoffError(e: Throwable) {
        errorHandler.showDefaultError(e)
    }

    private fun onSubscribeError(e: Throwable) {
        errorHandler.showDefaultError(e)
    }

    private fun navigateBack() {
        appNavigator.logout()
    }

    /**
     * Back press logs out, just as a successful submit does, and returns true.
     */
    override fun shouldBlockBack(): Boolean {
        appNavigator.logout()
        return true
    }

    companion object {

        private const val LOGOFF_ID = "LOGOFF_ID"

        /**
         * Stores the id under LOGOFF_ID, where onLogoffClick reads it, so the screen should be
         * built through this factory.
         */
        fun newInstance(logoffId: Int): LogoffSucFragment {
            val fragment = LogoffSucFragment()
            val args = Bundle()
            args.putInt(LOGOFF_ID, logoffId)
            fragment.arguments = args
            return fragment
        }
    }
}
