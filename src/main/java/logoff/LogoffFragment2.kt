/*
 * Shows the logoff agreement step as a dialog whose layout calls back into a LogoffActions
 * listener for confirming, going home and opening the contract. Confirming moves the host activity
 * to its verify step only while the agree box is ticked. Each change to that box is copied into
 * the binding.
 */
package logoff

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.databinding.CheckBoxScrollBinding
import fm.qingting.live.R
import fm.qingting.live.page.logoff.LogoffActivity
import javax.inject.Inject
import app.navigation.Navigator
import webdialog.WebDialogFragment

class LogoffFragment2 : InjectedBindingDialogFragment<CheckBoxScrollBinding>() {

    override fun getLayoutId(): Int
        = R.layout.check_box_scroll

    interface LogoffActions {

        fun onConfirm()

        fun onBackToHome()

        fun onShowContract()
    }

    private val listener : LogoffActions = object : LogoffActions {

        override fun onConfirm() {
            // Confirm does nothing unless the box is ticked; if the host is not a LogoffActivity
            // the as? cast gives null and the call is skipped.
            if (binding.agreeCheckBox.isChecked) {
                (activity as? LogoffActivity)?.showVerifyStep()
            }
        }

        override fun onBackToHome() {
            // FLAG_ACTIVITY_CLEAR_TOP clears activities stacked above an existing home screen.
            activityNavigator.openHomeTab(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        override fun onShowContract() {
            // Shown through childFragmentManager so the contract dialog is owned by this fragment.
            WebDialogFragment.newInstance("https://contract.example/contract/62ba69273d17b510a92230af/index.html").show(childFragmentManager)
        }
    }

    @Inject
    lateinit var activityNavigator: Navigator

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setInfo(listener)
        // Keeps the binding's checked value in step with the box so the layout can react to it.
        binding.agreeCheckBox.setOnCheckedChangeListener { _, isChecked ->
            binding.setChecked(isChecked)
        }
    }
}
