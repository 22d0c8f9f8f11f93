/*
 * Binds one search result row from relationship_item through data binding. executePendingBindings
 * applies the item and listener at once, so a recycled row shows the new user before layout rather
 * than one frame later.
 */
package fm.qingting.live.page.search

import android.view.ViewGroup
import app.databinding.RelationshipBinding
import fm.qingting.live.R
import fm.qingting.live.page.relationship.RelationshipItemListener
import fm.qingting.live.page.relationship.UserRelationshipItem
import app.binding.BindingViewHolder

class SearchResultViewHolder(
    parent: ViewGroup
) : BindingViewHolder<RelationshipBinding>(parent, R.layout.relationship_item) {
    fun bind(item: UserRelationshipItem, handler: RelationshipItemListener) {
        binding.setUserItem(item)
        binding.setItemListener(handler)
        binding.executePendingBindings()
    }
}
