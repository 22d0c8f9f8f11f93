/*
 * Following list: turns on follow mode, so each item offers an unfollow sheet, and takes its
 * RelationshipFollowViewModel from the host activity's ViewModelStore, shared across its
 * fragments.
 */
package relationship

import androidx.fragment.app.createViewModelLazy
import fm.qingting.live.page.relationship.viewmodel.RelationshipFollowViewModel

class RelationshipFollowFragment : RelationshipFragmentHiltBase() {
    override val isFollowMode: Boolean
        get() = true

    private val viewModelLazy = createViewModelLazy(RelationshipFollowViewModel::class, { requireActivity().viewModelStore }, factoryProducer = { requireActivity().defaultViewModelProviderFactory })
    override fun getViewModel(): RelationshipFollowViewModel
        = viewModelLazy.value

}
