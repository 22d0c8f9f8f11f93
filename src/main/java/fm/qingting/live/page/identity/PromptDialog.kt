/*
 * Shows a bottom sheet with a title and message in the identity_input layout. Its binding gets a
 * listener that cancels the sheet. The text is read only in onCreate, so the chainable setters
 * must run before the sheet is shown.
 */
package fm.qingting.live.page.identity

import android.content.Context
import android.os.Bundle
import app.bottomsheet.BaseBindingBottomSheet
import app.databinding.IdentityInputBinding
import fm.qingting.live.R

class PromptDialog(context: Context) :
    BaseBindingBottomSheet<IdentityInputBinding>(context) {

    private var titleResId: Int = 0

    private var title: String? = null

    private var messageResId: Int = 0

    private var message: String? = null

    override fun getLayoutId() = R.layout.identity_input

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.listener = cancelListener
        // A message string, if set, takes precedence over the resource id. With neither set, the
        // id stays 0 and the content is an empty string.
        mBinding.content = message ?: if (messageResId != 0) context.getString(messageResId) else ""
        mBinding.title = title ?: if (titleResId != 0) context.getString(titleResId) else ""
    }

    fun setTitleResId(resId: Int?): PromptDialog {
        // Passing null resets the id to 0, which onCreate treats as having no title.
        titleResId = resId ?: 0
        return this
    }

    fun setMessageResId(resId: Int?): PromptDialog {
        messageResId = resId ?: 0
        return this
    }

    private val cancelListener = object : OnCancelListener {
        override fun onCancel() {
            cancel()
        }
    }

    interface OnCancelListener {
        fun onCancel()
    }
}
