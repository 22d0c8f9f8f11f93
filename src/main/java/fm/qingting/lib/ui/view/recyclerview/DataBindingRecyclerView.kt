/*
 * A RecyclerView that can cap its height and binds each item into a data binding layout. It can
 * also add section headers, long-press drag and swipe-to-remove. Items extend RecyclerItem, which
 * gives the adapter its layout id, binding variable ids, view holder class and its drag, drop,
 * swipe and section rules. BindingAdapter keeps its own list. updateItems replaces that list at
 * once when either side is empty, and otherwise diffs old and new on a computation thread before
 * dispatching on the main thread. moveItem and removeItem edit the list in place and cancel any
 * pending diff. The touch callback moves and removes items through the adapter and then reports to
 * listeners. SectionDecoration inflates header bindings per position and drops them on every
 * adapter change.
 */
package fm.qingting.lib.ui.view.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.recycler.SpacingItemDecoration
import fm.qingting.lib.ui.R
import androidx.paging.PagedList
import java.io.Serializable
import java.util.ArrayList
import java.util.concurrent.Callable

/**
 * T is the item type shared by the adapter, the drag and swipe listeners and the section
 * decoration; the touch callback and setSectionEnable reach items through getAdapter, so they need
 * a BindingAdapter to be set.
 */
class DataBindingRecyclerView<T : DataBindingRecyclerView.RecyclerItem> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RecyclerView(context, attrs, defStyleAttr) {
    /**
     * Upper bound in pixels for the measured height, read from the maxHeight attribute; zero, or a
     * negative layout value such as match_parent or wrap_content, leaves the height unconstrained.
     */
    var maxHeight = 0
    private var sectionEnable = false
    private var itemTouchHelper: ItemTouchHelper? = null
    private var dragCallback: ItemTouchHelper.Callback? = null
    /**
     * Enabling needs an adapter and a LinearLayoutManager already in place, since the decoration
     * keeps that adapter and its orientation; a GridLayoutManager passes the check because it
     * extends LinearLayoutManager.
     */
    fun setSectionEnable(enable: Boolean) {
        sectionEnable = enable
        if (enable) {
            val adapter = getAdapter() ?: throw IllegalStateException("Set adapter first")
            val layoutManager = getLayoutManager() ?: throw IllegalStateException("Set layoutManager first")
            if (layoutManager !is LinearLayoutManager) {
                throw IllegalStateException("$layoutManager is not a LinearLayoutManager")
            }
            addItemDecoration(SectionDecoration(adapter, this, layoutManager.orientation))
        } else {
            // Walking the decorations from the last index down keeps the remaining indices valid
            // while entries are removed; every SectionDecoration found is dropped.
            for (i in getItemDecorationCount() - 1 downTo 0) {
                val d = getItemDecorationAt(i)
                if (d is SectionDecoration<*>) {
                    removeItemDecorationAt(i)
                }
            }
        }
    }

    private var dragEnable = false

    /**
     * The touch helper is created on the first enable of either drag or swipe and stays attached
     * afterwards; turning a feature off only changes the flag that the shared callback reads.
     */
    fun setDragEnable(enable: Boolean) {
        dragEnable = enable
        if (enable && dragCallback == null) {
            initTouchHelper()
        }
    }

    private var swipeEnable = false

    fun setSwipeEnable(enable: Boolean) {
        swipeEnable = enable
        if (enable && dragCallback == null) {
            initTouchHelper()
        }
    }

    /**
     * The drag listener receives the dragged item, its starting position and its final position;
     * the swipe listener receives the removed item and the position it had.
     */
    private var onItemDragListener: ((T, Int, Int) -> Unit)? = null
    private var onItemSwipedListener: ((T, Int) -> Unit)? = null

    fun setOnItemDragListener(listener: ((T, Int, Int) -> Unit)?) {
        onItemDragListener = listener
    }

    fun setOnItemSwipedListener(listener: ((T, Int) -> Unit)?) {
        onItemSwipedListener = listener
    }

