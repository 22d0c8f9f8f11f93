/*
 * A list row with no data that renders the placeholder_util layout; any two placeholders count as
 * the same item with the same content, so a list diff sees no change between them.
 */
package app.list.item

import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView

class PlaceholderItem : DataBindingRecyclerView.RecyclerItem() {

    override fun isItemSame(item: DataBindingRecyclerView.RecyclerItem): Boolean {
        return item is PlaceholderItem
    }

    override fun isContentSame(item: DataBindingRecyclerView.RecyclerItem): Boolean {
        return item is PlaceholderItem
    }

    override fun getVariableId(): Int {
        return 64
    }

    override fun getHandlerId(): Int {
        return 50
    }

    override fun getLayoutId(): Int {
        return fm.qingting.live.R.layout.placeholder_util
    }
}
