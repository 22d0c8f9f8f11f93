/*
 * A RecyclerView for a PagingAdapter of data-bound items that adds an optional height cap,
 * drag-and-drop, swipe and section headers. A height from the paging layout-height attribute is
 * read once at construction and applied in onMeasure as an AT_MOST limit. Enabling drag or swipe
 * creates one DragCallback wrapped in an ItemTouchHelper attached to this view. The callback reads
 * the shared dragEnabled and swipeEnabled flags, asks the adapter through canDrag, canSwipe and
 * canMove, and reports finished drags and swipes to the registered listeners. Section headers come
 * from SectionDecoration, and setSectionEnable(true) needs the adapter and a LinearLayoutManager
 * set first.
 */
package fm.qingting.lib.paging.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util2.unbox
import fm.qingting.lib.paging.PagingAttrs
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView
import fm.qingting.lib.ui.view.recyclerview.SectionItemDecoration

class PagingDataBindingRecyclerView<T : DataBindingRecyclerView.BindingItem> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    /**
     * Height cap in pixels; 0 or a negative value (getLayoutDimension gives negatives for
     * match_parent and wrap_content) leaves measuring unchanged.
     */
    private var layoutHeight: Int = 0

    /**
     * Both are created together by initItemTouchHelper, and a non-null dragCallback marks that
     * setup has run, so toggling drag or swipe again never attaches a second helper.
     */
    private var itemTouchHelper: ItemTouchHelper? = null
    private var dragCallback: ItemTouchHelper.Callback? = null
    /**
     * Read live by the callback's r() and q() each time they are called, so a later change applies
     * without rebuilding the helper.
     */
    private var dragEnabled: Boolean = false
    private var swipeEnabled: Boolean = false
    /**
     * Receives the dragged item, its pick-up position and the last accepted target position once
     * the drag returns to state 0 in DragCallback.A.
     */
    private var onItemDragListener: ((T, Int, Int) -> Unit)? = null
    private var onItemSwipedListener: ((T, Int) -> Unit)? = null

    init {
        initAttributes(context, attrs)
    }

    private fun initItemTouchHelper() {
        dragCallback = DragCallback()
        itemTouchHelper = ItemTouchHelper(dragCallback!!).also {
            it.attachToRecyclerView(this)
        }
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        // The default of 0 stays when the attribute is absent, and the typed array is recycled
        // right after the single read.
        context.obtainStyledAttributes(attrs, PagingAttrs.recyclerViewAttrs).apply {
            layoutHeight = getLayoutDimension(PagingAttrs.recyclerViewLayoutHeight, layoutHeight)
        }.recycle()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // Example: with layoutHeight 600 any incoming height spec becomes AT_MOST 600, so the list
        // grows with its content up to 600 px and the parent's height mode and size are ignored.
        val finalHeightSpec = if (layoutHeight > 0) {
            MeasureSpec.makeMeasureSpec(layoutHeight, MeasureSpec.AT_MOST)
        } else heightSpec
        super.onMeasure(widthSpec, finalHeightSpec)
    }

    /**
     * Accepts only a PagingAdapter; getAdapter below casts it back to the view's own item type T.
     */
    fun setAdapter(
        adapter: PagingAdapter<DataBindingRecyclerView.BindingItem, DataBindingRecyclerView.BindingViewHolder<DataBindingRecyclerView.BindingItem, ViewDataBinding>>?
    ) {
        super.setAdapter(adapter)
    }

    /**
     * Enabling builds the touch helper on first use; disabling only clears the flag and leaves the
     * helper attached.
     */
    fun setDragEnable(enable: Boolean) {
        dragEnabled = enable
        if (enable && dragCallback == null) {
            initItemTouchHelper()
        }
    }

    fun setOnItemDragListener(l: ((item: T, from: Int, to: Int) -> Unit)?) {
        onItemDragListener = l
    }

    fun setOnItemSwipedListener(l: ((item: T, position: Int) -> Unit)?) {
        onItemSwipedListener = l
    }

    /**
     * Enabling throws IllegalStateException through error when no adapter, no layout manager or a
     * non-linear layout manager is set; disabling walks decorations from the highest index down
     * and calls d1 with the index of each SectionDecoration.
     */
    fun setSectionEnable(enable: Boolean) {
        if (enable) {
            val adapter = getAdapter() ?: error("Set adapter first")
            val layoutManager = this.layoutManager ?: error("Set layoutManager first")
            if (layoutManager is LinearLayoutManager) {
                // The orientation from o2() decides whether the decoration measures headers by
                // height or by width.
                val orientation = layoutManager.o2()
                val section = SectionDecoration(adapter, this, orientation)
                h(section)
            } else {
                error("$layoutManager is not a LinearLayoutManager")
            }
        } else {
            for (i in itemDecorationCount - 1 downTo 0) {
                val decor = getItemDecorationAt(i)
                if (decor is SectionDecoration<*>) {
                    d1(i)
                }
            }
        }
    }

    fun setSwipeEnable(enable: Boolean) {
        swipeEnabled = enable
        if (enable && dragCallback == null) {
            initItemTouchHelper()
        }
    }

    /**
     * Returns null both when no adapter is set and when the adapter is not a PagingAdapter; the
     * generic arguments are unchecked at runtime.
     */
    override fun getAdapter(): PagingAdapter<T, DataBindingRecyclerView.BindingViewHolder<T, ViewDataBinding>>? {
        @Suppress("UNCHECKED_CAST")
        return super.getAdapter() as? PagingAdapter<T, DataBindingRecyclerView.BindingViewHolder<T, ViewDataBinding>>
    }

    /**
     * Per-gesture state: the item and position captured when actionState becomes 2, and the last
     * target accepted by y, with -1 meaning unset; A reports and resets them.
     */
    private inner class DragCallback : ItemTouchHelper.Callback() {
        private var draggedItem: T? = null
        private var fromPosition: Int = -1
        private var toPosition: Int = -1

        override fun A(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.A(viewHolder, actionState)
            when (actionState) {
                // idle: the drag has ended
                0 -> {
                    // A pick-up and drop with no accepted move leaves toPosition at -1, so the
                    // listener hears nothing, while onItemDragEnd still runs on every return to
                    // state 0.
                    if (fromPosition > -1 && toPosition > -1) {
                        onItemDragListener?.invoke(draggedItem!!, fromPosition, toPosition)
                    }
                    draggedItem = null
                    fromPosition = -1
                    toPosition = -1
                    getAdapter()?.onItemDragEnd()

                }

                // dragging started
                2 -> {
                    // Read at pick-up, before any moveItem shifts positions; afterwards
                    // fromPosition stays fixed while toPosition follows each accepted move.
                    // Example: dragging from 2 past 3 to 4 reports (item, 2, 4).
                    fromPosition = viewHolder?.bindingAdapterPosition ?: -1
                    toPosition = -1
                    draggedItem = getAdapter()!!.getItemOrNull(fromPosition) as T
                }
            }
        }

        /**
         * Passes drag and swipe direction flags to t. A grid allows all four drag directions and
         * no swipe, a linear list drags along its scroll axis and swipes across it, and any other
         * layout manager gets 0; for a RecyclerView of another class the adapter checks are
         * skipped.
         */
        override fun k(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            val layoutManager = recyclerView.layoutManager
            if (layoutManager is GridLayoutManager) {
                val canFlag = if (recyclerView !is PagingDataBindingRecyclerView<*>
                    || recyclerView.getAdapter()?.canDrag(viewHolder.bindingAdapterPosition) == true
                ) {
                    ItemTouchHelper.UP or
                            ItemTouchHelper.DOWN or
                            ItemTouchHelper.LEFT or
                            ItemTouchHelper.RIGHT
                } else 0
                val swipeFlags = 0
                return ItemTouchHelper.Callback.t(canFlag, swipeFlags)
            }

            val orientation: Int
            if (layoutManager is LinearLayoutManager) {
                orientation = layoutManager.o2()
                val canFlag = if (recyclerView !is PagingDataBindingRecyclerView<*>
                    || recyclerView.getAdapter()?.canDrag(viewHolder.bindingAdapterPosition) == true
                ) {
                    when (orientation) {
                        LinearLayoutManager.HORIZONTAL -> ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                        LinearLayoutManager.VERTICAL -> ItemTouchHelper.UP or ItemTouchHelper.DOWN
                        else -> 0
                    }
                } else 0
                // canSwipe returning false, or no adapter, zeroes only the swipe flags and keeps
                // the drag flags computed above.
                if (
                    recyclerView is PagingDataBindingRecyclerView<*>
                    && recyclerView.getAdapter()?.canSwipe(viewHolder.bindingAdapterPosition) != true
                ) {
                    return ItemTouchHelper.Callback.t(canFlag, 0)
                }
                // Swipe runs across the scroll axis: a vertical list swipes LEFT or RIGHT, a
                // horizontal one UP or DOWN.
                val swipeFlags = when (orientation) {
                    LinearLayoutManager.HORIZONTAL -> ItemTouchHelper.UP or ItemTouchHelper.DOWN
                    LinearLayoutManager.VERTICAL -> ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                    else -> 0
                }
                return ItemTouchHelper.Callback.t(canFlag, swipeFlags)
            }
            return 0
        }

        override fun q(): Boolean {
            return swipeEnabled
        }

        override fun r(): Boolean {
            return dragEnabled
        }

        /**
         * The item is fetched before x0() runs and handed on with the position read on entry; with
         * no PagingAdapter nothing is reported.
         */
        override fun B(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            val position = viewHolder.bindingAdapterPosition
            getAdapter()?.let {
                val data = it.getItemOrNull(position)
                this@PagingDataBindingRecyclerView.x0()
                onItemSwipedListener?.invoke(data!!, position)
            }
        }

        override fun y(
            recyclerView: RecyclerView,
            srcViewHolder: RecyclerView.ViewHolder,
            targetViewHolder: RecyclerView.ViewHolder
        ): Boolean {
            // A rejected move returns before toPosition changes, so a rejected target is never
            // reported as the drop position.
            if (recyclerView is PagingDataBindingRecyclerView<*> && recyclerView.getAdapter()?.canMove(
                    srcViewHolder.bindingAdapterPosition,
                    targetViewHolder.bindingAdapterPosition
                ) != true
            ) return false
            toPosition = targetViewHolder.bindingAdapterPosition
            return getAdapter()?.let {
                // The adapter reorders its own data, then x0() runs on this view and true keeps
                // toPosition as the latest target.
                it.moveItem(srcViewHolder.bindingAdapterPosition, targetViewHolder.bindingAdapterPosition)
                this@PagingDataBindingRecyclerView.x0()
                true
            } ?: false
        }
    }

    /**
     * Keeps one inflated header binding per adapter position together with the item it was bound
     * to, so a changed item at that position gets a rebuilt header.
     */
    class SectionDecoration<T : DataBindingRecyclerView.BindingItem>(
        private val bindingAdapter: PagingAdapter<T, DataBindingRecyclerView.BindingViewHolder<T, ViewDataBinding>>,
        private val parent: RecyclerView,
        orientation: Int
    ) : SectionItemDecoration(orientation) {
        private val cache: SparseArray<ViewDataBinding> = SparseArray()
        /**
         * Compared by identity (===), so an equal but new item object still forces a fresh
         * inflate.
         */
        private val cachedItems: SparseArray<Any?> = SparseArray()
        private val inflater = LayoutInflater.from(parent.context)

        /**
         * Vertical headers take the list's exact measured width and any height, horizontal ones
         * the exact measured height and any width; the list's measured size is 0 before its first
         * measure.
         */
        private fun measureItem(v: View) {
            if (orientation == RecyclerView.VERTICAL) {
                v.measure(
                    View.MeasureSpec.makeMeasureSpec(parent.measuredWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
            } else {
                v.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(parent.measuredHeight, View.MeasureSpec.EXACTLY)
                )
            }
        }

        override fun getItemSize(position: Int): Int {
            // Headers are built per position and cached until the item at that position changes.
            // They are measured and laid out by hand so they can be drawn onto the canvas without
            // ever being attached.
            val size = cache.get(position)?.takeIf {
                // Example: a binding cached at position 5 for item A is reused while
                // getItemOrNull(5) still returns that same A; once position 5 holds B it is
                // rebuilt for B.
                cachedItems.get(position) === bindingAdapter.getItemOrNull(position)
            }?.run {
                if (orientation == RecyclerView.VERTICAL) root.measuredHeight else root.measuredWidth
            } ?: run {
                val item = bindingAdapter.getItemOrNull(position)
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    inflater,
                    unbox(item?.sectionLayoutId()),
                    parent,
                    false
                )
                binding.setVariable(unbox(item?.sectionVariableId()), item)
                binding.executePendingBindings()
                measureItem(binding.root)
                // Laying out at 0,0 with its own measured size gives the root bounds to draw with,
                // since it is never added to parent (attachToRoot is false).
                binding.root.layout(
                    0, 0, binding.root.measuredWidth,
                    binding.root.measuredHeight
                )
                cache.put(position, binding)
                cachedItems.put(position, item)
                binding
            }.run {
                if (orientation == RecyclerView.VERTICAL) root.measuredHeight else root.measuredWidth
            }

            return size
        }

        override fun isSectionStart(position: Int): Boolean {
            // Position 0 and a missing current item both start a section; otherwise the item is
            // checked against its predecessor with isSameSection.
            if (position == 0) return true
            val current = bindingAdapter.getItemOrNull(position)
            val pre = bindingAdapter.getItemOrNull(position - 1)
            return current?.run {
                !isSameSection(pre!!)
            } ?: true
        }

        override fun drawSection(
            position: Int,
            canvas: Canvas,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Draws the binding cached by getItemSize, so getItemSize must have run for this
            // position first.
            val binding = cache.get(position)
            binding.root.draw(canvas)
        }
    }
}
