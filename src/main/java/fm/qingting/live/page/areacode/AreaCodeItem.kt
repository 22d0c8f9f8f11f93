/*
 * Wraps an AreaCode as one row, picking the header or entry layout by isHeader. Diffing compares
 * only info.code for both identity and content, so rows with equal codes never trigger a rebind.
 */
package fm.qingting.live.page.areacode

import fm.qingting.lib.view.DataBindingRecyclerView
import fm.qingting.live.R
import app.areacode.AreaCode

class AreaCodeItem(val info: AreaCode, val isHeader: Boolean) : DataBindingRecyclerView.BindingItem() {

    override fun getLayout() = if (isHeader) R.layout.item_area_header else R.layout.item_area

    // Data binding variable ids
    override fun getHandlerVariable() = 50

    override fun getDataVariable() = 65

    override fun areItemsTheSame(other: DataBindingRecyclerView.BindingItem): Boolean =
        info.code == (other as AreaCodeItem).info.code

    override fun areContentsTheSame(other: DataBindingRecyclerView.BindingItem): Boolean =
        info.code == (other as AreaCodeItem).info.code
}
