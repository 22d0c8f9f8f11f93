/*
 * Binds paged user relationship items to `SearchResultViewHolder` rows, handing each row the
 * shared listener. Items with the same userId count as one row, and that row is redrawn when the
 * items differ by equality.
 */
package fm.qingting.live.page.search

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import fm.qingting.live.page.relationship.RelationshipItemListener
import fm.qingting.live.page.relationship.UserRelationshipItem

class SearchResultAdapter(private val handler: RelationshipItemListener) : PagingDataAdapter<UserRelationshipItem, SearchResultViewHolder>(DIFF_CALLBACK) {

  override fun onBindViewHolder(holder: SearchResultViewHolder, position: Int) {
    // `getItem` returns null for pages not yet loaded; such rows stay unbound until the data
    // arrives.
    getItem(position)?.let { holder.bind(it, handler) }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchResultViewHolder = SearchResultViewHolder(parent)

  companion object {

    private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<UserRelationshipItem>() {

      @SuppressLint("DiffUtilEquals")
      override fun areContentsTheSame(oldItem: UserRelationshipItem, newItem: UserRelationshipItem): Boolean = oldItem == newItem

      // For example, when the same user's follow state changes, the userId match keeps the row and
      // the content check rebinds it in place.
      override fun areItemsTheSame(oldItem: UserRelationshipItem, newItem: UserRelationshipItem): Boolean = oldItem.data.userId == newItem.data.userId
    }
  }
}
