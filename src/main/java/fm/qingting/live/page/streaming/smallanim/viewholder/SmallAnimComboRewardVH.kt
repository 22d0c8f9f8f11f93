/*
 * Binds a combo reward item. It tints a mutated background with the item's level color, shows the
 * count in a ComboTextView and replays the burst animation only when the message changes.
 */
package fm.qingting.live.page.streaming.smallanim.viewholder

import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import app.live.smallanim.SmallAnimItem
import app.databinding.ComboBinding
import util.NumberUtils

class SmallAnimComboRewardVH(private val mBinding: ComboBinding) : SmallAnimBaseVH(mBinding) {
    private var mPreItem: SmallAnimItem? = null

    override fun bindTo(item: SmallAnimItem, i: Any?) {
        super.bindTo(item, i)
        val data = item.messageData.data
        val gradientDrawable = ContextCompat.getDrawable(itemView.context, 2131230844)?.mutate() as GradientDrawable
        gradientDrawable.setColor(item.level)
        itemView.background = gradientDrawable
        // The count prefers comboAmount, then amount, then 0. For example, comboAmount 0 with
        // amount 5 shows "x5".
        val number = NumberUtils.toInt(if (null == data) {
            null
        } else {
            if (data.comboAmount != 0) {
                data.comboAmount
            } else {
                if (data.amount != 0) {
                    data.amount
                } else 0
            }
        })
        mBinding.comboText.setText("$number")
        // Restarts the burst on this holder's first bind, or when messageData differs by equals
        // from the previous item's. Rebinding the same message only updates the text.
        if (mPreItem == null || (mPreItem != null && mPreItem!!.messageData != null && !mPreItem!!.messageData.equals(item.messageData))) {
            mBinding.comboText.startAnimation()
        }
        mPreItem = item
    }

}
