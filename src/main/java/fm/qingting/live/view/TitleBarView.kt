/*
 * A title bar that inflates its own data-bound layout as a child and lets callers set the title,
 * left and right icons, right text, colours and listeners. One handler object is given to both the
 * binding and the right icon. At click time it calls whichever left or right lambda is stored, so
 * listeners can be swapped at any time, and clicks do nothing while none is set. The right icon
 * and the right text share the same right lambda, so the last one set wins. On construction, the
 * status bar spacer in the layout is sized to the platform status bar height.
 */
package fm.qingting.live.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.databinding.TitleBarBinding5
import app.util2.booleanOrFalse
import fm.qingting.live.R

class TitleBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    interface TitleBarClickListener {
        fun onRightClick(text: View)
        fun onLeftClick(image: View)
    }

    private val binding: TitleBarBinding5
    /**
     * Reads the lambda fields when a click arrives rather than copying them, which is why later
     * setter calls take effect without rebinding.
     */
    private val clickListener: TitleBarClickListener
    private var leftClickListener: ((View) -> Unit)? = null
    private var rightClickListener: ((View) -> Unit)? = null

    init {
        binding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_title_bar, this, true)
        clickListener = object : TitleBarClickListener {
            override fun onRightClick(text: View) {
                rightClickListener?.invoke(text)
            }

            override fun onLeftClick(image: View) {
                leftClickListener?.invoke(image)
            }
        }
        binding.titleBarHandler = clickListener
        applyStatusBarHeight()
    }

    private fun applyStatusBarHeight() {
        val resourceId =
            context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // The platform dimen is looked up by name. An id of 0 means it was not found, and a found
        // value of 0 is treated the same way; both fall back to R.dimen.dp_25.
        var statusBarHeight = if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
        if (statusBarHeight == 0) {
            statusBarHeight = context.resources.getDimensionPixelOffset(R.dimen.dp_25)
        }
        binding.statusBarView.let {
            // The cast requires the spacer to sit in a LinearLayout. The params are changed in
            // place without setLayoutParams, which works because this runs during construction,
            // before the first layout.
            val lp = it.layoutParams as LinearLayout.LayoutParams
            lp.height = statusBarHeight
        }
    }

    fun setLeftIcon(@DrawableRes icon: Int, listener: (View) -> Unit) {
        binding.backIcon.visibility = View.VISIBLE
        binding.backIcon.setImageResource(icon)
        leftClickListener = listener
    }

    fun setRightIcon(@DrawableRes icon: Int, listener: (View) -> Unit) {
        binding.moreIcon.setImageResource(icon)
        // The click goes through the shared handler, so it calls the same right lambda as the
        // right text.
        binding.moreIcon.setOnClickListener { clickListener.onRightClick(it) }
        rightClickListener = listener
    }

    /**
     * A second icon left of the right one, in the right container, with its own listener.
     */
    fun setSecondRightIcon(@DrawableRes icon: Int, listener: (View) -> Unit) {
        val view = android.widget.ImageView(context)
        view.setImageResource(icon)
        view.setOnClickListener(listener)
        // Clearing the container first makes repeated calls replace the icon instead of adding
        // more. This listener is set directly and is not the shared right lambda.
        binding.rightContainer.removeAllViews()
        binding.rightContainer.addView(view)
    }

    fun setRightTextWithListener(rightTxt: String, listener: (View) -> Unit) {
        // Empty text hides the label and leaves the stored right lambda untouched.
        if (TextUtils.isEmpty(rightTxt)) {
            binding.subtitleText.visibility = View.GONE
        } else {
            binding.subtitleText.visibility = View.VISIBLE
            binding.subtitleText.text = rightTxt
            rightClickListener = listener
        }
    }

    fun setRightTextColor(@ColorRes color: Int, ignoreReplace: Boolean = false) {
        // A colour state list keeps per-state colours such as pressed or disabled; otherwise one
        // colour is applied to every state.
        if (ignoreReplace) {
            binding.subtitleText.setTextColor(ContextCompat.getColorStateList(context, color))
        } else {
            binding.subtitleText.setTextColor(ContextCompat.getColor(context, color))
        }
    }

    fun setDisableRightLayout(disable: Boolean?) {
        binding.showBack = disable.booleanOrFalse
        // Applies the showBack change now instead of on the next frame.
        binding.executePendingBindings()
    }

    fun setLeftTxt(leftTxt: String) {
        if (TextUtils.isEmpty(leftTxt)) {
            binding.titleText.visibility = View.GONE
        } else {
            binding.titleText.visibility = View.VISIBLE
            binding.titleText.text = leftTxt
        }
    }

    fun setRightText(rightTxt: String?) {
        // Null changes nothing, while an empty string still shows the label, unlike in
        // setRightTextWithListener.
        rightTxt?.let {
            binding.subtitleText.visibility = View.VISIBLE
            binding.subtitleText.text = it
        }
    }

    fun setTitle(title: String?) {
        title?.let { binding.actionText.text = it }
    }

    /**
     * Tints the back and more icons with the given colour.
     */
    fun setIconColor(@ColorRes color: Int) {
        val tint = ContextCompat.getColor(context, color)
        binding.backIcon.setColorFilter(tint)
        binding.moreIcon.setColorFilter(tint)
    }

    fun setTitleTxtColor(@ColorRes color: Int) {
        binding.actionText.setTextColor(ContextCompat.getColor(context, color))
    }

    fun setTitleContent(view: View) {
        // Each call appends another view to rightLayout, and earlier ones stay.
        binding.actionText.visibility = View.GONE
        binding.rightLayout.addView(view)
    }

    fun hideExtraView() {
        binding.dividerView.visibility = View.GONE
    }

    fun hideLeftIcon() {
        binding.backIcon.visibility = View.GONE
    }

    fun hideRightText() {
        binding.subtitleText.visibility = View.GONE
    }

    /** Plain bar for a transparent background: no divider, no right text or icon. */
    fun clear() {
        hideExtraView()
        hideRightText()
        // Only the image is cleared; the icon's click listener remains.
        binding.moreIcon.setImageDrawable(null)
    }

    fun showExtraView() {
        binding.dividerView.visibility = View.VISIBLE
    }

    fun setBackground(@DrawableRes backgroundRes: Int) {
        // Takes a resource id, so it is an overload beside View.setBackground(Drawable), and it
        // paints only leftLayout, not this view.
        binding.leftLayout.setBackgroundResource(backgroundRes)
    }

    fun setLeftOnClickListener(listener: (View) -> Unit) {
        this.leftClickListener = listener
    }

    fun setRightTextListener(listener: (View) -> Unit) {
        // This is the same lambda the right icon uses.
        this.rightClickListener = listener
    }

}
