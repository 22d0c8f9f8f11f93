package app.droppop

import app.R
import fm.qingting.lib.view.DataBindingRecyclerView

class DropPopItem(val info: DropPopInfo) : DataBindingRecyclerView.BindingItem() {

    override fun getLayout(): Int = R.layout.item_drop_pop

    // binding variable id of the item data
    override fun getDataVariable(): Int = 64

    // binding variable id of the click handler
    override fun getHandlerVariable(): Int = 50

    /**
     * Only name is compared, so a changed icon or listener under the same name is not redrawn.
     */
    override fun areContentsTheSame(other: DataBindingRecyclerView.BindingItem): Boolean {
        return info.name == (other as DropPopItem).info.name
    }

    /**
     * The cast is unchecked; both lists must hold only DropPopItem.
     */
    override fun areItemsTheSame(oldItem: DataBindingRecyclerView.BindingItem): Boolean {
        return info.name == (oldItem as DropPopItem).info.name
    }
}
