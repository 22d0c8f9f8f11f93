/*
 * Drives the phone registration screen: the layout binds to RegisterViewModel for field values and
 * to this activity, through RegisterClickListener, for clicks. Register and verify-code taps check
 * input locally and toast the first failed check; otherwise they subscribe to the view model's Rx
 * call, tied to the activity lifecycle. onCreate wires the password-visibility observer and the
 * binding variables, and an SNS account passed in the intent prefills the view model. Errors from
 * either call go to ErrorHandler.
 */
package fm.qingting.live.page.register

import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import autodispose2.AutoDispose.autoDisposable
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import app.databinding.RegisterBindingBase
import app.util2.booleanOrFalse
import fm.qingting.live.R
import app.message2.SnsAccount
import app.navigation.Navigator
import app.util5.ErrorHandler
import app.util5.ToastHelper
import java.util.regex.Pattern
import javax.inject.Inject
import javax.inject.Named

class RegisterActivity : RegisterBaseActivity<RegisterBindingBase>(), RegisterClickListener {

    @Inject
    @field:Named("phonePattern")
    lateinit var phonePattern: Pattern

    @Inject
    @field:Named("passwordPattern")
    lateinit var passwordPattern: Pattern

    @Inject
    lateinit var toastMaker: ToastHelper

    @Inject
    lateinit var mActivityNavigator: Navigator

    @Inject
    lateinit var mErrorHandler: ErrorHandler

    private val viewModel: RegisterViewModel by viewModels()

    /**
     * Checks run in a fixed order and only the first failure is reported: agreement box, empty
     * phone, phone format, password format. The subscription uses the default lifecycle scope, so
     * a tap while resumed is disposed at ON_PAUSE.
     */
    override fun onClickRegister(view: View) {
        when {
            !binding.agreeCheck.isChecked -> toastMaker.show(getString(R.string.agreement_warning))
            viewModel.phone.value.isNullOrBlank() -> toastMaker.show(
                getString(R.string.error_cellphone_number_empty)
            )
            // The !! on phone is covered by the blank check just above.
            !phonePattern.matcher(viewModel.phone.value!!).matches() ->
                toastMaker.show(getString(R.string.error_cellphone_number_invalid))
            // Password has no blank check; this !! relies on the view model starting the value as
            // an empty string.
            !passwordPattern.matcher(viewModel.password.value!!).matches() ->
                toastMaker.show(getString(R.string.reset_pwd_page_set_pwd_invalid))
            else ->
                viewModel.register()
                    .to(
                        autoDisposable(
                            AndroidLifecycleScopeProvider.from(
                                this
                            )
                        )
                    )
                    .subscribe(
                        {
                            // On success the login screen opens and this activity finishes, so
                            // back does not return to registration.
                            mActivityNavigator.openLogin()
                            finish()
                        },
                        mErrorHandler::showDefaultError
                    )
        }
    }

    /**
     * Runs only the two phone checks; this send is disposed at ON_DESTROY instead, so a request in
     * flight survives pause.
     */
    override fun onClickVerifyCode(view: View) {
        when {
            viewModel.phone.value.isNullOrBlank() -> toastMaker.show(
                getString(R.string.error_cellphone_number_empty)
            )
            !phonePattern.matcher(viewModel.phone.value!!).matches() -> toastMaker.show(getString(R.string.error_cellphone_number_invalid))
            else ->
                @Suppress("CheckResult")
                viewModel.sendVerifyCode()
                    .to(
                        autoDisposable<Any>(
                            AndroidLifecycleScopeProvider.from(
                                this,
                                Lifecycle.Event.ON_DESTROY
                            )
                        )
                    )
                    .subscribe(
                        {},
                        mErrorHandler::showDefaultError
                    )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.passwordVisible.observe(this) {
            // A variation flag alone sets no input class, so TYPE_CLASS_TEXT is always added to
            // the visible or hidden password variation.
            binding.passwordInput.inputType = ((if (it) InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD else InputType.TYPE_TEXT_VARIATION_PASSWORD) or InputType.TYPE_CLASS_TEXT)
            // 切换输入类型后把光标放回末尾
            binding.passwordInput.setSelection(binding.passwordInput.text.length)
        }

        binding.viewModel = viewModel
        binding.handler = this
        // The extra is cast straight to SnsAccount, and the view model posts its nickname into the
        // nickname field.
        intent.getSerializableExtra("KEY_SNS_INFO")?.let {
            viewModel.setSnsAccount(it as SnsAccount)
        }
        this.templateBinding?.titleBar?.hideExtraView()
    }

    override fun onClickAgreement(view: View) {
        mActivityNavigator.openServiceTerms()
    }

    override fun onClickPrivacyAgreement(view: View) {
        mActivityNavigator.openDisclaimer()
    }

    override fun onClickShowPassword(view: View) {
        // A null state counts as hidden, so the first tap shows the password.
        viewModel.passwordVisible.value = !viewModel.passwordVisible.value.booleanOrFalse()
    }

    override fun onClickToLogin(view: View) = onBackPressed()

    override fun isLightStatusBar(): Boolean = true
    override fun getLayoutId() = R.layout.register

    companion object {
        const val MIN_PASSWORD_LENGTH = 8
    }
}
