/*
 * A list item that maps a podcaster's pk status and pk result codes to icon, placeholder and text
 * resources. It also decides whether the item is clickable, checkable or shown as live. The live
 * state combines the status with two private flags that start out false.
 */
package podhostin

import app.model.PodHostInInfo2 as Podcaster
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView

open class PkStatusItem(data: Podcaster, primaryId: String) :
    PodHostInListItem(data, primaryId) {

    private var isMine = false
    private var isClosed = false

    /**
     * Items count as the same only when the superclass agrees and both flags match, so items that
     * differ only in a flag are treated as different.
     */
    override fun isItemSame(other: DataBindingRecyclerView.RecyclerItem) =
        super.isItemSame(other) &&
            other is PkStatusItem &&
            isMine == other.isMine &&
            isClosed == other.isClosed

    /**
     * Statuses 2 and 3 share one icon, status 1 has its own, and any other value gets the fallback
     * icon.
     */
    override val iconRes: Int
        get() = when (data.pkStatus) {
            1 -> 2131230929
            2, 3 -> 2131230927
            else -> 2131230928
        }

    /**
     * Result 1 and any unlisted value share the same placeholder.
     */
    override val avatarPlaceholderRes: Int
        get() = when (data.pkResult) {
            1 -> 2131231130
            2 -> 2131231125
            3 -> 2131231129
            else -> 2131231130
        }

    override val titleRes: Int
        get() = 2131755765

    /**
     * Each of statuses 1, 2 and 3 has its own text, and any other value gets the fallback text.
     */
    override val statusTextRes: Int
        get() = when (data.pkStatus) {
            1 -> 2131755772
            2 -> 2131755771
            3 -> 2131755874
            else -> 2131755875
        }

    override val badgeRes: Int
        get() = 2131231844

    override val isClickable: Boolean
        get() = data.r == 1

    /**
     * Checkable only when a result is present and it is not 0.
     */
    override val isCheckable: Boolean
        get() = data.pkResult != null && data.pkResult != 0

    /**
     * Never live once closed; otherwise live when isMine is set or pkStatus is 1.
     */
    override val isHostinLive: Boolean
        get() = !isClosed && (isMine || data.pkStatus == 1)
}
