/*
 * Binding adapter that, when enabled, attaches a one-shot TextWatcher to an EditText; false or
 * null attaches nothing.
 */
package app.binding.click

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import androidx.databinding.BindingAdapter

object EditTextBindings {

    /**
     * Moves the cursor to the end when the text changes from empty to non-empty.
     * The watcher removes itself after the first change that involves non-empty text.
     */
    @JvmStatic
    @BindingAdapter("autoSetCursorEnd")
    fun bindCursorToEnd(view: EditText, enable: Boolean?) {
        if (enable == true) {
            view.addTextChangedListener(object : TextWatcher {
                // Set before each change to whether the text was empty at that point, and cleared
                // once the cursor has been moved.
                private var wasEmpty = false

                override fun afterTextChanged(editable: Editable) {
                    // Runs after each change. When the text was not empty before the change, or
                    // the cursor was just moved, removal is posted so it happens after the current
                    // change's callbacks finish. A change from empty to empty keeps the watcher.
                    if (!wasEmpty) {
                        val watcher = this
                        view.apply {
                            post {
                                removeTextChangedListener(watcher)
                            }
                        }
                    }
                }

                override fun beforeTextChanged(
                    charSequence: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    wasEmpty = TextUtils.isEmpty(charSequence)
                }


                override fun onTextChanged(
                    charSequence: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    if (wasEmpty && !TextUtils.isEmpty(charSequence)) {
                        // Example: an empty field becomes "abc" by a paste, so the cursor goes to
                        // 3.
                        view.setSelection(charSequence.length)
                        wasEmpty = false
                    }
                }
            })
        }

    }

}
