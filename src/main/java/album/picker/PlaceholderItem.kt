/*
 * Describes the row added after the album entries in the classify list; it has no data of its own.
 */
package album.picker

import fm.qingting.live.R
import fm.qingting.live.BR
import fm.qingting.lib.view.DataBindingRecyclerView.BindingItem

class PlaceholderItem : BindingItem() {
    override fun getLayout(): Int {
        return R.layout.classify_view_placeholder
    }

    override fun getHandlerVariable(): Int {
        return BR.handler
    }

    override fun getDataVariable(): Int {
        return BR._all
    }

    override fun areItemsTheSame(other: BindingItem): Boolean {
        // Never matches another row, so each placeholder counts as a new item whenever rows are
        // compared.
        return false
    }

    override fun areContentsTheSame(other: BindingItem): Boolean {
        return false
    }
}
