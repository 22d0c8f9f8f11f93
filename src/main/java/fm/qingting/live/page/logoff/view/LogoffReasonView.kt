/*
 * Builds a vertical list of check boxes from the given reasons, followed by one text field.
 * Ticking or unticking any box reports the reason and its new state. A box for the other reason
 * also shows or hides the field, and the field reports its text on every change.
 */
package fm.qingting.live.page.logoff.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import app.message2.LogoffReason

/**
 * The list of logoff reasons: one check box a reason, and a text field for the "other" reason
 * that shows while that reason is ticked.
 */
class LogoffReasonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun bind(
        items: List<LogoffReason>,
        onToggle: (LogoffReason, Boolean) -> Unit,
        onOtherContent: (String) -> Unit
    ) {
        // Clears the previous boxes and field, so a second bind replaces the list instead of
        // adding to it.
        removeAllViews()
        val otherInput = EditText(context).apply {
            visibility = View.GONE
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    onOtherContent(s?.toString().orEmpty())
                }
            })
        }
        // If several reasons count as other, each of them toggles the same field, and unticking
        // any one of them hides it.
        items.forEach { reason ->
            addView(CheckBox(context).apply {
                text = reason.desc.orEmpty()
                setOnCheckedChangeListener { _, isChecked ->
                    if (reason.isOtherReason()) {
                        otherInput.visibility = if (isChecked) View.VISIBLE else View.GONE
                    }
                    onToggle(reason, isChecked)
                }
            })
        }
        // Added last, so the field sits below every check box.
        addView(otherInput)
    }
}