    /**
     * Builds one callback for both drag and swipe and attaches it to this view; both flags are
     * read on each query, so the same helper follows later setDragEnable and setSwipeEnable calls.
     */
    private fun initTouchHelper() {
        dragCallback = object : ItemTouchHelper.Callback() {
            // State of the current drag gesture, with -1 meaning no gesture or no accepted move
            // yet; it is reset when the gesture returns to idle.
            private var fromPosition = -1
            private var targetPosition = -1
            private var selectedItem: T? = null
            override fun onMove(recyclerView: RecyclerView, srcViewHolder: RecyclerView.ViewHolder, targetViewHolder: RecyclerView.ViewHolder): Boolean {
                // A move is refused when the source item's canDropOver rejects the target item;
                // returning false leaves the list and targetPosition unchanged.
                if (recyclerView is DataBindingRecyclerView<*>) {
                    @Suppress("UNCHECKED_CAST")
                    if (!(recyclerView as DataBindingRecyclerView<T>).getAdapter()!!.canDropOverAt(
                                    srcViewHolder.adapterPosition, targetViewHolder.adapterPosition)) {
                        return false
                    }
                }
                // Only the latest accepted target is kept, so a drag from 2 over 3 and then 4 ends
                // with targetPosition 4.
                targetPosition = targetViewHolder.adapterPosition
                getAdapter()?.run {
                    // The item is moved in the adapter during the drag, so the list follows the
                    // finger; decorations are invalidated because section headers depend on
                    // neighbouring items.
                    moveItem(srcViewHolder.adapterPosition, targetViewHolder.adapterPosition)
                    invalidateItemDecorations()
                    return true
                }
                return false
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // The item is read before removal, so the listener still gets the removed item
                // together with the position it occupied.
                val pos = viewHolder.adapterPosition
                getAdapter()?.apply {
                    val item = getItem(pos)
                    removeItem(pos)
                    invalidateItemDecorations()
                    onItemSwipedListener?.invoke(item, pos)
                }
            }

            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                // The grid check comes first because GridLayoutManager is also a
                // LinearLayoutManager; in a grid a draggable item may move in all four directions
                // and swiping is never allowed.
                if (recyclerView.layoutManager is GridLayoutManager) {
                    val dragFlags =
                            if (recyclerView is DataBindingRecyclerView<*>) {
                                if (recyclerView.getAdapter()!!.isDraggableAt(viewHolder.adapterPosition)) {
                                    ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                                } else {
                                    0
                                }
                            } else {
                                ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                            }
                    return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, 0)
                } else if (recyclerView.layoutManager is LinearLayoutManager) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val orientation = layoutManager.orientation
                    val dragFlags = if (recyclerView is DataBindingRecyclerView<*> && !recyclerView.getAdapter()!!.isDraggableAt(
                                    viewHolder.adapterPosition)) {
                        0
                    } else if (orientation == LinearLayoutManager.VERTICAL) {
                        ItemTouchHelper.UP or ItemTouchHelper.DOWN
                    } else if (orientation == LinearLayoutManager.HORIZONTAL) {
                        ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                    } else {
                        0
                    }
                    val swipeFlags = if (recyclerView is DataBindingRecyclerView<*> && !recyclerView.getAdapter()!!.isSwipeableAt(
                                    viewHolder.adapterPosition)) {
                        0
                    } else if (orientation == LinearLayoutManager.VERTICAL) {
                        ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                    } else if (orientation == LinearLayoutManager.HORIZONTAL) {
                        ItemTouchHelper.UP or ItemTouchHelper.DOWN
                    } else {
                        0
                    }
                    return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags)
                }
                // Any other layout manager allows neither drag nor swipe.
                return 0
            }

            override fun isItemViewSwipeEnabled(): Boolean {
                return swipeEnable
            }

            override fun isLongPressDragEnabled(): Boolean {
                return dragEnable
            }

            // At the start of a drag, the item and its starting position are recorded. When the
            // gesture returns to idle, one drag event covering the whole gesture is reported, but
            // only if onMove got past the drop check at least once. For example, dragging position
            // 1 past 2 to 3 calls the listener once with the item, 1 and 3.
            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                super.onSelectedChanged(viewHolder, actionState)
                when (actionState) {
                    ItemTouchHelper.ACTION_STATE_DRAG -> {
                        fromPosition = viewHolder?.adapterPosition ?: -1
                        targetPosition = -1
                        selectedItem = getAdapter()!!.getItem(fromPosition)
                    }
                    ItemTouchHelper.ACTION_STATE_IDLE -> {
                        if (fromPosition > -1 && targetPosition > -1) {
                            onItemDragListener?.invoke(selectedItem!!, fromPosition, targetPosition)
                        }
                        selectedItem = null
                        fromPosition = -1
                        targetPosition = -1
                    }
                }
            }
        }
        itemTouchHelper = ItemTouchHelper(dragCallback!!)
        itemTouchHelper?.attachToRecyclerView(this)
    }

    init {
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(
                attrs, R.styleable.DataBindingRecyclerView)
        maxHeight = a.getLayoutDimension(R.styleable.DataBindingRecyclerView_maxHeight, maxHeight)
        a.recycle()
    }

    /**
     * With a positive maxHeight, the parent's height spec is replaced by AT_MOST maxHeight. A list
     * whose content needs 500 pixels with maxHeight 300 therefore measures 300 tall and scrolls,
     * while shorter content keeps its own height.
     */
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        var heightMS = heightSpec
        if (maxHeight > 0) {
            heightMS = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthSpec, heightMS)
    }

    /**
     * Returns null when no adapter is set or when the adapter is not a BindingAdapter.
     */
    override fun getAdapter(): BindingAdapter<T, BindingViewHolder<T, ViewDataBinding>>? {
        return super.getAdapter() as? BindingAdapter<T, BindingViewHolder<T, ViewDataBinding>>
    }

    /**
     * handler is bound into each item layout next to the item; defaultLayoutId and defaultVh serve
     * items whose getLayoutId returns 0.
     */
    open class BindingAdapter<T : RecyclerItem, VH : BindingViewHolder<T, *>>(
            private var handler: Any? = null, private val defaultLayoutId: Int = 0,
            private val defaultVh: Class<out BindingViewHolder<*, *>> = BindingViewHolder::class.java) : RecyclerView.Adapter<VH>() {

        /**
         * Maps each layout id, used as the view type, to the view holder class that
         * onCreateViewHolder instantiates.
         */
        private val viewHolderClassMap = SparseArray<Class<out BindingViewHolder<*, *>>>()
        /**
         * Subscription of a diff started by updateItems, paired with the list it will install; it
         * is cleared when the diff finishes or is cancelled.
         */
        private var disposable: DiffDisposable<T>? = null
        protected var items: MutableList<T> = ArrayList()
        private fun disposeAndClear() {
            disposable?.dispose()
            disposable = null
        }

        /**
         * The view type is the item's layout id, and the view holder class is recorded under it
         * for onCreateViewHolder. An item with layout id 0 falls back to defaultLayoutId and
         * defaultVh, and an exception is thrown when both are 0. Items sharing a layout id share
         * one map entry, holding the class recorded last.
         */
        override fun getItemViewType(position: Int): Int {
            val item = getItem(position)
            var layoutId = item.getLayoutId()
            var vhcls = item.getViewHolderClass()
            if (layoutId == 0) {
                layoutId = defaultLayoutId
                if (layoutId == 0) {
                    throw IllegalArgumentException("can not get item view layout")
                }
                vhcls = defaultVh
            }
            viewHolderClassMap.put(layoutId, vhcls)
            return layoutId
        }

        /**
         * An empty new list, or an empty current list, is handled at once with a range
         * notification; any other case is diffed. For example, three current items and empty data
         * give notifyItemRangeRemoved(0, 3). A pending diff is cancelled first, so only the latest
         * call installs its list.
         */
        open fun updateItems(data: List<T>) {
            // The incoming list is copied, so later edits to the caller's list do not reach the
            // adapter.
            val newItems = data.toMutableList()
            disposeAndClear()
            if (newItems.isEmpty()) {
                // The old size is read before the list is replaced, because the removal
                // notification needs it.
                val oldSize = items.size
                items = ArrayList()
                notifyItemRangeRemoved(0, oldSize)
                return
            } else {
                if (items.isEmpty()) {
                    items = newItems
                    notifyItemRangeInserted(0, newItems.size)
                    return
                }
            }
            disposable?.dispose()
            // the diff is computed off the main thread and applied on it
            val c = io.reactivex.rxjava3.core.Observable.fromCallable(DiffCallable(items.toList(), newItems)).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).doFinally { disposable = null }.subscribe({
                // The old list stays in place until the diff arrives, so getItem and getItemCount
                // keep matching what the view shows; the new list is installed just before
                // dispatchUpdatesTo sends the changes the diff describes.
                items = newItems
                it.dispatchUpdatesTo(this@BindingAdapter)
            }, io.reactivex.rxjava3.functions.Consumer<Throwable> { t -> t.printStackTrace() })
            // Keeping the subscription lets a later updateItems, moveItem, removeItem or detach
            // cancel this diff before it is applied.
            disposable = DiffDisposable(c, newItems)
        }

        override fun onViewAttachedToWindow(holder: VH) {
            super.onViewAttachedToWindow(holder)
            holder.onViewAttachedToWindow()
        }

        override fun onViewDetachedFromWindow(holder: VH) {
            super.onViewDetachedFromWindow(holder)
            holder.onViewDetachedFromWindow()
        }

        /**
         * A pending diff is cancelled because it was computed against the list before this edit,
         * and its new list is then never installed. Both positions must be valid indices of items.
         */
        fun moveItem(fromPosition: Int, toPosition: Int) {
            disposeAndClear()
            val it = items.removeAt(fromPosition)
            items.add(toPosition, it)
            notifyItemMoved(fromPosition, toPosition)
        }

        fun removeItem(position: Int) {
            // Out-of-range positions, including RecyclerView's -1 for a holder without an adapter
            // position, are ignored without cancelling a pending diff.
            if (position < 0 || position > items.lastIndex) {
                return
            }
            disposeAndClear()
            items.removeAt(position)
            notifyItemRemoved(position)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Binding, view types, drag and swipe rules and section headers all read items through
         * this method, which PagedAdapter overrides.
         */
        open fun getItem(position: Int): T {
            return items[position]
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            holder.bind(getItem(position), handler)
        }

        /**
         * A non-empty payload list goes to bindWithPayloads, whose base version does nothing, so
         * payload updates change the views only in holders that override it.
         */
        override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position)
            } else {
                holder.bindWithPayloads(getItem(position), handler, payloads)
            }
        }

        /**
         * viewType is the layout id from getItemViewType. The class recorded for it is built
         * through its first declared constructor, which receives the inflated binding as its only
         * argument.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val ctor = viewHolderClassMap[viewType].declaredConstructors[0]
            ctor.isAccessible = true
            return ctor.newInstance(DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(parent.context), viewType, parent, false)) as VH
        }

        /**
         * Detaching cancels a pending diff, so it is not dispatched to an adapter that is no
         * longer shown.
         */
        override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
            super.onDetachedFromRecyclerView(recyclerView)
            disposeAndClear()
        }

        /**
         * These read items by adapter position, so callers pass a position that is currently valid
         * for items.
         */
        fun isDraggableAt(viewHolderPosition: Int): Boolean {
            return getItem(viewHolderPosition).isDraggable()
        }

        fun canDropOverAt(srcViewHolderPosition: Int, targetViewHolderPosition: Int): Boolean {
            return getItem(srcViewHolderPosition).canDropOver(getItem(targetViewHolderPosition))
        }

        fun isSwipeableAt(viewHolderPosition: Int): Boolean {
            return getItem(viewHolderPosition).isSwipeable()
        }

        /**
         * Runs DiffUtil.calculateDiff over fixed old and new lists, taking item identity from
         * isItemSame and unchanged content from isContentSame. The null checks count two nulls as
         * the same item with the same content.
         */
        private class DiffCallable<T : RecyclerItem>(private val oldItems: List<T>, private val newItems: List<T>) : Callable<DiffUtil.DiffResult> {
            override fun call(): DiffUtil.DiffResult {
                return DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                    override fun getOldListSize(): Int {
                        return oldItems.size
                    }

                    override fun getNewListSize(): Int {
                        return newItems.size
                    }

                    override fun areItemsTheSame(oldItemPos: Int, newItemPos: Int): Boolean {
                        val oldItem: RecyclerItem? = oldItems[oldItemPos]
                        val newItem: RecyclerItem? = newItems[newItemPos]
                        return if (oldItem != null && newItem != null) oldItem.isItemSame(newItem) else oldItem == null && newItem == null
                    }

                    override fun areContentsTheSame(oldItemPos: Int, newItemPos: Int): Boolean {
                        val oldItem: RecyclerItem? = oldItems[oldItemPos]
                        val newItem: RecyclerItem? = newItems[newItemPos]
                        return if (oldItem != null && newItem != null) oldItem.isContentSame(newItem) else oldItem == null && newItem == null
                    }

                })
            }
        }

        /**
         * Pairs the subscription with its target list, passing dispose and isDisposed through to
         * the subscription.
         */
        private class DiffDisposable<T : RecyclerItem>(private val disposable: io.reactivex.rxjava3.disposables.Disposable, private val data: List<T>) : io.reactivex.rxjava3.disposables.Disposable by disposable

        /**
         * Replaces the handler for bindings made afterwards; holders already bound keep the old
         * handler until they are rebound.
         */
        fun setHandler2(handler: Any) {
            this.handler = handler
        }
    }

    /**
     * Adds paging: each item read also asks the current PagedList to load around that position.
     */
    class PagedAdapter<T : RecyclerItem, VH : BindingViewHolder<T, ViewDataBinding>>(
            handler: Any? = null, defaultLayoutId: Int = 0,
            defaultVh: Class<out BindingViewHolder<*, *>> = BindingViewHolder::class.java)
        : BindingAdapter<T, VH>(handler, defaultLayoutId, defaultVh) {
        private var pagedList: PagedList<T>? = null
        override fun getItem(position: Int): T {
            // loadAround lets the PagedList fetch pages near the position being read, which
            // includes reads for view types and touch checks as well as binding.
            pagedList?.loadAround(position)
            return super.getItem(position)
        }

        override fun updateItems(data: List<T>) {
            // The paged source is kept from the last list that was a PagedList. A plain list
            // passed later clears it.
            if (data is PagedList<*>) {
                pagedList = data as PagedList<T>
            } else {
                pagedList = null
            }
            super.updateItems(data)
        }
    }

    /**
     * Both factories pass no default layout, so every item must return a nonzero layout id or
     * getItemViewType throws.
     */
    companion object {
        fun <T : RecyclerItem> createAdapter(handler: Any?): BindingAdapter<T, BindingViewHolder<T, ViewDataBinding>> {
            return BindingAdapter(handler)
        }

        fun <T : RecyclerItem> createPagedAdapter(handler: Any?): PagedAdapter<T, BindingViewHolder<T, ViewDataBinding>> {
            return PagedAdapter(handler)
        }
    }

    /**
     * Adapter item view holder
     */
    open class BindingViewHolder<T : RecyclerItem, B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Called by the adapter when this holder's view is attached to or detached from the
         * window; empty by default.
         */
        open fun onViewAttachedToWindow() {
        }

        open fun onViewDetachedFromWindow() {
        }

        /**
         * Sets the item into the variable given by getVariableId, and the handler into
         * getHandlerId only when a handler exists. Pending bindings are then executed, so the
         * views show the item as soon as bind returns.
         */
        open fun bind(item: T, handler: Any?) {
            binding.setVariable(item.getVariableId(), item)
            if (handler != null) {
                binding.setVariable(item.getHandlerId(), handler)
            }
            binding.executePendingBindings()
        }

        open fun bindWithPayloads(item: T, handler: Any?, payloads: List<Any>) {

        }

        companion object
    }

    /**
     * recycler view item
     */
    abstract class RecyclerItem : Serializable {
        abstract fun isItemSame(other: RecyclerItem): Boolean
        /**
         * The default of true puts every item in one section, so only position 0 starts a section.
         */
        open fun isSameSection(other: RecyclerItem): Boolean {
            return true
        }

        abstract fun isContentSame(other: RecyclerItem): Boolean

        /**
         * Can this view holder be dragged?
         */
        open fun isDraggable(): Boolean {
            return true
        }

        /**
         * Can this view holder be dropped over the target view holder's position?
         *
         * @return True if target is a valid drop target
         */
        open fun canDropOver(targetItem: RecyclerItem): Boolean {
            return true
        }

        /**
         * Can this view holder be swiped?
         *
         * @return True if this view holder can be swiped
         */
        open fun isSwipeable(): Boolean {
            return true
        }

        /**
         * Binding variable ids for the item and the handler in the item layout, and the layout id,
         * where 0 means the adapter default is used.
         */
        abstract fun getVariableId(): Int
        abstract fun getHandlerId(): Int
        abstract fun getLayoutId(): Int
        /**
         * The section header layout and its item variable, read by SectionDecoration when section
         * headers are enabled.
         */
        open fun getSectionVariableId(): Int {
            return 0
        }

        open fun getSectionLayoutId(): Int {
            return 0
        }

        /**
         * The class must be constructible from a ViewDataBinding alone, since the adapter passes
         * only the binding.
         */
        open fun getViewHolderClass(): Class<out BindingViewHolder<*, *>> {
            return BindingViewHolder::class.java
        }
    }

    /**
     * Gives each item that starts a section a header built from that item. Sections are found by
     * comparing neighbouring items with isSameSection, and the header's measured size is the
     * offset returned for that position.
     */
    class SectionDecoration<T : RecyclerItem>(private val adapter: BindingAdapter<T, BindingViewHolder<T, ViewDataBinding>>, private val parent: DataBindingRecyclerView<T>, orientation: Int) : SpacingItemDecoration(orientation) {
        /**
         * Header bindings keyed by adapter position.
         */
        private val bindingCache: SparseArray<ViewDataBinding> = SparseArray()
        private val inflater: LayoutInflater = LayoutInflater.from(parent.context)

        init {
            // Any adapter change clears the cache, because after an insert, removal or move a
            // cached header could belong to a different item at that position.
            adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() = clearHeaders()
                override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = clearHeaders()
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = clearHeaders()
                override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = clearHeaders()
                override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = clearHeaders()
            })
        }

        private fun clearHeaders() {
            bindingCache.clear()
            parent.invalidateItemDecorations()
        }

        /**
         * Each header is inflated, bound, measured and laid out once per adapter position, then
         * cached until the adapter reports a change. The cache is keyed by position only.
         */
        override fun getItemOffset(position: Int): Int {
            var binding = bindingCache.get(position)
            if (binding == null) {
                val item: T = adapter.getItem(position)
                binding = DataBindingUtil.inflate(inflater, item.getSectionLayoutId(), parent, false)
                binding.setVariable(item.getSectionVariableId(), item)
                binding.executePendingBindings()
                measureView(binding.root)
                binding.root.layout(0, 0, binding.root.measuredWidth, binding.root.measuredHeight)
                bindingCache.put(position, binding)
            }
            return if (orientation == RecyclerView.VERTICAL) binding.root.measuredHeight else binding.root.measuredWidth
        }

        /**
         * Position 0 always starts a section; any later position starts one when its item is in a
         * different section from the previous item. For items A1, A2, B1 this is true at positions
         * 0 and 2.
         */
        override fun isItemSpaced(position: Int): Boolean {
            if (position == 0) {
                return true
            }
            return !adapter.getItem(position).isSameSection(adapter.getItem(position - 1))
        }

        /**
         * In a vertical list the header is measured exactly as wide as the list with unbounded
         * height; in a horizontal list it is measured as tall as the list with unbounded width.
         * Either way it takes its natural size along the scroll direction.
         */
        private fun measureView(view: View) {
            if (orientation == RecyclerView.VERTICAL) {
                view.measure(View.MeasureSpec.makeMeasureSpec(parent.measuredWidth, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            } else {
                view.measure(
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(parent.measuredHeight, View.MeasureSpec.EXACTLY),
                )
            }
        }

        /**
         * Draws the binding cached by getItemOffset for this position, laid out at 0, 0, onto the
         * canvas as given.
         */
        override fun drawItem(position: Int, canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val binding = bindingCache[position]
            binding.root.draw(canvas)
        }
    }
}
