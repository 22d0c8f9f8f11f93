/*
 * Full-screen, dialog-themed screen for a fan club. It hides the content behind a loading view
 * once the view is created, then subscribes to the view model's loadFanClub stream on every resume
 * and reveals the content when that stream ends. The layout's buttons reach the fragment through
 * the callbacks object, which is handed to the binding together with the view model. Each callback
 * either dismisses the screen, logs an action, or navigates through the injected Navigator.
 */
package app.rank.model

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.R
import app.databinding.FanClubFragmentBinding
import app.logger.Logger2
import app.navigation.Navigator
import app.rx2.observeOnMain
import app.util5.ErrorHandler
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import fm.qingting.live.page.streaming.fanclub.FanClubViewModel
import javax.inject.Inject
import dagger.Lazy

class FanClubFragment : BaseBindingFragment<FanClubFragmentBinding>() {

    interface FanClubCallbacks {
        fun onBackClick(view: View)
        fun onViewAllClick(view: View)
        fun onInviteClick(view: View)
        fun onShareClick(view: View)
    }

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var errorHandler: Lazy<ErrorHandler>

    private val viewModel by viewModels<FanClubViewModel>()
    /**
     * onShareClick passes an empty club name when getClubName() holds no value. onInviteClick
     * opens whatever URL getRuleUrl returns.
     */
    private val callbacks = object : FanClubCallbacks {
        override fun onViewAllClick(view: View) {
            Logger2.action("view_all_members_click")
            navigator.openAgreement()
        }

        override fun onBackClick(view: View) {
            dismiss()
        }

        override fun onInviteClick(view: View) {
            val url = viewModel.getRuleUrl()
            navigator.openWebPage(url)
        }

        override fun onShareClick(view: View) {
            val clubName = viewModel.getClubName().value
            navigator.openEditFans(clubName ?: "")
        }
    }

    override fun onResume() {
        super.onResume()
        observeFanClub()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            setItem(callbacks)
            setViewModel(this@FanClubFragment.viewModel)
        }

        showLoading()
    }

    override fun getTheme() = R.style.Dialog_TransparentWindow

    override fun getLayoutRes() = R.layout.fan_club_fragment

    override fun isFullScreen() = true

    private fun showContent() {
        binding.apply {
            loadingView.visibility = View.GONE
            rootLayout.visibility = View.VISIBLE
        }
    }

    private fun showLoading() {
        binding.apply {
            loadingView.visibility = View.VISIBLE

            // INVISIBLE instead of GONE keeps contentView's space in the layout
            rootLayout.visibility = View.INVISIBLE
        }
    }

    /**
     * doFinally runs on success, error or disposal, so the content is shown whether the load
     * succeeds, fails or is cut short. The scope from this fragment disposes the subscription at
     * the matching lifecycle event, which is onPause for a subscription made in onResume. Later
     * resumes reload without showing the loading view again.
     */
    private fun observeFanClub() {
        viewModel
            .loadFanClub()
            .observeOnMain()
            .doFinally { showContent() }
            .to(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(
                {},
                errorHandler.get()::showDefaultError)
    }

}
