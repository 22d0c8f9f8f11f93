/*
 * Shows three remote icons on one text line by building rich text and setting it as this view's
 * text once it is emitted. Each showIcons call disposes the previous build before starting a new
 * one, and detaching from the window disposes the current one. Because of this, an older build
 * cannot overwrite newer text, and none runs after the view leaves the window. The companion's
 * bindIcons just forwards to showIcons.
 */
package fm.qingting.lib.zhibo.view.user

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import io.reactivex.rxjava3.disposables.Disposable
import fm.qingting.lib.zhibo.R
import richtext.RichTextBuilder

class UserIconsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var disposable:Disposable?=null

    init {
        // Removes font padding so the icon images are centered vertically without extra space
        // above or below.
        includeFontPadding = false
        setLineSpacing(0F, 0f)
        this.gravity= Gravity.CENTER_VERTICAL
    }

    fun showIcons(userIcon: String?, levelIcon: String?, privilageIcon: String?) {
        // Cancels a build still running from an earlier call.
        disposable?.dispose()
        val height = context.resources.getDimensionPixelSize(R.dimen.metal_icon_default_height)
        // The level icon is 4/3 the height of the others, with integer division; for example, a
        // base of 18px gives 24px and 10px gives 13px. Errors go to EmptyErrorConsumer and
        // completion to EmptyAction, so neither produces any effect.
        disposable = RichTextBuilder.create(context)
            .appendImage(levelIcon, Int.MIN_VALUE, height * 4 / 3)
            .appendStyled(" ")
            .appendImage(privilageIcon, Int.MIN_VALUE, height)
            .appendStyled(" ")
            .appendImage(userIcon, Int.MIN_VALUE, height)
            .appendStyled(" ")
            .build()
            .doOnNext { text = it }
            .ignoreElements()?.subscribe(EmptyAction, EmptyErrorConsumer)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposable?.dispose()
    }

    companion object {
        @JvmStatic
        fun bindIcons(view: UserIconsView, userIcon: String?, levelIcon: String?, privilageIcon: String?) {
            view.showIcons(userIcon, levelIcon, privilageIcon)
        }
    }
}
