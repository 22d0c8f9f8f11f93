/*
 * Fans list: follow mode stays off, and the RelationshipFansViewModel lives in the host activity's
 * ViewModelStore, so it is shared with that activity's other fragments.
 */
package relationship

import androidx.fragment.app.createViewModelLazy
import fm.qingting.live.page.relationship.viewmodel.RelationshipFansViewModel

class RelationshipFansFragment : RelationshipFragmentHiltBase() {

    private val viewModelLazy = createViewModelLazy(RelationshipFansViewModel::class, { requireActivity().viewModelStore }, factoryProducer = { requireActivity().defaultViewModelProviderFactory })
    override fun getViewModel(): RelationshipFansViewModel
        = viewModelLazy.value

}
