/*
 * A full-screen dialog anchored to the bottom asks the user to enable push notifications. Its
 * layout is bound to a SettingsCallback. Close logs a click and dismisses. Agree opens the system
 * notification settings for this app, or the app details page below Android 8.0, then logs and
 * dismisses. setHelper and setOpenFrom must be chained before the dialog is created, because
 * onCreate reads the exposure helper and source string only once.
 */
package app.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.WindowManager
import app.R
import app.databinding.TwoTextImageBinding
import app.logger.Logger2
import exposure.PageExposureHelper

class PushAuthDialog(context: Context) : BaseBindingDialog<TwoTextImageBinding>(context) {
    enum class OpenSource(val value: String) {
        OPEN_FROM_HOME("home_page"),
        OPEN_FROM_MESSAGE_CENTER("message_center")
    }

    /**
     * This defaults to the message-center source when setOpenFrom is never called.
     */
    private var openFrom = OpenSource.OPEN_FROM_MESSAGE_CENTER.value
    private var helper: PageExposureHelper? = null

    override val layoutRes: Int get() {
        return R.layout.two_text_image
    }

    /**
     * The back key logs the same event as the close button, so both exits count alike.
     */
    override fun onBackPressed() {
        Logger2.action("push_auth_popup_close_click")
        dismiss()
    }

    /**
     * The callback is built at construction with this dialog, so either button can dismiss it.
     */
    private val callback = SettingsCallback(context, this)

    interface Callback2 {
        fun onCloseClick()
        fun onAgreeClick()
    }

    class SettingsCallback(private val context: Context, private val dialog: PushAuthDialog) : Callback2 {
        override fun onCloseClick() {
            Logger2.action("push_auth_popup_close_click")
            dialog.dismiss()
        }

        override fun onAgreeClick() {
            // Android 8.0 and above get the per-app notification settings screen. Older versions
            // fall back to the generic application details page.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val intent = Intent()
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                intent.putExtra("android.provider.extra.CHANNEL_ID", context.applicationInfo.uid)
                context.startActivity(intent)
            } else { // if lower than 8.0
                val uri = Uri.parse("package:${context.packageName}")
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
                context.startActivity(intent)
            }
            Logger2.action("push_auth_popup_agree_click")
            dialog.dismiss()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clearing the decor padding and using MATCH_PARENT lets the layout fill the entire
        // window.
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
            gravity = Gravity.BOTTOM
            window?.attributes = this
        }
        binding.header = callback
        // The helper is attached as a tag on the root view under the exposure key. It stays null
        // unless setHelper ran before onCreate.
        binding.root.setTag(R.id.qtExposeHelper, helper)

        // The layout receives the source value string, such as "home_page", not the enum itself.
        binding.text = openFrom
    }

    fun setHelper(helper: PageExposureHelper): PushAuthDialog {
        this.helper = helper
        return this
    }
    fun setOpenFrom(openFrom: OpenSource): PushAuthDialog {
        this.openFrom = openFrom.value
        return this
    }
}
