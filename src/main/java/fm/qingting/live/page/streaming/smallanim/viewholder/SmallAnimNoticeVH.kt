/*
 * Binds a notice item. It tints a background and formats the notice into a string resource. When
 * rules are present, the text is decorated with them through RichTextBuilder; otherwise it is set
 * as plain text.
 */
package fm.qingting.live.page.streaming.smallanim.viewholder

import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import androidx.core.content.ContextCompat
import app.live.smallanim.SmallAnimItem
import app.databinding.ImageTextBinding2
import db.RichTextBuilder

class SmallAnimNoticeVH(private val mBinding: ImageTextBinding2) : SmallAnimBaseVH(mBinding) {
    override fun bindTo(item: SmallAnimItem, i: Any?) {
        super.bindTo(item, i)
        val gradientDrawable = ContextCompat.getDrawable(itemView.context, 2131230845)?.mutate() as GradientDrawable
        gradientDrawable.setColor(item.level)
        itemView.background = gradientDrawable

        val notice = item.messageData.data?.notice
        val text = itemView.context.getString(2131755444, notice)
        // isNullOrEmpty covers a null data, a null rules value and an empty rules value alike.
        if (!item.messageData.data?.rules.isNullOrEmpty()) {
            val builder = SpannableStringBuilder()
            RichTextBuilder.createMedalBuilder(itemView.context, builder, false)
                    .appendDecorated(text, if (item.messageData != null) item.messageData.data?.rules else null, false, ContextCompat.getColor(itemView.context, 2131099859), null)
            mBinding.textView.text = builder
            // LinkMovementMethod lets any clickable spans in the decorated text receive taps.
            mBinding.textView.movementMethod = LinkMovementMethod.getInstance()
        } else {
            mBinding.textView.text = text
        }
    }
}
