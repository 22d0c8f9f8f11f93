/*
 * Hosts the identity page layout and binds it to the activity-scoped IdentityViewModel once the
 * view exists, so it shows the same identity state as the other fragments in that activity.
 */
package app.fragment2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.databinding.IdentityPageBinding
import dagger.hilt.android.AndroidEntryPoint
import fm.qingting.live.R
import fm.qingting.live.page.identity.viewmodel.IdentityViewModel

@AndroidEntryPoint
class IdentityFormFragment : HiltBindingFragmentB<IdentityPageBinding>() {

    private val identityViewModel: IdentityViewModel by activityViewModels()

    override fun getLayoutId(): Int = R.layout.identity_page

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = identityViewModel
    }
}
