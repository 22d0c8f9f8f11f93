/*
 * Shows a bottom sheet that lists album entries, ends them with a placeholder row, and reports the
 * user's choice through one callback. setItems turns each AudioAlbumInfo into a ClassifyItem row.
 * It passes the list to the binding if the binding already exists. onCreate passes it again, so
 * items set before or after creation both reach the RecyclerView. Each handler action cancels the
 * sheet first. Selecting a row then passes that row's info, and clearing passes null. Plain
 * dismissal invokes nothing.
 */
package album.picker

import fm.qingting.live.R
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import app.bottomsheet.BaseBindingBottomSheet
import app.databinding.RecyclerBindingBase
import app.message2.AudioAlbumInfo
import fm.qingting.lib.view.DataBindingRecyclerView.BindingItem

class AlbumClassifyDialog constructor(context: Context) : BaseBindingBottomSheet<RecyclerBindingBase>(context) {
    private var listener: ((AudioAlbumInfo?) -> Unit)? = null
    private val itemListener = object : ClassifyListener {
        override fun onItemSelected(item: ClassifyItem) {
            cancel()
            listener?.invoke(item.info)
        }

        override fun onClearSelected(view: View) {
            cancel()
            listener?.invoke(null)
        }

        override fun onDismiss(view: View) {
            cancel()
        }

    }
    private val items = mutableListOf<BindingItem>()

    override fun getLayoutId(): Int {
        return  R.layout.simple_recycler
    }

    /**
     * There is no binding before onCreate, so the list is only kept here until onCreate binds it.
     */
    fun setItems(list: List<AudioAlbumInfo>) : AlbumClassifyDialog {
        items.clear()
        items.addAll(buildItems(list))
        if (hasBinding()) {
            mBinding.setItems(items)
        }
        return this
    }

    // A placeholder row always ends the list, even when it is empty.
    private fun buildItems(list: List<AudioAlbumInfo>): List<BindingItem> {
        if (list.isEmpty()) {
            return mutableListOf(PlaceholderItem())
        }
        val result = mutableListOf<BindingItem>()
        for (info in list) {
            result.add(ClassifyItem(info))
        }
        result.add(PlaceholderItem())
        return result
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout calls these three actions, and each one closes the sheet.
        mBinding.setHandler(itemListener)
        mBinding.setItems(items)
        // Uses the app's divider drawable when it resolves, and otherwise the default divider.
        val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(context, R.drawable.bg_for_divider)?.let {
            decoration.setDrawable(it)
        }
        mBinding.recyclerView.addItemDecoration(decoration)
    }

    fun setListener(listener: (AudioAlbumInfo?) -> Unit) : AlbumClassifyDialog {
        this.listener = listener
        return this
    }

    interface ClassifyListener {
        fun onItemSelected(item: ClassifyItem)
        fun onClearSelected(view: View)
        fun onDismiss(view: View)
    }
}
