/*
 * Wraps a NobleInfo as a data-binding recycler row and gives the layout, the item variable id and
 * the handler variable id that the list binds.
 */
package fm.qingting.lib.zhibo.view.noble

import fm.qingting.live.BR
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView
import fm.qingting.lib.zhibo.R

class NobleItem(var info: NobleInfo) : DataBindingRecyclerView.RecyclerItem() {
    override fun getVariableId(): Int {
        return BR.item
    }

    override fun getHandlerId(): Int {
        return BR.handler
    }

    override fun getLayoutId(): Int {
        return R.layout.zhibo_item_online_noble
    }

    /**
     * True when name, title, level and image URL all match; the id is not compared here.
     */
    override fun isItemSame(other: DataBindingRecyclerView.RecyclerItem): Boolean {
        return other is NobleItem
            && info.getName() == other.info.getName()
            && info.getTitle() == other.info.getTitle()
            && info.getLevel() == other.info.getLevel()
            && info.getImageUrl() == other.info.getImageUrl()
    }

    /**
     * Only the id is compared, so entries with equal ids count as the same content even if their
     * displayed fields differ.
     */
    override fun isContentSame(other: DataBindingRecyclerView.RecyclerItem): Boolean {
        return other is NobleItem && info.getId() == other.info.getId()
    }
}
