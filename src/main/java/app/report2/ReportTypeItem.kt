/*
 * Row model for one report type in a data-binding RecyclerView, binding an InformItem and its
 * selection state to the report_type_list_item layout through the data and handler binding ids.
 */
package app.report2

import androidx.databinding.ObservableField

import fm.qingting.bj.lib.R
import fm.qingting.bj.lib.entity.InformItem
import fm.qingting.lib.view.DataBindingRecyclerView.BindingItem
import urls.BindingIds

/**
 * @Description: 举报的type
 */
class ReportTypeItem : BindingItem(){
    /**
     * Assigned by the list that builds the row; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var item: InformItem
    /**
     * Also lateinit, so the list must assign it before the row is bound or diffed.
     */
    lateinit var selected: ObservableField<Boolean>
    override fun getDataVariable(): Int {
        return BindingIds.data
    }

    override fun getHandlerVariable(): Int {
        return BindingIds.handler
    }

    override fun getLayout(): Int {
        return R.layout.report_type_list_item
    }

    override fun areItemsTheSame(other: BindingItem): Boolean {
        // A row of another type never matches; otherwise id, title and position must all agree,
        // and selected is compared as the ObservableField object itself, not through its held
        // value.
        if (other !is ReportTypeItem) return false
        return (item.id == other.item.id &&
                item.title == other.item.title &&
                item.pos == other.item.pos &&
                selected == other.selected)
    }

    override fun areContentsTheSame(other: BindingItem): Boolean {
        // Applies the same test as areItemsTheSame, so the identity check and the content check
        // always give the same answer.
        if (other !is ReportTypeItem) return false
        return item.id == other.item.id &&
                item.title == other.item.title &&
                item.pos == other.item.pos &&
                selected == other.selected
    }
}
