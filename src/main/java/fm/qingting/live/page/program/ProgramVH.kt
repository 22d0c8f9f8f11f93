/*
 * Binds one published program row: it sets the item and optional click handler as layout
 * variables, then fills the tag label from the transcode status. A processing or failed status
 * shows red status text. Any other status shows the duration in gray.
 */
package fm.qingting.live.page.program

import androidx.core.content.ContextCompat
import app.databinding.ProgramBinding
import fm.qingting.lib.view.DataBindingRecyclerView
import fm.qingting.live.R
import app.util3.TimeUtils
import app.util5.DateUtils

class ProgramVH(binding: ProgramBinding) : DataBindingRecyclerView.ViewHolder<ProgramItem, ProgramBinding>(binding) {
    override fun bindTo(item: ProgramItem, handler: Any?) {
        binding.setVariable(item.getDataVariable(), item)
        handler?.let {
            binding.setVariable(item.getHandlerVariable(), it)
        }
        // The constant is on the left so a null `transStatus` falls through to the duration
        // branch.
        if (TRANS_PROCESSING == item.dataInfo.transStatus) {
            binding.tagText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.red))
            binding.tagText.text = binding.root.context.resources.getString(R.string.transcoding)
        } else if (TRANS_FAILED == item.dataInfo.transStatus) {
            binding.tagText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.red))
            binding.tagText.text = binding.root.context.resources.getString(R.string.transcoding_failed)
        } else {
            binding.tagText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.gray_white))
            // Duration is in seconds and is truncated before scaling: 125.7 becomes 125, giving
            // 125000 ms; a null duration shows as zero.
            val ms = (item.dataInfo.duration ?: 0.0).toInt() * 1000
            binding.tagText.text = String.format(binding.root.context.resources.getString(R.string.audio_list_time), DateUtils.formatMillis(ms.toLong()))
        }

        // Applies the bound variables now instead of on the next frame, so recycled rows do not
        // briefly show old data.
        binding.executePendingBindings()
    }

    companion object {
        const val TRANS_PROCESSING = "PROCESSING"
        const val TRANS_FAILED = "FAILED"
    }
}
