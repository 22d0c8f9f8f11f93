/*
 * Wraps a LabelData group as a data-bound list row. Its selection, displayed title and chosen
 * child tag id are mutable state that EditLabelViewModel rewrites. Two rows count as the same item
 * when their label titles match, and their content counts as the same when their label ids match.
 */
package fm.qingting.live.page.createprogram

import androidx.databinding.ObservableField
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView
import fm.qingting.live.db.albumdraft.LabelData

class LabelItem(val label: LabelData) : DataBindingRecyclerView.RecyclerItem() {
    // 当前标签作为新条目插入时置为 true
    var checked = false

    // 是否选中
    val selectedState = ObservableField<Boolean>(false)

    // 显示的标题：有聚合标题时为聚合标题，否则为第一个子标签的标题
    val titleState = ObservableField<String>()

    // 选中的子标签 id
    var tagId: String? = null

    /**
     * An empty aggregation title counts as absent. The title then falls back to the first tag's
     * title, and a null tag list or title gives an empty string.
     */
    init {
        if (!label.aggregationTitle.isNullOrEmpty()) {
            titleState.set(label.aggregationTitle)
        } else {
            titleState.set(label.tags?.get(0)?.title ?: "")
        }
    }

    override fun isItemSame(newItem: DataBindingRecyclerView.RecyclerItem): Boolean {
        return newItem is LabelItem && label.title == newItem.label.title
    }

    override fun isContentSame(newItem: DataBindingRecyclerView.RecyclerItem): Boolean {
        return newItem is LabelItem && label.id == newItem.label.id
    }

    override fun getVariableId(): Int {
        return 64
    }

    override fun getHandlerId(): Int {
        return 50
    }

    override fun getLayoutId(): Int {
        return 2131493095
    }
}
