/*
 * Screen for resetting a forgotten password by phone. The layout binds to ResetPasswordViewModel
 * and calls back into this activity as ResetPasswordClickHandler. The phone number is validated
 * before the view model checks the phone, and phone and password are validated before the reset
 * runs behind a blocking dialog that closes on either result. The screen also toggles password
 * visibility, picks an area code and makes the tail of the hint text a link.
 */
package fm.qingting.live.page.resetpwd

import android.os.Bundle
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import app.util5.ErrorHandler
import app.util5.ToastHelper
import app.databinding.ResetPasswordBinding
import app.dialog.BlockingBindingDialog
import app.util2.booleanOrFalse
import fm.qingting.live.R
import java.util.regex.Pattern
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.launch
import app.navigation.Navigator
import app.media.pickAreaCode
import app.rx2.subscribeIoObserveMain

class ResetPasswordActivity : ResetPasswordActivityHiltBase<ResetPasswordBinding>(),
    ResetPasswordClickHandler {

    /**
     * The two Pattern bindings are told apart only by their names. The phone pattern is checked
     * here before any request is made.
     */
    @Inject
    @field:Named("phonePattern")
    internal lateinit var phonePattern: Pattern

    @Inject
    @field:Named("passwordPattern")
    internal lateinit var passwordPattern: Pattern


    private val viewModel: ResetPasswordViewModel by viewModels()

    /**
     * The blocking dialog is created on first use, which is when a reset starts.
     */
    @Inject
    internal lateinit var loadingDialog: dagger.Lazy<BlockingBindingDialog>

    @Inject
    internal lateinit var toastMaker: ToastHelper

    @Inject
    internal lateinit var mErrorHandler: ErrorHandler

    @Inject
    internal lateinit var activityNavigator: Navigator


    override fun isLightStatusBar(): Boolean
        = true

    override fun getLayoutId(): Int
        = R.layout.reset_password


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // passwordVisible holds whether the password is shown as plain text;
        // onClickShowPassword flips it.
        viewModel.passwordVisible.observe(this) { visible -> updatePasswordVisibility(visible) }

        binding.viewModel = viewModel
        binding.presenter = this

        val viewToSet = binding.contactText
        val spannableString = SpannableString(getText(R.string.reset_password_hint))
        // The last four characters of the hint act as a link to customer support
        val start = binding.contactText.getText().length - 4
        val end = binding.contactText.getText().length
        val span = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(this@ResetPasswordActivity, R.color.colorAccent)
                ds.isUnderlineText = true
            }

            override fun onClick(widget: View) {
                onClickContact(widget)
            }
        }
        spannableString.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        viewToSet.text = spannableString
        // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpan, so
        // onClickContact would never run.
        binding.contactText.movementMethod = LinkMovementMethod.getInstance()
        // templateBinding may be null, in which case hiding the title bar's extra view is skipped.
        templateBinding?.titleBar?.hideExtraView()
    }

    override fun onClickAreaCode(view: View) {
        // The picker suspends inside lifecycleScope, so it is cancelled if the activity is
        // destroyed. A null result leaves the current area code unchanged.
        lifecycleScope.launch {
            viewModel.areaCode.value = pickAreaCode(this@ResetPasswordActivity) ?: return@launch
        }
    }

    fun onClickContact(view: View) {
        activityNavigator.startUdeskChat()
    }

    /**
     * The blank check runs before the pattern check, so an empty number shows the "empty" message
     * rather than the "invalid" one. Only a number that passes both reaches checkPhone, and that
     * subscription is disposed at ON_DESTROY.
     */
    override fun onClickVerifyCode(view: View) {
        if (viewModel.phone.value.isNullOrBlank()) {
            toastMaker.showText(getString(R.string.error_cellphone_number_empty))
        } else if (!phonePattern.matcher(viewModel.phone.value ?: "").matches()) {
            toastMaker.showText(getString(R.string.error_cellphone_number_invalid))
        } else {
            viewModel.checkPhone().subscribeIoObserveMain()
                .to(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(
                    { this.onVerifyCodeSent() },
                    mErrorHandler::showDefaultError)
        }
    }

    private fun onVerifyCodeSent() {}

    override fun onClickShowPassword(view: View) {
        viewModel.passwordVisible.value = !viewModel.passwordVisible.value.booleanOrFalse()
    }

    /**
     * Example: visible true gives TYPE_CLASS_TEXT or TYPE_TEXT_VARIATION_VISIBLE_PASSWORD; false
     * gives the masked variation. The selection is then placed at the end of the text, so the
     * cursor sits after the last character.
     */
    private fun updatePasswordVisibility(passwordVisible: Boolean) {
        val show = binding.show
        show.inputType = InputType.TYPE_CLASS_TEXT or if (passwordVisible)
            InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        else
            InputType.TYPE_TEXT_VARIATION_PASSWORD
        binding.show.setSelection(binding.show.text.length)
    }

    /**
     * Each failed check shows its own message and returns before the dialog appears, so the dialog
     * is shown only when the reset request is actually made.
     */
    override fun onClickFinish(view: View) {
        this.hideKeyboard()
        if (viewModel.phone.value.isNullOrBlank()) {
            toastMaker.showText(getString(R.string.error_cellphone_number_empty))
            return
        } else if (!phonePattern.matcher(viewModel.phone.value!!).matches()) {
            toastMaker.showText(getString(R.string.error_cellphone_number_invalid))
            return
        } else if (!passwordPattern.matcher(viewModel.password.value!!).matches()) {
            toastMaker.showText(getString(R.string.reset_pwd_page_set_pwd_invalid))
            return
        }
        loadingDialog.get().show()
        viewModel.resetPasswordByPhone()
            .subscribeIoObserveMain()
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe({ onResetSuccess(it) }, { onResetError(it) })
    }

    /**
     * The dialog has to be dismissed on both outcomes. The response map is not read; success
     * simply closes the screen.
     */
    private fun onResetSuccess(map: Map<*, *>) {
        loadingDialog.get().dismiss()
        finish()
    }

    private fun onResetError(throwable: Throwable) {
        loadingDialog.get().dismiss()
        mErrorHandler.showDefaultError(throwable)
    }

}
