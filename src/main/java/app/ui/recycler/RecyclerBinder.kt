/*
 * Binds a list to a DataBindingRecyclerView, adding a linear layout manager if none is set and
 * choosing a paged or plain adapter to match the list type. Calling it again keeps the current
 * adapter unless the list type changes.
 */
package app.ui.recycler

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.paging.PagedList
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView

object RecyclerBinder {
    @JvmStatic
    fun <T : DataBindingRecyclerView.RecyclerItem> bind(view: DataBindingRecyclerView<T>, list: List<T>? = null, handler2: Any? = null) {
        if (view.layoutManager == null) {
            view.layoutManager = LinearLayoutManager(view.context)
        }
        // A null list only makes sure a plain adapter exists and leaves its current items
        // untouched.
        if (list == null) {
            if (view.adapter == null) {
                view.adapter = DataBindingRecyclerView.createAdapter(handler2)

            }
        } else {
            if (view.adapter == null) {
                if (list is PagedList<*>) {
                    view.adapter = DataBindingRecyclerView.createPagedAdapter(handler2)

                } else {
                    view.adapter = DataBindingRecyclerView.createAdapter(handler2)

                }
            } else if (list is PagedList<*> && view.adapter !is DataBindingRecyclerView.PagedAdapter<*, *>) {
                // An existing plain adapter cannot take a PagedList, so it is replaced by a paged
                // one; the next branch does the reverse.
                view.adapter = DataBindingRecyclerView.createPagedAdapter(handler2)
            } else if (list !is PagedList<*> && view.adapter is DataBindingRecyclerView.PagedAdapter<*, *>) {
                view.adapter = DataBindingRecyclerView.createAdapter(handler2)
            }
        }
        // The handler is set before updateItems, so items bound by that update can see it; a null
        // handler keeps the one already set.
        if (handler2 != null) {
            view.adapter?.setHandler2(handler2)
        }
        if (list != null) {
            view.adapter?.updateItems(list)
        }
        // Set on every call, so the overscroll glow stays off whichever path ran.
        view.overScrollMode = View.OVER_SCROLL_NEVER
    }
}
