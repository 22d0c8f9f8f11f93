/*
 * Shows a dialog whose bound title is a version string and whose positive button sends the user to
 * an app market. Call setVersion before the dialog is created, because onCreate copies the version
 * into the binding only once. The positive click finds an installed market package, hands its name
 * to the navigator, then cancels. The negative click only cancels.
 */
package app.dialog

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import app.R
import app.databinding.TitleTextBinding
import app.navigation.Navigator

class AppStoreDialog(context: Context, private val mActivityNavigator: Navigator) : BaseBindingDialog<TitleTextBinding>(context) {

    companion object {
        private val marketPackages = listOf(
            "com.tencent.android.qqdownloader",
            "com.oppo.market", "com.bbk.appstore",
            "com.xiaomi.market", "com.qihoo.appstore",
            "com.sogou.appmall"
        )
    }

    private var version = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.item = clickListener
        binding.title = version
    }

    override val layoutRes: Int
        get() = R.layout.title_text

    fun setVersion(version: String): AppStoreDialog {
        this.version = version
        return this
    }

    private val clickListener = object : ButtonListener {
        override fun onPositiveClick(view: View) {
            openAppStore()
            cancel()
        }

        override fun onNegativeClick(view: View) {
            cancel()
        }
    }

    /**
     * If none of the listed packages is installed, nothing opens, but the positive click still
     * cancels the dialog.
     */
    private fun openAppStore() {
        val packageManager = context.packageManager
        // lastOrNull() takes the final installed package in list order.
        marketPackages.lastOrNull { isPackageInstalled(it, packageManager) }
            ?.also { mActivityNavigator.openAppMarket(it) }
    }

    /**
     * The package info is never used; a NameNotFoundException is what marks the package as absent.
     */
    private fun isPackageInstalled(packageName: String, packageManager: PackageManager): Boolean {
        return try {
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    interface ButtonListener {
        fun onNegativeClick(view: View)

        fun onPositiveClick(view: View)
    }
}
