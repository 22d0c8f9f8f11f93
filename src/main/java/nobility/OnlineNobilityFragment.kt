/*
 * A fragment that shows online nobility entries using a view model scoped to the host activity, so
 * the list state is shared with that activity. It loads the first page when its view is created
 * and loads further pages on the invite click.
 */
package nobility

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import autodispose2.androidx.lifecycle.scope
import autodispose2.autoDispose
import app.databinding.OnlineNobilityBinding
import fm.qingting.bj.lib.ui.nobility.OnlineNobilityView
import fm.qingting.live.R
import fm.qingting.live.page.streaming.nobility.OnlineNobilityViewModel
import javax.inject.Inject
import app.util5.ErrorHandler
import app.nobility.NobilityItemData

class OnlineNobilityFragment: BaseBindingFragment<OnlineNobilityBinding>() {
    /**
     * Resolved lazily. handleError is its only reader, so it must be injected before any load can
     * fail.
     */
    @Inject lateinit var errorHandler: dagger.Lazy<ErrorHandler>

    override fun isImmersive(): Boolean = true
    override fun getLayoutId(): Int = R.layout.online_nobility

    private val viewModel by activityViewModels<OnlineNobilityViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setHandler(nobilityListener)
        binding.setViewModel(viewModel)
        // Reloads from the first page on every view creation. The subscription ends with the
        // fragment's lifecycle scope.
        viewModel.reloadFirstPage().autoDispose(scope()).subscribe(::onRequestComplete, ::handleError)
    }

    private val nobilityListener = object : OnlineNobilityView.NobilityListener {
        override fun onInviteClick() {
            // The invite button is what loads further pages. The results land in the shared view
            // model, so only failures are handled here.
            viewModel.loadNextPage().autoDispose(scope()).subscribe({}, ::handleError)
        }

        // The more and item clicks do nothing.
        override fun onMoreClick() {}
        override fun onItemClick(item: NobilityItemData) {}
    }

    private fun handleError(t: Throwable) {
        errorHandler.get().showDefaultError(t)
    }
    /**
     * Nothing happens on completion, because the bound view model carries the loaded data.
     */
    private fun onRequestComplete() {

    }
}
