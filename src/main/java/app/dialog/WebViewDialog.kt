/*
 * Shows a full-screen dialog that loads a URL into the binding's web view, shows the page title
 * the view reports and passes the user's choice back as a Boolean. setUrl must come before the
 * dialog is created, because onCreate loads the URL only once.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.R
import app.databinding.WebViewBinding

class WebViewDialog(context: Context) : BaseBindingDialog<WebViewBinding>(context) {

    override val layoutRes: Int
        get() = R.layout.web_view

    private var resultListener: ((Boolean) -> Unit)? = null

    fun setResultListener(listener: (Boolean) -> Unit): WebViewDialog {
        resultListener = listener

        return this
    }

    private var url = ""

    fun setUrl(url: String): WebViewDialog {
        this.url = url

        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        binding.handler = buttonListener
        binding.webView.setOnReceivedTitleListener {
            binding.title = it
        }
        binding.webView.loadUrl(url)
    }

    /**
     * Both buttons dismiss first, then pass true for positive and false for negative; closing the
     * dialog any other way calls no listener from this class.
     */
    private val buttonListener = object : ButtonClickListener {
        override fun onNegativeClick(view: View) {
            dismiss()
            resultListener?.invoke(false)
        }

        override fun onPositiveClick(view: View) {
            dismiss()
            resultListener?.invoke(true)
        }
    }

    interface ButtonClickListener {

        fun onNegativeClick(view: View)

        fun onPositiveClick(view: View)
    }

}
