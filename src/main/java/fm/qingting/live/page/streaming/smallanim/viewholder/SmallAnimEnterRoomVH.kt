/*
 * Binds an enter-room item. It gives the text view a level-tinted background, then builds a rich
 * line of user medals, the user's name in the item's level color and the surrounding string
 * resources. The text is assembled asynchronously through an RxJava subscription held in
 * mDisposable, and each new bind disposes that subscription first.
 */
package fm.qingting.live.page.streaming.smallanim.viewholder

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import app.live.smallanim.SmallAnimItem
import app.databinding.SingleTextBinding
import db.RichTextBuilder
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import util.NumberUtils

class SmallAnimEnterRoomVH(private val mBinding: SingleTextBinding) : SmallAnimBaseVH(mBinding) {
    private var mDisposable: Disposable? = null

    override fun bindTo(item: SmallAnimItem, i: Any?) {
        super.bindTo(item, i)
        // Disposing keeps a result from an earlier bind from landing on this recycled holder after
        // it has moved on to another item.
        if (mDisposable != null) {
            mDisposable!!.dispose()
        }
        // mutate gives this holder its own drawable state, so setColor does not recolor other
        // views that load the same resource.
        val gradientDrawable = ContextCompat.getDrawable(itemView.context, 2131230844)!!.mutate() as GradientDrawable
        gradientDrawable.setColor(item.level)
        mBinding.text.background = gradientDrawable
        val user = item.messageData.user
        // With no user, no subscription is made and the view keeps whatever text it last showed.
        if (user != null) {
            val builder = RichTextBuilder.createMedalBuilder(itemView.context, isSimple = false)
            val levelBuilder = builder.appendStyled(itemView.context.getString(2131755448))
                    .appendStyled(" ")
                    .appendShortUserMedals(user.nobilityLevel, NumberUtils.toInt(user.level), imgHeight = itemView.context.resources.getDimensionPixelSize(2131165412))

            // A null name becomes an empty string, so only the surrounding text and medals appear.
            val name: String = user.name ?: ""
            levelBuilder.appendStyled(name, ForegroundColorSpan(Color.parseColor(item.userLevelColor))).appendStyled(" ")
                    .appendStyled(itemView.context.getString(2131755423))

            // The rich text is built asynchronously and applied on the main thread. On error the
            // text is cleared.
            mDisposable = builder.build()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ builder1 -> mBinding.text.text = builder1 }, { mBinding.text.text = "" })
        }


    }
}
