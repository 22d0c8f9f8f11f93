/*
 * Builds a bottom-sheet menu of titled actions. Callers chain addItem or addItemRes, and
 * optionally setCancelHandler, before the dialog is created; onCreate then hands the item list and
 * a listener to the inflated binding. On a tap or cancel, the listener dismisses the sheet first
 * and then runs the chosen item's handler or the cancel handler. This class does not notify the
 * binding of items added after onCreate.
 */
package app.bottomsheet

import android.content.Context
import android.os.Bundle
import androidx.annotation.StringRes
import fm.qingting.live.BR
import app.R
import app.databinding.ListRecyclerBinding
import fm.qingting.lib.view.DataBindingRecyclerView.BindingItem

class ActionSheet(context: Context) : BaseBindingBottomSheet<ListRecyclerBinding>(context) {

    interface ActionSheetListener {
        fun onCancel()
        fun onItemClick(item: ActionItem)
    }

    /**
     * Diffing compares titles only, so two items with the same title count as the same item with
     * the same content.
     */
    class ActionItem(val title: String, val handler: () -> Unit) : BindingItem() {

        override fun areItemsTheSame(other: BindingItem): Boolean {
            // The cast throws ClassCastException if the list ever mixes in another BindingItem
            // type.
            return title == (other as ActionItem).title
        }

        override fun areContentsTheSame(other: BindingItem): Boolean {
            return title == (other as ActionItem).title
        }

        override fun getLayout(): Int = R.layout.action_item

        override fun getHandlerVariable(): Int = BR.handler

        override fun getDataVariable(): Int = BR.item

    }

    override fun getLayoutId(): Int = R.layout.list_recycler

    private val items: MutableList<ActionItem>

    private var cancelHandler: (() -> Unit)? = null

    /**
     * Returns this so the call can be chained with addItem.
     */
    fun setCancelHandler(handler: () -> Unit): ActionSheet {
        cancelHandler = handler
        return this
    }

    private val listener = object : ActionSheet.ActionSheetListener {

        override fun onCancel() {
            dismiss()
            // With no cancel handler set, cancelling only dismisses the sheet.
            cancelHandler?.invoke()
        }

        override fun onItemClick(item: ActionItem) {
            dismiss()
            item.handler.invoke()
        }

    }

    init {
        this.items = ArrayList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding.items = (this.items)
        mBinding.handler = listener
    }

    fun addItem(string: String, handler: () -> Unit): ActionSheet {
        items.add(ActionItem(string, handler))
        return this
    }

    fun addItemRes(@StringRes strId: Int, handler: () -> Unit): ActionSheet {
        // The title is resolved once, when the item is added, using the dialog's context.
        val title = context.resources.getString(strId)
        items.add(ActionItem(title, handler))
        return this
    }

}
