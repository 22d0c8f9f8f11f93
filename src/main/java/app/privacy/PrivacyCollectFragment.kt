/*
 * Privacy entry screen whose layout binding receives a PrivacyCollectListener as its handler.
 * Open-page and close events go to the hosting PrivacyCollectActivity.
 */
package app.privacy

import android.os.Bundle
import android.view.View
import app.databinding.StatusBarBinding
import fm.qingting.live.R
import fm.qingting.live.page.privacy.PrivacyCollectActivity

class PrivacyCollectFragment : PrivacyBaseFragment<StatusBarBinding>() {
    private val pageListener = object : PrivacyCollectListener {
        // The safe cast means clicks do nothing if the host is any other activity.
        override fun onOpenPage(type: PrivacyPageType) {
            (activity as? PrivacyCollectActivity)?.showPage(type)
        }

        override fun onClose() {
            (activity as? PrivacyCollectActivity)?.finish()
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Set after super.onViewCreated, so the binding already exists.
        getBinding().setHandler(pageListener)
    }

    override fun getLayoutId(): Int {
        return R.layout.privacy_collect_fragment
    }
}
