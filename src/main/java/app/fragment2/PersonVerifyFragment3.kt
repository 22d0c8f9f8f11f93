/*
 * Shows the person-verification result page and routes its buttons to navigation. The
 * "over_fragment_key" flag from newInstance goes into the view model's verifyPage, which the
 * layout and the back handling both read. The layout calls the PersonVerifyCallbacks defaults,
 * which forward to the overrides here. Most actions act only when the host is an IdentityActivity
 * and do nothing otherwise.
 */
package app.fragment2

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.R
import app.databinding.PersonVerifyBinding5
import app.headframe.LiveShowUrls
import app.navigation.Navigator
import fm.qingting.live.page.identity.IdentityActivity
import fm.qingting.live.page.identity.viewmodel.PersonVerifyViewModel
import javax.inject.Inject

class PersonVerifyFragment3 : HiltBindingFragmentI<PersonVerifyBinding5>(), PersonVerifyCallbacks {

    private val mViewModel by viewModels<PersonVerifyViewModel>()

    @Inject
    lateinit var mActivityNavigator: Navigator

    companion object {
        fun newInstance(overFragment: Boolean): PersonVerifyFragment3 {
            return PersonVerifyFragment3().apply {
                arguments = Bundle().apply {
                    putBoolean("over_fragment_key", overFragment)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When there are no arguments, this stores null rather than false.
        mViewModel.verifyPage.value = arguments?.getBoolean("over_fragment_key")
        binding.viewModel = mViewModel
        binding.callbacks = this
    }

    override fun openHome() {
        val activity = activity
        if (activity is IdentityActivity) {
            // The home tab is brought up with the stack above it cleared, and the tool web page is
            // then opened on top.
            activity.activityNavigator
                .openHomeTab(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.activityNavigator
                .openWebPage(LiveShowUrls.liveshowToolUrl)
        }
    }

    override fun navigateToVerify() {
        // This uses the injected navigator instead of the activity's, so it runs whatever the host
        // type is.
        mActivityNavigator.openHomeTab(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    override fun showPersonVerify() {
        val activity = activity
        if (activity is IdentityActivity) {
            activity.showPersonVerify(true)
        }
    }

    override fun navigateHomeClear() {
        val activity = activity
        if (activity is IdentityActivity) {
            activity.activityNavigator
                .openHomeTab(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.activityNavigator
                .openHome()
        }
    }

    /**
     * It always returns true, so default back handling never runs, even when the host is not an
     * IdentityActivity.
     */
    override fun shouldBlockBack(): Boolean {
        val activity = activity
        if (activity is IdentityActivity) {
            // with the flag set the activity is closed, otherwise the start step is shown again
            if (mViewModel.verifyPage.value!!) {
                activity.finish()
            } else {
                activity.showStartStep()
            }
        }
        return true
    }

    override fun onNavigateBack() {
        val activity = activity
        if (activity is IdentityActivity) {
            // This is reached from the left button through the onLeftClick default.
            activity.showPersonalFallback()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.person_verify_3
    }
}
