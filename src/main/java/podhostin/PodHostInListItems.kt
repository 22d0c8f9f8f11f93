package podhostin

import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView
import fm.qingting.live.R
import app.model.PodHostInInfo2 as PodHostInInfo

/**
 * One row wrapping a list of PodHostInItem; the base gets an empty PodHostInInfo and an empty
 * string.
 */
class PodHostInListItems(
    val items: List<PodHostInItem>
) : PkStatusItem(PodHostInInfo(), "") {

    override fun getLayoutId(): Int {
        return R.layout.pk_banner_view
    }

    override fun getViewHolderClass(): Class<out DataBindingRecyclerView.BindingViewHolder<*, *>> {
        return PkBannerViewHolder::class.java
    }
}
