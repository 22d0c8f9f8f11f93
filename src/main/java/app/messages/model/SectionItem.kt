package app.messages.model

import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView

/**
 * Identified solely by sectionId; equal ids mean identical items.
 */
class SectionItem(val sectionId: Int) : DataBindingRecyclerView.RecyclerItem() {

    override fun isItemSame(other: DataBindingRecyclerView.RecyclerItem): Boolean {
        return other is SectionItem && sectionId == other.sectionId
    }

    override fun isContentSame(other: DataBindingRecyclerView.RecyclerItem): Boolean {
        return other is SectionItem && sectionId == other.sectionId
    }

    override val variableId: Int
        get() = 64

    override val handlerId: Int
        get() = 50

    /**
     * Differs from the other item classes' layoutId values.
     */
    override val layoutId: Int
        get() = 2131493100
}
