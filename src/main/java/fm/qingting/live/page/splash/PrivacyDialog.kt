/*
 * Shows a full-width consent dialog that cannot be cancelled, with two tappable links in its body
 * text and two buttons for agree and disagree. Callers register four optional callbacks through
 * chained setters, and onCreate wires the buttons and links to them. Each callback is read only
 * when its click happens, so a setter called after show still takes effect. The back key, outside
 * touches and cancel are all blocked, so the dialog closes only through code a callback runs.
 */
package fm.qingting.live.page.splash

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.databinding.CardInfoBinding
import app.dialog.BaseBindingDialog
import fm.qingting.live.R

class PrivacyDialog(context: Context) : BaseBindingDialog<CardInfoBinding>(context) {
    /**
     * Each callback field stays null until its setter runs, and the ?.invoke() calls make an unset
     * callback do nothing.
     */
    private var onPrivacyLinkClick: (() -> Unit)? = null
    private var onUserAgreementClick: (() -> Unit)? = null
    private var onPositiveClick: (() -> Unit)? = null
    private var onNegativeClick: (() -> Unit)? = null
    override val layoutRes: Int get() {
        return R.layout.card_info
    }

    override val isCancelableByDefault: Boolean get() {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The changed attributes are passed back through setAttributes so the full-width,
        // content-height size takes effect.
        window?.attributes?.let{ it ->
            it.width = ViewGroup.LayoutParams.MATCH_PARENT;
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window?.setAttributes(it);
        }
        binding.btnAgree.setOnClickListener(View.OnClickListener({ it ->
            onPositiveClick?.invoke()
        }))
        binding.btnDisagree.setOnClickListener(View.OnClickListener({ it ->
            onNegativeClick?.invoke()
        }))
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // isBackKey returns true for both the down and up events of the back key, which consumes
        // them; other keys fall through to default handling.
        setOnKeyListener({ dialog, keyCode, event -> isBackKey(keyCode, event) })
        setupAgreementText()
    }

    private fun setupAgreementText() {
        val text = context.getString(R.string.agreement_text_placeholder);
        val spanText = SpannableString(text);
        // The offsets are fixed character indices into the string resource, so its text must keep
        // the link words at these places. The end index is exclusive, so 114 to 120 colors indices
        // 114 through 119.
        spanText.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.primary)), 114, 120, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanText.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.primary)), 121, 127, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanText.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                // Left empty so the link keeps the color span and gets no underline
            }
            override fun onClick(widget: View) {
                onPrivacyLinkClick?.invoke()
            }
        }, 114, 120, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanText.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                // Left empty so the link keeps the color span and gets no underline
            }
            override fun onClick(widget: View) {
                onUserAgreementClick?.invoke()
            }
        }, 121, 127, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not route taps to the ClickableSpan
        // onClick methods.
        binding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvContent.setText(spanText);
        // A transparent highlight keeps a tapped link from showing a background color.
        binding.tvContent.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Returns this so the setters can be chained ahead of show; passing null clears the callback.
     */
    fun setOnPositiveClick(listener: (() -> Unit)?): PrivacyDialog{
        onPositiveClick = listener
        return this
    }

    fun setOnNegativeClick(listener: (() -> Unit)?): PrivacyDialog{
        onNegativeClick = listener
        return this
    }

    fun setOnPrivacyPolicyClick(listener: (() -> Unit)?): PrivacyDialog{
        onPrivacyLinkClick = listener
        return this
    }

    fun setOnUserAgreementClick(listener: (() -> Unit)?): PrivacyDialog{
        onUserAgreementClick = listener
        return this
    }

    // Consumes the back key so the dialog cannot be dismissed with it
    private fun isBackKey(keyCode: Int, @Suppress("UNUSED_PARAMETER") event: KeyEvent?): Boolean {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return true
        }
        return false
    }

}
