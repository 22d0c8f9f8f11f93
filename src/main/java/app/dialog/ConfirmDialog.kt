/*
 * Builds a confirm dialog whose buttons, theme, title, message and tracking data are set through
 * chained setters before it is shown. Button configs collect in a list, and onCreate turns each
 * one into an equally weighted TextView in the binding's container, styled by the theme for its
 * type. A click runs the config's listener, then cancels unless the config opts out. Buttons must
 * be added before onCreate runs, since the list is read only there. The title and message setters
 * write straight into the binding.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.R
import app.autotrack.AutoTrackData
import app.databinding.TextLinearBinding
import app.util5.ScreenMetrics
import exposure.PageExposureHelper

open class ConfirmDialog(context: Context) : BaseBindingDialog<TextLinearBinding>(context) {
    private var data: AutoTrackData? = null
    private var tag: PageExposureHelper? = null

    override val layoutRes: Int
        get() = R.layout.text_linear

    private val buttons: MutableList<ButtonConfig> = arrayListOf()
    /**
     * Picks the drawable and colour resources per button type; it stays ZHUBO unless setTheme
     * changes it.
     */
    private var theme: Theme = Theme.ZHUBO

    private var cancelable = true

    /**
     * Reports the flag set by setCancelable2, which starts as true.
     */
    override val isCancelableByDefault get() = cancelable
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val lp = window?.attributes
        lp?.width = ScreenMetrics.dpToPx(context, 270)
        lp?.height = LinearLayout.LayoutParams.WRAP_CONTENT
        window?.attributes = lp

        // Each button gets width 0 and weight 1, so the buttons split the container evenly, and
        // every button after the first gets a 15 dp left margin. For example, three buttons share
        // the width left over after two 15 dp gaps.
        for ((index, config) in buttons.withIndex()) {
            val button = TextView(context)
            button.text = config.text
            button.setTextColor(getButtonTextColor(config.type))
            button.setBackgroundResource(getButtonBgRes(config.type))
            // The size is applied in raw pixels from the dimension resource, so it is not scaled
            // again as sp.
            button.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                button.resources.getDimensionPixelSize(R.dimen.keyboard_textSize).toFloat()
            )
            button.gravity = Gravity.CENTER
            val params = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
            if (index != 0) {
                params.leftMargin = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    15f,
                    button.context.resources.displayMetrics
                ).toInt()
            }
            button.layoutParams = params
            button.setOnClickListener { onButtonClicked(config, it) }
            binding.container.addView(button)
        }
        // The exposure helper goes on the root view under a view-tag id, and the tracking data is
        // bound as the header; both stay null if setData was never called.
        binding.root.setTag(R.id.id_platform_view_tag, tag)
        binding.header = data
    }

    /**
     * Only DANGER picks the theme's danger resources and every other type uses the normal ones;
     * getButtonTextColor makes the same choice for colours.
     */
    private fun getButtonBgRes(type: ButtonConfig.ButtonType): Int {
        return when (type) {
            ButtonConfig.ButtonType.DANGER -> theme.dangerBtnBgRes
            else -> theme.btnBgRes
        }
    }

    private fun getButtonTextColor(type: ButtonConfig.ButtonType): Int {
        return when (type) {
            ButtonConfig.ButtonType.DANGER -> ContextCompat.getColor(context, theme.dangerBtnTxtColor)
            else -> ContextCompat.getColor(context, theme.btnTxtColor)
        }
    }

    /**
     * The listener runs before cancel, so it still sees the dialog open; with dismissOnClick false
     * the dialog stays up.
     */
    private fun onButtonClicked(config: ButtonConfig, view: View) {
        config.listener?.invoke()
        if (config.dismissOnClick)
            cancel()
    }

    fun setData(data: AutoTrackData, tag: PageExposureHelper?): ConfirmDialog {
        this.data = data
        this.tag = tag
        return this
    }

    fun setTheme(theme: Theme): ConfirmDialog {
        this.theme = theme
        return this
    }

    fun setTitleText(title: String): ConfirmDialog {
        binding.text = title
        return this
    }

    var titleText: String?
        get() = binding.text
        /**
         * A plain setter would compile to setTitleText(String) and clash on the JVM with the
         * chained function above, so it gets another name.
         */
        @JvmName("updateTitleText") set(value) { binding.text = value }

    fun setCancelable2(cancelable: Boolean): ConfirmDialog {
        this.cancelable = cancelable
        return this
    }

    /**
     * A normal-style button with the cancel string and no listener, so a click only cancels.
     */
    fun addCancelButton(): ConfirmDialog {
        val text = context.getString(R.string.cancel)
        buttons.add(ButtonConfig(text, ButtonConfig.ButtonType.NORMAL))
        return this
    }

    fun addCancelButton(listener: (() -> Unit)?, @StringRes btnResId: Int = R.string.cancel, dismissOnClick: Boolean = true): ConfirmDialog {
        val text = context.getString(btnResId)
        buttons.add(ButtonConfig(text, ButtonConfig.ButtonType.NORMAL, listener, dismissOnClick))
        return this
    }

    fun addConfirmButton(
        listener: (() -> Unit)?,
        type: ButtonConfig.ButtonType = ButtonConfig.ButtonType.NORMAL,
        @StringRes btnResId: Int = R.string.confirm,
        dismissOnClick: Boolean = true
    ): ConfirmDialog {
        val text = context.getString(btnResId)
        buttons.add(ButtonConfig(text, type, listener, dismissOnClick))
        return this
    }

    /** Same as addConfirmButton: the listener first, then the style and the text. */
    fun addButton(
        listener: (() -> Unit)?,
        type: ButtonConfig.ButtonType = ButtonConfig.ButtonType.NORMAL,
        @StringRes btnResId: Int = R.string.confirm
    ): ConfirmDialog = addConfirmButton(listener, type, btnResId)

    /** A normal-style button: the listener, the text and whether a click dismisses. */
    fun addButton(listener: (() -> Unit)?, @StringRes btnResId: Int, dismissOnClick: Boolean = true): ConfirmDialog =
        addCancelButton(listener, btnResId, dismissOnClick)

    fun addPositiveButton(listener: (() -> Unit)?, @StringRes btnResId: Int = R.string.confirm): ConfirmDialog =
        addConfirmButton(listener, ButtonConfig.ButtonType.NORMAL, btnResId)

    /**
     * Goes through addConfirmButton with the cancel text by default, so the button is styled by
     * type and always dismisses on click.
     */
    fun addNegativeButton(
        listener: (() -> Unit)?,
        type: ButtonConfig.ButtonType = ButtonConfig.ButtonType.NORMAL,
        @StringRes btnResId: Int = R.string.cancel
    ): ConfirmDialog = addConfirmButton(listener, type, btnResId)

    fun addTypedButton(
        listener: (() -> Unit)?,
        type: ButtonConfig.ButtonType,
        @StringRes btnResId: Int = R.string.confirm,
        dismissOnClick: Boolean = true
    ): ConfirmDialog = addConfirmButton(listener, type, btnResId, dismissOnClick)

    /**
     * getText keeps styling, but toString drops any spans before the text reaches the binding.
     */
    override fun setTitle(@StringRes titleId: Int) {
        binding.text = context.getText(titleId).toString()
    }

    fun setMessage(@StringRes messageId: Int): ConfirmDialog {
        binding.label = context.getString(messageId)
        return this
    }

    fun setMessage(msg: CharSequence): ConfirmDialog {
        binding.label = msg
        return this
    }

    /**
     * Each theme holds four resources: background and text colour for normal buttons, then the
     * same pair for DANGER buttons.
     */
    enum class Theme(
        @DrawableRes val btnBgRes: Int,
        @ColorRes val btnTxtColor: Int,
        @DrawableRes val dangerBtnBgRes: Int,
        @ColorRes val dangerBtnTxtColor: Int
    ) {
        ZHUBO(
            R.drawable.ic_button_border_disable,
            R.color.theme,
            R.drawable.ic_button_border_red,
            R.color.white
        ),
        LIVE(
            R.drawable.ic_button_border_white,
            R.color.live_button_text,
            R.drawable.ic_button_border_red_live,
            R.color.white
        )
    }

    /**
     * One button's text, style, optional click action and whether a click cancels the dialog; all
     * fields are read-only.
     */
    class ButtonConfig(
        val text: String,
        val type: ButtonType,
        val listener: (() -> Unit)? = null,
        val dismissOnClick: Boolean = true
    ) {

        enum class ButtonType {
            DANGER,
            NORMAL
        }
    }

}
