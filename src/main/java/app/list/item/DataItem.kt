package app.list.item

import app.message2.PrivacyInfoOneRow
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView

class DataItem(val data: PrivacyInfoOneRow) : DataBindingRecyclerView.RecyclerItem() {

    /**
     * Any two DataItems compare as the same item, whatever their data; content is the same only when their data is equal.
     */
    override fun isItemSame(item: DataBindingRecyclerView.RecyclerItem): Boolean {
        return item is DataItem
    }

    override fun isContentSame(item: DataBindingRecyclerView.RecyclerItem): Boolean {
        return item is DataItem && item.data == data
    }

    /**
     * Ids match those used by PlaceholderItem.
     */
    override fun getVariableId(): Int {
        return 64
    }

    override fun getHandlerId(): Int {
        return 50
    }

    override fun getLayoutId(): Int {
        return fm.qingting.live.R.layout.item_privacy_info
    }
}
