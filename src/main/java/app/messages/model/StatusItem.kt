/*
 * A status row whose three observable text fields can be set after creation. Items compare equal
 * only through the current values of those fields.
 */
package app.messages.model

import androidx.databinding.ObservableField
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView

class StatusItem : DataBindingRecyclerView.RecyclerItem() {

    val title = ObservableField<String>()
    val subtitle = ObservableField<String>()
    val footer = ObservableField<String>()

    override fun isItemSame(other: DataBindingRecyclerView.RecyclerItem): Boolean {
        // Reads each field at comparison time, so two items with all fields unset are equal.
        // isContentSame applies the same test.
        return other is StatusItem &&
                title.get() == other.title.get() &&
                subtitle.get() == other.subtitle.get() &&
                footer.get() == other.footer.get()
    }

    override fun isContentSame(other: DataBindingRecyclerView.RecyclerItem): Boolean {
        return other is StatusItem &&
                title.get() == other.title.get() &&
                subtitle.get() == other.subtitle.get() &&
                footer.get() == other.footer.get()
    }

    override fun getVariableId(): Int = 64

    override fun getHandlerId(): Int = 50

    override fun getLayoutId(): Int = 2131493103
}
