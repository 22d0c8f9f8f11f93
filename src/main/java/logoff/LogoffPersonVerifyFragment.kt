/*
 * Runs the phone verification step of account closing: the layout gets the view model and shows
 * its masked phone number in mErrorText. mCodeHintText asks the view model to send a verify code.
 * mHintText submits the closing with the entered verifyCode and passes the integer result to the
 * hosting LogoffActivity as the next step. mTitleText returns to the home tab.
 */
package logoff

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import app.databinding.LogoffVerifyBinding2
import app.navigation.Navigator
import app.rx2.observeOnMain
import app.util5.ErrorHandler
import app.util5.ToastHelper
import autodispose2.autoDispose
import fm.qingting.live.R
import fm.qingting.live.page.logoff.LogoffActivity
import fm.qingting.live.page.logoff.viewmodel.LogoffPersonVerifyViewModel
import javax.inject.Inject

class LogoffPersonVerifyFragment : InjectedBindingPanelFragment<LogoffVerifyBinding2>(){

    @Inject
    lateinit var toastMaker : ToastHelper
    @Inject
    lateinit var errorHandler : ErrorHandler
    @Inject
    lateinit var activityNavigator: Navigator


    private val viewModel : LogoffPersonVerifyViewModel by viewModels()

    override fun getLayoutId(): Int {
        return R.layout.logoff_verify
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setViewModel(viewModel)
        binding.mErrorText.text = viewModel.getMaskedPhoneNumber()
        binding.mCodeHintText.setOnClickListener { onLogoffClick(it)  }
        binding.mTitleText.setOnClickListener { onBackClick(it)  }
        binding.mHintText.setOnClickListener { onSendCodeClick(it)  }
    }

    private fun onBackClick(view: View) {
        activityNavigator.openHomeTab(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    @SuppressLint("CheckResult")
    private fun onSendCodeClick(view: View) {
        val verifyCode = viewModel.verifyCode.value
        // A null or empty code shows a hint toast and sends nothing.
        if(verifyCode.isNullOrEmpty()){
            toastMaker.show(R.string.profile_logoff_hint)
            return
        }

        // The result is moved to the main thread because it changes the host's step, and the
        // subscription ends with the view.
        viewModel.submitLogoff()
            .observeOnMain()
            .autoDispose(autoDisposeView())
            .subscribe({
                onCodeResult(it)
            }, {
                errorHandler.showDefaultError(it)
            })

    }

    @SuppressLint("CheckResult")
    private fun onLogoffClick(view: View) {
        // This subscription has no main-thread switch and stays alive until ON_DESTROY, not just
        // until the view goes.
        viewModel.sendVerifyCode()
            .autoDispose(autoDisposeUntil(Lifecycle.Event.ON_DESTROY))
            .subscribe({
                onFinished()
            },{
                errorHandler.showDefaultError(it)
            })
    }

    private fun onCodeResult(it : Int) {
        (activity as? LogoffActivity)?.showStep(it)
    }

    private fun onFinished() {

    }
}
