package podhostin

import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView
import fm.qingting.live.BR
import fm.qingting.live.R
import app.model.PkBannerInfo

class PodHostInItem(
    val data: PkBannerInfo
) : DataBindingRecyclerView.RecyclerItem() {

    /**
     * Identity compares only id, while content sameness below uses full equality of data.
     */
    override fun isItemSame(other: DataBindingRecyclerView.RecyclerItem): Boolean {
        if (other is PodHostInItem) {
            return data.id == other.data.id
        }
        return false
    }

    /**
     * Items with equal ids have the same content only when their other fields match too.
     */
    override fun isContentSame(other: DataBindingRecyclerView.RecyclerItem): Boolean {
        if (other is PodHostInItem) {
            return data == other.data
        }
        return false
    }

    /**
     * The banner binds as BR.item and the handler as BR.handler, the ids pk_connect_hint's binding reads.
     */
    override fun getVariableId() = BR.item

    override fun getHandlerId() = BR.handler

    override fun getLayoutId() = R.layout.pk_connect_hint
}
