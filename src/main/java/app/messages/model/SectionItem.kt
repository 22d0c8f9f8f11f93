/*
 * A list row identified only by its sectionId, and both comparisons reduce to equal ids. For
 * example, sections 1 and 1 match, while 1 and 2 do not.
 */
package app.messages.model

import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView

class SectionItem(val sectionId: Int) : DataBindingRecyclerView.RecyclerItem() {

    override fun isItemSame(other: DataBindingRecyclerView.RecyclerItem): Boolean {
        return other is SectionItem && sectionId == other.sectionId
    }

    override fun isContentSame(other: DataBindingRecyclerView.RecyclerItem): Boolean {
        return other is SectionItem && sectionId == other.sectionId
    }

    override fun getVariableId(): Int = 64

    override fun getHandlerId(): Int = 50

    override fun getLayoutId(): Int = 2131493100
}
