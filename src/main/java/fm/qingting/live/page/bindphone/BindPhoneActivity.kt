/*
 * Screen for binding a phone number to the current user. Both the verify-code and bind actions
 * first check that the phone is non-blank and matches the injected pattern, toasting the matching
 * message otherwise. Area code choice comes from pickAreaCode in a coroutine, and other clicks
 * open login, terms or disclaimer pages through the Navigator. A successful bind closes the
 * activity.
 */
package fm.qingting.live.page.bindphone

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.BindPhoneBinding
import fm.qingting.live.R
import java.util.regex.Pattern
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.launch
import app.navigation.Navigator
import app.media.pickAreaCode
import app.util5.ErrorHandler
import app.util5.ToastHelper
import app.util5.UserManager

@AndroidEntryPoint
class BindPhoneActivity : BindPhoneBaseActivity<BindPhoneBinding>(), BindPhoneClickHandler {
    @Inject
    lateinit var userManager: UserManager

    @Inject
    lateinit var mActivityNavigator: Navigator

    private val viewModel: BindPhoneViewModel by viewModels()

    @Inject
    lateinit var mErrorHandler: ErrorHandler

    @Inject
    lateinit var toastMaker: ToastHelper

    @Inject
    @field:Named("phonePattern")
    lateinit var phonePattern: Pattern

    override fun getLayoutId() = R.layout.bind_phone

    override fun isLightStatusBar() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.presenter = this
        // Safe calls here, unlike the non-null assertion style elsewhere, skip hiding when the
        // template binding or title bar is absent.
        templateBinding?.titleBar?.hideExtraView()
    }

    override fun onClickAreaCode(view: View) {
        // A null result from pickAreaCode ends the coroutine without changing the selection.
        lifecycleScope.launch {
            viewModel.selectAreaCode(pickAreaCode(this@BindPhoneActivity) ?: return@launch)
        }
    }

    override fun onClickVerifyCode(view: View) {
        // Blankness is checked first so the pattern is never run on a null or empty phone.
        if (viewModel.phone.value.isNullOrBlank()) {
            toastMaker.show3(getString(R.string.error_cellphone_number_empty))
        } else if (!phonePattern.matcher(viewModel.phone.value!!).matches()) {
            toastMaker.show3(getString(R.string.error_cellphone_number_invalid))
        } else {
            // Disposal is pinned to ON_DESTROY, so the request survives pause and stop; the
            // success callback ignores the result.
            viewModel.requestVerifyCode()
                .to(
                    AutoDispose.autoDisposable<Any>(
                        AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)
                    )
                )
                .subscribe({ }, mErrorHandler::showDefaultError)
        }
    }

    override fun onClickBind(view: View) {
        if (viewModel.phone.value.isNullOrBlank()) {
            toastMaker.show3(getString(R.string.error_cellphone_number_empty))
            return
        }
        if (!phonePattern.matcher(viewModel.phone.value!!).matches()) {
            toastMaker.show3(getString(R.string.error_cellphone_number_invalid))
            return
        }
        // The verify code itself is not checked here; any server error goes to the error handler
        // and the page stays open.
        viewModel.submitBinding()
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe({ finish() }, mErrorHandler::showDefaultError)
    }

    override fun onClickToLogin(view: View) {
        mActivityNavigator.openLogin()
    }

    override fun onClickAgreement(view: View) {
        mActivityNavigator.openServiceTerms()
    }

    override fun onClickPrivacyAgreement(view: View) {
        mActivityNavigator.openDisclaimer()
    }

}
