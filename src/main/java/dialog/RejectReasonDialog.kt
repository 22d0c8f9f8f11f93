/*
 * Dialog that shows the rejection text and images of a HistoryItem, with the images in a
 * three-column grid. displayHelper is lateinit and read in onCreate, so it must be assigned before
 * the dialog is created. setReason is optional: without it only the empty grid and the close
 * handler are set up. Each image entry is wrapped as a GuildTextIdentity and handed to
 * RecyclerBinder, and the grid is hidden when there are none.
 */
package dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.R
import app.databinding.RecyclerBaseBinding
import app.dialog.BaseBindingDialog
import app.model.HistoryItem
import app.ui.recycler.RecyclerBinder
import app.util5.ScreenMetrics
import fm.qingting.live.page.guild.GuildTextIdentity
import grid.GridSpacingItemDecoration

/**
 * @Description 拒绝原因
 */
class RejectReasonDialog(context: Context) : BaseBindingDialog<RecyclerBaseBinding>(context) {

    override val layoutRes: Int
        get() = R.layout.recycler_base

    lateinit var displayHelper: ScreenMetrics
    private var reason: HistoryItem? = null
    private val dismissListener = object : CloseListener {

        override fun onClose() {
            dismiss()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.model = dismissListener
        binding.rejectImgRc.layoutManager = GridLayoutManager(context, 3)
        // The span count matches the grid's 3 columns, and the spacing is 4 dp converted to
        // pixels.
        binding.rejectImgRc.addItemDecoration(GridSpacingItemDecoration(3, displayHelper.dpToPx(4)))
        binding.rejectImgRc.isNestedScrollingEnabled = false
        reason?.run {
            binding.countText.text = rejectReason ?: ""
            val items = mutableListOf<GuildTextIdentity>()
            rejectImgs?.forEach {
                items.add(GuildTextIdentity(it))
            }
            // Covers both a null rejectImgs and an empty list.
            if (items.isEmpty()) {
                binding.rejectImgRc.visibility = View.GONE
            } else {
                RecyclerBinder.bind(binding.rejectImgRc, items)
            }
        }
        setCanceledOnTouchOutside(true)
    }

    /**
     * Returns this for chaining, for example RejectReasonDialog(ctx).setReason(item).show().
     */
    fun setReason(reason: HistoryItem): RejectReasonDialog {
        this.reason = reason
        return this
    }

    interface CloseListener {
        fun onClose()
    }

}
