/*
 * Wraps one invitation record as a data-binding recycler row whose layout reads the item's
 * observable ttl and label, with accept and refuse actions routed through the click handler.
 * Recycler diffing treats rows with the same uid as the same item, but reports changed content
 * when the data or the current ttl differs.
 */
package podhostin

import androidx.databinding.ObservableField
import app.util2.intOrDefault
import app.util2.intOrZero
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView
import fm.qingting.live.BR
import fm.qingting.live.R
import app.model.Audience
import app.model.PodHostInInfo2

class InvitationItem(val data: PodHostInInfo2) : DataBindingRecyclerView.RecyclerItem() {
    /**
     * Starts from data.ttl, or 30 through intOrDefault, and stays observable so the bound row
     * updates when it is set.
     */
    val ttl = ObservableField<Int>(data.ttl.intOrDefault(30))

    val connectLabelRes: Int
        get() = if (isPk) R.string.hostin_invitation_pk else R.string.hostin_invitation_connect

    /**
     * Only a type of 2 counts as PK, and connectLabelRes picks its string from this.
     */
    val isPk: Boolean
        get() = data.type.intOrZero() == 2

    val isFeatured: Boolean
        get() = data.r == 1

    val audience: Audience
        get() = data.toAudience()

    override fun isItemSame(other: DataBindingRecyclerView.RecyclerItem): Boolean {
        // Items with the same uid are the same row.
        return other is InvitationItem && data.uid == other.data.uid
    }

    override fun isContentSame(other: DataBindingRecyclerView.RecyclerItem): Boolean {
        // Requires both equal data and equal current ttl, so a ttl change alone makes the content
        // differ.
        return other is InvitationItem && data == other.data && ttl.get() == other.ttl.get()
    }

    /**
     * Equality and hash use uid alone, so items differing only in ttl or other fields still match
     * in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        return other is InvitationItem && data.uid == other.data.uid
    }

    override fun hashCode(): Int {
        return data.uid.hashCode()
    }

    override fun getVariableId(): Int = BR.item

    override fun getLayoutId(): Int = R.layout.list_item_garbenia_invitation

    override fun getHandlerId(): Int = BR.handler

    interface InvitationClickHandler {
        fun onRefuse(item: InvitationItem)

        fun onAccept(item: InvitationItem)
    }
}
