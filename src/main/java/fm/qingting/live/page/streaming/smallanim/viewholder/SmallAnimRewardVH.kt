/*
 * Binds a plain reward item. It tints a mutated background with the level color and shows the
 * reward count in subtitleText, without any animation.
 */
package fm.qingting.live.page.streaming.smallanim.viewholder

import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import app.live.smallanim.SmallAnimItem
import app.databinding.ImageTextBinding3
import util.NumberUtils

class SmallAnimRewardVH(private val mBinding: ImageTextBinding3) : SmallAnimBaseVH(mBinding) {
    override fun bindTo(item: SmallAnimItem, i: Any?) {
        super.bindTo(item, i)
        val data = item.messageData.data
        val gradientDrawable = ContextCompat.getDrawable(itemView.context, 2131230844)?.mutate() as GradientDrawable
        gradientDrawable.setColor(item.level)
        itemView.background = gradientDrawable
        // Uses the same choice as the combo holder: comboAmount if nonzero, else amount, else 0.
        // For example, comboAmount 3 shows 3 whatever amount is.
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
        mBinding.subtitleText.setText("$number")
    }
}
