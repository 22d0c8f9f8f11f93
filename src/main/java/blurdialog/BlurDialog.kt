/*
 * Shows a full-screen bottom-bar dialog with a blurred background. Its confirm and cancel actions
 * close the dialog and then notify an optional listener. Two overlay views show only when the
 * injected HostConfig reports isPodHostingEnabled.
 */
package blurdialog

import android.os.Bundle
import android.view.View
import app.R
import app.databinding.BottomBarBinding
import app.util5.BlurHelper
import app.util5.HostConfig
import javax.inject.Inject

class BlurDialog : BaseBindingDialog<BottomBarBinding>() {

    /**
     * Must be injected before onViewCreated runs, or reading this lateinit field throws.
     */
    @Inject
    lateinit var globalConfigManager: HostConfig

    /**
     * When this is null, the dialog still closes on either action but reports to no one.
     */
    var listener: ActionCallback? = null

    interface ActionCallback {
        fun onConfirm()
        fun onCancel()
    }

    override fun getLayoutId(): Int = R.layout.bottom_bar

    override fun isFullScreen(): Boolean = true

    override fun getTheme() = R.style.NoTitleDialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding calls this adapter, never the listener directly. Each action dismisses
        // first, with state loss allowed so it does not fail after state is saved, and only then
        // forwards to the listener.
        mBinding.setBarState(object : ActionCallback {
            override fun onConfirm() {
                dismissAllowingStateLoss()
                listener?.onConfirm()
            }

            override fun onCancel() {
                dismissAllowingStateLoss()
                listener?.onCancel()
            }
        })
        // The blur needs the host activity, so it is skipped when the dialog is not attached.
        activity?.let { activity ->
            BlurHelper.applyBlur(mBinding.bottomBlur, activity)
        }
        mBinding.shadowView.visibility = if (globalConfigManager.isPodHostingEnabled()) View.VISIBLE else View.GONE
        mBinding.badgeText.visibility = if (globalConfigManager.isPodHostingEnabled()) View.VISIBLE else View.GONE
    }

}
