/*
 * Gives the base fragment a RelationshipRecommendViewModel through getViewModel.
 */
package relationship

import androidx.fragment.app.activityViewModels
import fm.qingting.live.page.relationship.viewmodel.RelationshipRecommendViewModel

class RelationshipRecommendFragment : RelationshipFragmentHiltBase() {

    // Shared with the hosting activity.
    private val recommendViewModel by activityViewModels<RelationshipRecommendViewModel>()

    /**
     * Returns the same lazily created instance on every call.
     */
    override fun getViewModel(): RelationshipRecommendViewModel {
        return recommendViewModel
    }
}
