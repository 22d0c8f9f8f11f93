/*
 * Full-screen dialog that shows a transparent WebView for a url stored in its arguments by
 * newInstance. onViewCreated wires the listeners and then calls reloadPage, which starts the
 * loading animation and loads the url. The page-finished listener reveals the WebView, and the
 * error listener shows the retry button, which calls reloadPage again. Taps on the root view or
 * the message text dismiss the dialog.
 */
package webdialog

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.databinding.LottieWebViewBinding
import app.device2.AppInfo
import app.dialog.BaseBindingDialogFragment
import fm.qingting.live.R

class WebDialogFragment : BaseBindingDialogFragment<LottieWebViewBinding>() {
    override fun getTheme(): Int {
        return R.style.Dialog
    }

    override val layoutRes: Int
        get() = R.layout.lottie_web_view

    private val binding get() = mBinding

    private fun reloadPage() {
        binding.loadingAnimation.visibility = View.VISIBLE
        binding.loadingAnimation.playAnimation()
        binding.actionButton.visibility = View.GONE
        // Without a url argument, the fallback string is passed to loadUrl as is.
        binding.webView.loadUrl(arguments?.getString("url") ?: "")
    }

    override fun onStart() {
        super.onStart()
        // Sized on each start, once the dialog window exists, to fill the screen in both
        // directions.
        dialog?.window?.let {
            val attributes = it.attributes
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
            it.attributes = attributes
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.actionButton.setOnClickListener {
            reloadPage()
        }
        binding.root.setOnClickListener {
            // dismissAllowingStateLoss keeps a tap after the state is saved from throwing.
            dismissAllowingStateLoss()
        }
        binding.messageText.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.webView.setBackgroundColor(Color.TRANSPARENT)
        binding.webView.settings.userAgentString = AppInfo.getInlineUserAgent(requireContext())
        // reloadPage never shows the WebView, so after an error it stays hidden until this
        // listener runs.
        binding.webView.setOnPageFinishedListener {
            binding.webView.visibility = View.VISIBLE
            binding.loadingAnimation.visibility = View.GONE
            binding.loadingAnimation.cancelAnimation()
            binding.actionButton.visibility = View.GONE
        }
        binding.webView.setOnReceivedErrorListener {
            binding.actionButton.visibility = View.VISIBLE
            binding.webView.visibility = View.GONE
            binding.loadingAnimation.visibility = View.GONE
            binding.loadingAnimation.cancelAnimation()
        }
        // Called after the listeners are set, so the first finish or error reaches them.
        reloadPage()
    }

    companion object {
        fun newInstance(url: String) = WebDialogFragment().apply {
            val bundle = Bundle()
            bundle.putString("url", url)
            arguments = bundle
        }
    }

}
