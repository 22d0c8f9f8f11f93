/*
 * Describes one row of a data-binding recycler list by naming its layout and the binding variable
 * ids for the item and its handler.
 */
package fastword

import fm.qingting.live.BR
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView
import fm.qingting.lib.zhibo.R

class WordListItem : DataBindingRecyclerView.RecyclerItem() {

    val text: String? = null

    /**
     * Both comparisons answer false for any pair of items.
     */
    override fun isItemSame(other: DataBindingRecyclerView.RecyclerItem): Boolean {
        return false
    }

    override fun isContentSame(other: DataBindingRecyclerView.RecyclerItem): Boolean {
        return false
    }

    override fun getVariableId(): Int {
        return BR.item
    }

    override fun getHandlerId(): Int {
        return BR.handler
    }

    override fun getLayoutId(): Int {
        return R.layout.zhibo_fast_word_list_item
    }

}
