package garbenia

import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView
import fm.qingting.live.BR
import fm.qingting.live.R
import app.model.PkBannerInfo

class GarbeNiaItem(
    val data: PkBannerInfo
) : DataBindingRecyclerView.RecyclerItem() {

    /**
     * Identity uses full equality of data, while content sameness below compares only id.
     */
    override fun isItemSame(other: DataBindingRecyclerView.RecyclerItem): Boolean {
        if (other is GarbeNiaItem) {
            return data == other.data
        }
        return false
    }

    /**
     * Items with equal ids count as the same content even when their other fields differ.
     */
    override fun isContentSame(other: DataBindingRecyclerView.RecyclerItem): Boolean {
        if (other is GarbeNiaItem) {
            return data.id == other.data.id
        }
        return false
    }

    /**
     * data binds to BR.data and the handler to BR.interactiveHandler.
     */
    override fun getVariableId() = BR.data

    override fun getHandlerId() = BR.interactiveHandler

    override fun getLayoutId() = R.layout.pk_connect_hint
}
