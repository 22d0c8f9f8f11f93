/*
 * Shows a list whose rows are data-binding layouts chosen per item, with an optional height cap
 * and optional drag and swipe gestures. BindingItem gives each row its layout id, its binding
 * variable ids and its diff identity. BindingAdapter uses the layout id as the view type and
 * remembers which ViewHolder class goes with it. It then builds that holder by reflection around
 * the inflated binding. updateItems diffs old against new on the io scheduler and applies the
 * result on the main thread; the direct edit methods first cancel any pending diff.
 */
package fm.qingting.lib.view

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fm.qingting.bj.lib.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.Collections
import java.util.concurrent.Callable

class DataBindingRecyclerView<T : DataBindingRecyclerView.BindingItem>(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : RecyclerView(context, attrs, defStyleAttr) {
    /**
     * Height cap in pixels; 0 means no cap. getLayoutDimension keeps this default when the
     * attribute is absent.
     */
    private var maxHeight = 0

    /**
     * Turning either flag on creates the touch helper once. Turning it off keeps the helper
     * attached, but the callback reads the flag on every gesture, so the gesture stops working.
     */
    var dragEnable = false
        set(value) {
            field = value
            if (value && touchCallback == null) initItemTouchHelper()
        }

    var swipeEnable = false
        set(value) {
            field = value
            if (value && touchCallback == null) initItemTouchHelper()
        }

    private var itemTouchHelper: ItemTouchHelper? = null
    private var touchCallback: DragSwipeCallback? = null

    var onItemDragListener: ((item: T, fromPosition: Int, toPosition: Int) -> Unit)? = null
    var onItemSwipedListener: ((item: T, direction: Int) -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        readAttributes(context, attrs)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.DataBindingRecyclerView).apply {
            maxHeight = getLayoutDimension(
                R.styleable.DataBindingRecyclerView_maxHeight, maxHeight
            )
            recycle()
        }
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // Example: with maxHeight 600 the parent's spec is replaced by AT_MOST 600, so the list
        // wraps its content up to 600 px whatever height the parent offered.
        val heightSpecToUse = if (maxHeight > 0) {
            MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        } else {
            heightSpec
        }

        super.onMeasure(widthSpec, heightSpecToUse)
    }

    /**
     * Any adapter that is not a BindingAdapter reads as null here, so bindData would install its
     * own adapter over it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getAdapter(): BindingAdapter<T, ViewHolder<T, ViewDataBinding>>? =
        super.getAdapter() as? BindingAdapter<T, ViewHolder<T, ViewDataBinding>>

    /**
     * bindData calls this only when no BindingAdapter is set yet; the handler becomes the
     * adapter's initial handler.
     */
    open fun createAdapter(handler: Any?): BindingAdapter<T, ViewHolder<T, ViewDataBinding>> =
        BindingAdapter(handler)

    /**
     * Does nothing until drag or swipe has been enabled at least once, because the helper is only
     * created then.
     */
    fun startDrag(viewHolder: RecyclerView.ViewHolder) {
        itemTouchHelper?.startDrag(viewHolder)
    }

    /**
     * A non-null touchCallback is what the two flag setters check to avoid creating a second
     * helper.
     */
    private fun initItemTouchHelper() {
        touchCallback = DragSwipeCallback()
        itemTouchHelper = ItemTouchHelper(touchCallback!!).also {
            it.attachToRecyclerView(this)
        }
    }

    /**
     * Follows one drag from pickup (ACTION_STATE_DRAG) to release (ACTION_STATE_IDLE), so the drag
     * listener fires once with the start and final positions rather than on every intermediate
     * onMove.
     */
    private inner class DragSwipeCallback : ItemTouchHelper.Callback() {
        private var selectedItem: T? = null
        private var fromPosition = NO_POSITION
        private var toPosition = NO_POSITION

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)

            when (actionState) {
                ItemTouchHelper.ACTION_STATE_IDLE -> {
                    // Example: an item dragged through moves 2→3, 3→4 and 4→5 has fromPosition 2
                    // and toPosition 5, so the listener gets (item, 2, 5). A pickup with no move
                    // leaves toPosition at NO_POSITION, and no callback fires.
                    if (fromPosition > NO_POSITION && toPosition > NO_POSITION) {
                        onItemDragListener?.invoke(selectedItem!!, fromPosition, toPosition)
                    }

                    selectedItem = null
                    fromPosition = NO_POSITION
                    toPosition = NO_POSITION
                }

                ItemTouchHelper.ACTION_STATE_DRAG -> {
                    fromPosition = viewHolder?.adapterPosition ?: NO_POSITION
                    toPosition = NO_POSITION
                    // The item is captured here because its position keeps changing while onMove
                    // reorders the list.
                    selectedItem = adapter!!.getItem(fromPosition)
                }
            }
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            val position = viewHolder.adapterPosition
            adapter?.let {
                // The item is read before removal, since removeItem shifts every later row down by
                // one.
                val item = it.getItem(position)
                it.removeItem(position)

                onItemSwipedListener?.invoke(item, direction)
            }
        }

        override fun getMovementFlags(
            recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder
        ): Int {
            var dragFlags = 0
            var swipeFlags = 0

            val layoutManager = recyclerView.layoutManager
            // Grid layouts drag in all four directions and never swipe. Linear layouts drag along
            // the scroll axis and swipe across it. Any other layout manager gets zero flags, so no
            // gesture starts.
            when (layoutManager) {
                is GridLayoutManager -> {
                    dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                    swipeFlags = 0
                }

                is LinearLayoutManager -> {
                    when (layoutManager.orientation) {
                        LinearLayoutManager.HORIZONTAL -> {
                            dragFlags = ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                            swipeFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
                        }

                        LinearLayoutManager.VERTICAL -> {
                            dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
                            swipeFlags = ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                        }
                    }
                }
            }

            return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags)
        }

        override fun onMove(
            recyclerView: RecyclerView,
            srcViewHolder: RecyclerView.ViewHolder,
            targetViewHolder: RecyclerView.ViewHolder
        ): Boolean {
            // Each onMove reorders the list at once. toPosition keeps only the latest target,
            // which is what the idle branch reports.
            toPosition = targetViewHolder.adapterPosition

            return adapter?.run {
                moveItem(srcViewHolder.adapterPosition, targetViewHolder.adapterPosition)
                true
            } ?: false
        }

        override fun isLongPressDragEnabled(): Boolean = dragEnable

        override fun isItemViewSwipeEnabled(): Boolean = swipeEnable
    }

    /**
     * The adapter builds holders by reflection from the first declared constructor, passing only
     * the binding, so a subclass's constructor must accept exactly that.
     */
    open class ViewHolder<T : BindingItem, out B : ViewDataBinding>(protected val binding: B) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The handler variable is set only when a handler exists. executePendingBindings makes the
         * views reflect the item within this bind pass instead of on a later frame.
         */
        open fun bindTo(item: T, handler: Any?) {
            binding.setVariable(item.getDataVariable(), item)
            if (handler != null) {
                binding.setVariable(item.getHandlerVariable(), handler)
            }

            binding.executePendingBindings()
        }

        /**
         * Called only for non-empty payloads and does nothing by default, so partial updates show
         * only when a subclass overrides it.
         */
        open fun bindByPayload(item: T, handler: Any?, payloads: List<Any>) {

        }

        open fun onViewAttachedToWindow() {

        }

        open fun onViewDetachedFromWindow() {

        }

        companion object
    }

    /**
     * A layout of 0 makes the adapter fall back to its defaultLayout and defaultVh. A null holder
     * class falls back to defaultVh. The two "same" checks drive DiffUtil in updateItems.
     */
    abstract class BindingItem {
        @LayoutRes
        abstract fun getLayout(): Int

        open fun getViewHolderClass(): Class<out ViewHolder<*, *>>? = ViewHolder::class.java

        abstract fun getDataVariable(): Int

        abstract fun getHandlerVariable(): Int

        abstract fun areItemsTheSame(other: BindingItem): Boolean

        abstract fun areContentsTheSame(other: BindingItem): Boolean
    }

    open class BindingAdapter<T : BindingItem, VH : ViewHolder<T, ViewDataBinding>>(
        private var handler: Any? = null,
        @get:LayoutRes private val defaultLayout: Int = 0,
        private val defaultVh: Class<out ViewHolder<*, *>> = ViewHolder::class.java
    ) : RecyclerView.Adapter<VH>() {

        /**
         * Layout id to holder class, filled in getItemViewType so that onCreateViewHolder can look
         * it up. When items share a layout, the class from the last call is kept.
         */
        private val viewHolderClasses = SparseArray<Class<out ViewHolder<*, *>>>()
        private var items: MutableList<T> = ArrayList()

        /**
         * The running diff plus the list it will install, so that add can insert into the list
         * that is about to become current.
         */
        private var pendingDisposable: DisposableHolder<T>? = null

        private fun cancelPending() {
            pendingDisposable?.let {
                pendingDisposable = null
                it.dispose()
            }
        }

        /**
         * Has three paths: empty data clears the rows at once, an empty current list inserts at
         * once, and anything else is diffed off the main thread. Example: with 3 current rows and
         * empty data, notifyItemRangeRemoved(0, 3) runs with no diff. The copy shields the adapter
         * from later changes to the caller's list.
         */
        fun updateItems(data: List<T>) {
            val dataCopy = data.toMutableList()
            if (dataCopy.isEmpty()) {
                cancelPending()
                val removeCount = items.size
                items = ArrayList()
                notifyItemRangeRemoved(0, removeCount)
                return
            }

            if (items.isEmpty()) {
                items = dataCopy
                notifyItemRangeInserted(0, items.size)
                return
            }

            // Disposing the older diff keeps its result from being applied after this newer one.
            pendingDisposable?.dispose()

            // items is swapped only in the main-thread subscriber, right before dispatchUpdatesTo,
            // so the item count matches the diff's new list when the notifications go out.
            val disposable = Observable
                .fromCallable(
                    DiffCallable(items, dataCopy)
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    pendingDisposable = null
                }
                .subscribe({
                    setItems(dataCopy)
                    it.dispatchUpdatesTo(this)
                }, StackTraceLogger)

            pendingDisposable = DisposableHolder(disposable, dataCopy)
        }

        @Suppress("UNCHECKED_CAST")
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            // viewType is the layout id returned by getItemViewType, so it serves both as the
            // class lookup key and as the layout to inflate.
            val viewHolderClass = viewHolderClasses.get(viewType)
            val constructor = viewHolderClass.declaredConstructors[0]
            // Allows private or non-public holder constructors to be invoked.
            constructor.isAccessible = true

            val inflater = LayoutInflater.from(parent.context)
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                inflater, viewType, parent, false
            )

            return constructor.newInstance(binding) as VH
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            val item = getItem(position)
            holder.bindTo(item, handler)
        }

        override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
            // An empty payload list means a full rebind.
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position)
            } else {
                holder.bindByPayload(getItem(position), handler, payloads)
            }
        }

        override fun getItemCount(): Int = items.size

        /**
         * Example: an item returning layout 0 with defaultLayout L gets L and defaultVh, even if
         * it named its own holder class. With both at 0 it throws.
         */
        override fun getItemViewType(position: Int): Int {
            val item = getItem(position)

            var resId = item.getLayout()
            var viewHolderClass = item.getViewHolderClass() ?: defaultVh
            if (resId == 0) {
                resId = defaultLayout
                if (resId == 0) {
                    throw IllegalArgumentException("can not get item view layout")
                }
                viewHolderClass = defaultVh
            }

            viewHolderClasses.put(resId, viewHolderClass)
            return resId
        }

        override fun onViewAttachedToWindow(holder: VH) {
            super.onViewAttachedToWindow(holder)
            holder.onViewAttachedToWindow()
        }

        override fun onViewDetachedFromWindow(holder: VH) {
            super.onViewDetachedFromWindow(holder)
            holder.onViewDetachedFromWindow()
        }

        override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
            super.onDetachedFromRecyclerView(recyclerView)
            // Cancels a pending diff so that its result is not dispatched to an adapter that has
            // been detached.
            cancelPending()
        }

        /**
         * Negative positions are ignored. Without a pending diff, a position past the end is
         * ignored. With one, the position is clamped: a pending list of 4 and add(10, x) appends
         * at index 4, then diffs again.
         */
        fun add(position: Int = items.size, item: T) {
            if (position < 0) {
                return
            }

            // A diff is still running: insert into its target list and diff again
            pendingDisposable?.let {
                cancelPending()
                val newItems = it.getItems()
                newItems.add(minOf(position, newItems.size), item)
                updateItems(newItems)
            } ?: run {
                if (position > items.size) {
                    return
                }
                items.add(position, item)
                notifyItemRangeInserted(position, 1)
            }
        }

        /**
         * Out-of-range positions are ignored. The pending diff is cancelled so that its list
         * cannot later overwrite this removal.
         */
        fun removeItem(position: Int) {
            if (position < 0 || position > items.lastIndex) {
                return
            }

            cancelPending()
            items.removeAt(position)
            notifyItemRemoved(position)
        }

        /**
         * Positions must be valid indexes. Removing and then inserting gives move semantics:
         * [A,B,C,D] with moveItem(0, 2) becomes [B,C,A,D].
         */
        fun moveItem(fromPosition: Int, toPosition: Int) {
            cancelPending()
            items.add(toPosition, items.removeAt(fromPosition))
            notifyItemMoved(fromPosition, toPosition)
        }

        fun getItem(position: Int) = items[position]

        fun clearItems() {
            cancelPending()
            val removeCount = items.size
            items.clear()
            notifyItemRangeRemoved(0, removeCount)
        }

        /**
         * Matches by equals on T, not by areItemsTheSame.
         */
        fun indexOf(item: T) = items.indexOf(item)

        /**
         * Only rows bound after this call get the new handler; rows already on screen keep the old
         * one until they are rebound.
         */
        fun setHandler(handler: Any) {
            this.handler = handler
        }

        /**
         * Keeps the given list itself as the backing list.
         */
        protected fun setItems(newItems: MutableList<T>) {
            this.items = newItems
        }

        /**
         * Tolerates null entries: two nulls count as the same item and content, and a null against
         * a non-null never does.
         */
        private class DiffCallable<T : BindingItem>(
            private val oldItems: List<T?>, private val newItems: List<T?>
        ) : Callable<DiffUtil.DiffResult> {
            override fun call(): DiffUtil.DiffResult {
                return DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                        val oldItem = oldItems[oldItemPosition]
                        val newItem = newItems[newItemPosition]
                        if (oldItem != null && newItem != null) {
                            return oldItem.areItemsTheSame(newItem)
                        }
                        return oldItem == null && newItem == null
                    }

                    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                        val oldItem = oldItems[oldItemPosition]
                        val newItem = newItems[newItemPosition]
                        if (oldItem != null && newItem != null) {
                            return oldItem.areContentsTheSame(newItem)
                        }
                        return oldItem == null && newItem == null
                    }

                    override fun getNewListSize() = newItems.size

                    override fun getOldListSize() = oldItems.size
                })
            }
        }

        /**
         * A failed diff is only printed, and the displayed list stays as it was.
         */
        private object StackTraceLogger : Consumer<Throwable> {
            override fun accept(t: Throwable) {
                t.printStackTrace()
            }
        }

        /**
         * Forwards dispose to the subscription and carries the target list that add reads.
         */
        private class DisposableHolder<T : BindingItem>(
            private val disposable: Disposable, private val data: MutableList<T>
        ) : Disposable by disposable {
            fun getItems() = data
        }
    }

    companion object {
        @JvmStatic
        @androidx.databinding.BindingAdapter(
            value = ["dragEnable", "swipeEnable"], requireAll = false
        )
        /**
         * With requireAll false, an attribute missing from the layout arrives as false, so setting
         * only dragEnable also turns swipe off.
         */
        fun <T : BindingItem> enableDragAndSwipe(
            view: DataBindingRecyclerView<T>, dragEnable: Boolean, swipeEnable: Boolean
        ) {
            view.dragEnable = dragEnable
            view.swipeEnable = swipeEnable
        }

        @JvmStatic
        @androidx.databinding.BindingAdapter(
            value = ["items", "handler"], requireAll = false
        )
        /**
         * Defaults to a vertical LinearLayoutManager. The adapter is created once, with the first
         * handler. Later handlers go through setHandler, and null items leave the list unchanged.
         */
        fun <T : BindingItem> bindData(
            view: DataBindingRecyclerView<T>, items: List<T>?, handler: Any?
        ) {
            if (view.layoutManager == null) {
                view.layoutManager = LinearLayoutManager(view.context)
            }
            if (view.adapter == null) {
                view.adapter = view.createAdapter(handler)
            }
            handler?.let {
                view.adapter!!.setHandler(it)
            }
            items?.let {
                view.adapter!!.updateItems(it)
            }
        }
    }
}
