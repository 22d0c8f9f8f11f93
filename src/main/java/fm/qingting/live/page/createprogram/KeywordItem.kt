/*
 * Wraps a Keywords record as a data-bound list row. Two rows count as the same item when their
 * keywords text matches, and their content counts as the same when their ids match.
 */
package fm.qingting.live.page.createprogram

import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView
import app.message2.Keywords

class KeywordItem(val keyword: Keywords) : DataBindingRecyclerView.RecyclerItem() {
    override fun isItemSame(newItem: DataBindingRecyclerView.RecyclerItem): Boolean {
        return newItem is KeywordItem && keyword.keywords == newItem.keyword.keywords
    }

    override fun isContentSame(newItem: DataBindingRecyclerView.RecyclerItem): Boolean {
        return newItem is KeywordItem && keyword.id == newItem.keyword.id
    }

    override fun getVariableId(): Int {
        return 64
    }

    override fun getHandlerId(): Int {
        return 50
    }

    override fun getLayoutId(): Int {
        return 2131493117
    }

}
