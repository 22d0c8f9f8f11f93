/*
 * Shows an identity page bound to the activity-shared IdentityViewModel and acts as the page's
 * click handler. Back clicks go to the organization verify step, and action clicks go to the
 * personal fallback. System back closes the whole activity.
 */
package app.fragment2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.databinding.IdentityBinding
import dagger.hilt.android.AndroidEntryPoint
import fm.qingting.live.R
import fm.qingting.live.page.identity.IdentityActivity
import fm.qingting.live.page.identity.viewmodel.IdentityViewModel

@AndroidEntryPoint
class IdentityFragment : HiltBindingFragmentA<IdentityBinding>(), IdentityNavigator {
    private val identityViewModel: IdentityViewModel by activityViewModels()

    override fun getLayoutId(): Int = R.layout.identity2

    override fun navigateBack() {
        (activity as? IdentityActivity)?.showOrgVerify()

    }

    override fun resetIdentityFlow() {
        val activity = activity as? IdentityActivity
        activity?.let {
            // Pops the back stack before showing the personal fallback.
            it.supportFragmentManager.popBackStack()
            it.showPersonalFallback()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = identityViewModel
        // Exposes this fragment to the layout, so the onBackClick and onActionClick defaults reach
        // the overrides above.
        binding.handler = this
    }

    /**
     * Closes the activity outright whatever the page state.
     */
    override fun shouldBlockBack(): Boolean {
        requireActivity().finish()
        return true
    }
}
