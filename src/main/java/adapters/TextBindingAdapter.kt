package adapters

import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.TextViewBindingAdapter

/**
 * The text bindings of the layouts: one-way text, and the watcher and getter of two-way bound
 * text. The work is the data-binding library's TextView adapter.
 */
object TextBindingAdapter {

    /**
     * Text equal to the shown one is not set again, so an edit being typed keeps its cursor.
     */
    @JvmStatic
    @BindingAdapter("android:text")
    fun setText(view: TextView, text: CharSequence?) {
        TextViewBindingAdapter.setText(view, text)
    }

    @JvmStatic
    @InverseBindingAdapter(attribute = "android:text", event = "android:textAttrChanged")
    fun getTextString(view: TextView): String = TextViewBindingAdapter.getTextString(view)

    @JvmStatic
    fun getText(view: TextView): String = getTextString(view)

    /**
     * textAttrChanged hears every change of the text; the watcher set before by this adapter is
     * removed first.
     */
    @JvmStatic
    @BindingAdapter(
        value = ["android:beforeTextChanged", "android:onTextChanged", "android:afterTextChanged", "android:textAttrChanged"],
        requireAll = false
    )
    fun setTextWatcher(
        view: TextView,
        before: TextViewBindingAdapter.BeforeTextChanged?,
        on: TextViewBindingAdapter.OnTextChanged?,
        after: TextViewBindingAdapter.AfterTextChanged?,
        textAttrChanged: InverseBindingListener?
    ) {
        TextViewBindingAdapter.setTextWatcher(view, before, on, after, textAttrChanged)
    }
}
