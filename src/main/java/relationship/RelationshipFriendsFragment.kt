/*
 * Friends list: follow mode stays off, and the RelationshipFriendsViewModel is held in the host
 * activity's ViewModelStore and made by its default factory.
 */
package relationship

import androidx.fragment.app.createViewModelLazy
import fm.qingting.live.page.relationship.viewmodel.RelationshipFriendsViewModel

class RelationshipFriendsFragment : RelationshipFragmentHiltBase() {

    private val viewModelLazy = createViewModelLazy(RelationshipFriendsViewModel::class, { requireActivity().viewModelStore }, factoryProducer = { requireActivity().defaultViewModelProviderFactory })
    override fun getViewModel(): RelationshipFriendsViewModel
        = viewModelLazy.value
}
