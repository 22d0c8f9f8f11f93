/*
 * A bottom sheet lists a label's tags as selectable items in a two-column grid and reports the
 * chosen tag id through a callback. setLabelItem stores the items, title and callback that
 * onCreate later binds, so it must run before the sheet is created. Choosing an item or closing
 * dismisses the sheet.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import app.createprogram.label.LabelPickFragment
import fm.qingting.live.R
import app.databinding.RecyclerListBinding
import app.bottomsheet.BaseBindingBottomSheet
import app.ui.recycler.RecyclerBinder
import fm.qingting.live.page.createprogram.LabelItem

class LabelPickerDialog2(context: Context) : BaseBindingBottomSheet<RecyclerListBinding>(context) {

    private var onLabelSelected: ((String?) -> Unit)? = null

    private var labels: List<LabelItem>? = null

    private var aggregationTitle: String? = null

    private val listener = object : Listener {
        override fun onLabelChanged(labelItem: LabelItem?) {
            // A null item passes null to the callback. The sheet closes whether or not a callback
            // was set.
            onLabelSelected?.invoke(labelItem?.label?.id)
            dismiss()
        }

        override fun onClose() {
            dismiss()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.recycler_list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(true)
        RecyclerBinder.bind(mBinding.recyclerView, labels)
        mBinding.setHandler(listener)
        // A missing aggregation title shows as empty text rather than null.
        mBinding.setTitle(aggregationTitle ?: "")
        mBinding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        mBinding.recyclerView.isNestedScrollingEnabled = false
    }

    fun setLabelItem(labelItem: LabelItem, onLabelSelected: ((String?) -> Unit)?): LabelPickerDialog2 {
        // Each tag becomes a fresh item, and only the tag whose id equals the parent's tagId
        // starts selected. A null tags list leaves labels null.
        labels = labelItem.label.tags?.map {
            LabelItem(it.copy(true)).apply {
                selectedState.set(labelItem.tagId == it.id)
                titleState.set(it.title)
                tagId = it.id
            }
        }
        aggregationTitle = labelItem.label.aggregationTitle
        this.onLabelSelected = onLabelSelected
        return this
    }

    interface Listener : LabelPickFragment.LabelChangeListener {
        fun onClose()
    }
}
