/*
 * Runs the login screen by binding LoginViewModel and a LoginActions handler into the layout,
 * whose views call the handler. A login tap first requires the agreement checkbox, then subscribes
 * to the view model's login request with AutoDispose tied to this activity. A correct response
 * hands the session to UserManager, opens home and finishes the activity, while anything else
 * becomes either a toast or the error handler's default message. onCreate also builds the
 * agreement line with two clickable spans that open the service terms and disclaimer pages. The
 * podcaster entry tries a deep link, then the store page, then a toast.
 */
package fm.qingting.live.page.login

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import app.databinding.LoginBinding
import fm.qingting.live.R
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.launch
import app.media.pickAreaCode
import app.message2.LoginResponse
import app.navigation.Navigator
import app.util5.ErrorHandler
import app.util5.ScreenMetrics
import app.util5.ToastHelper as ToastMaker
import app.util5.UserManager

class LoginActivity : LoginBaseActivity<LoginBinding>() {

    override fun getLayoutId(): Int
        = R.layout.login

    override fun isLightStatusBar(): Boolean
        = true

    override fun isPlainLayout(): Boolean
        = true

    /**
     * A Provider, so a ToastHelper instance is obtained through get() at each toast rather than
     * held by the activity.
     */
    @Inject
    lateinit var toastMaker: Provider<ToastMaker>

    @Inject
    lateinit var mActivityNavigator: Navigator

    @Inject
    lateinit var userManager: UserManager

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var loginConfig: ScreenMetrics

    private val viewModel: LoginViewModel by viewModels()

    /**
     * The layout reaches this object through binding.handler; its two agreement methods are
     * outside LoginActions and are reached only from the spans built in onCreate.
     */
    private val clickHandler = object : LoginActions {

        override fun onClickLogin() {
            // The agreement is checked here and not in loginEnabled, so a tap with the box
            // unchecked shows the toast and sends no request.
            if (!binding.agreementCheckBox.isChecked) {
                toastMaker.get().show(R.string.agree_podcaster_agreement_first)
                return
            }
            // AutoDispose disposes the subscription at the lifecycle event matching the one it was
            // made in, so a late response is not passed to handleLoginResult on an ended screen.
            viewModel.requestLogin()
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this@LoginActivity)))
                .subscribe({ handleLoginResult(it) }, { handleLoginError(it) })
        }

        override fun onClickRegister() {
            mActivityNavigator.openResetPassword()
        }

        override fun onClickAreaCode() {
            // pickAreaCode suspends until a choice is made; a null result ends the coroutine
            // without touching the area code, and lifecycleScope cancels the wait if the activity
            // is destroyed.
            lifecycleScope.launch {
                viewModel.setAreaCode(pickAreaCode(this@LoginActivity) ?: return@launch)
            }
        }

        override fun onClickPodcasterEntry() {
            try {
                // Deep link into the app's webview route, with the page to show carried in the url
                // query parameter.
                val reuri = Uri.Builder().scheme("fmradio").authority("app.fmradio.example")
                    .appendPath("webview")
                    .appendQueryParameter("url", "https://m-zhibo.fmradio.example/podcaster/front")
                    .build()
                val intent = Intent(Intent.ACTION_VIEW, reuri)
                startActivity(intent)
            } catch (ex: ActivityNotFoundException) {
                // No app handles the deep link, so open the app's store page instead
                try {
                    val uri1 = Uri.parse("market://details?id=com.example.fmradio")
                    val intent = Intent(Intent.ACTION_VIEW, uri1)
                    startActivity(intent)
                } catch (e1: ActivityNotFoundException) {
                    // Reached only when neither the deep link nor the store page has a handler.
                    toastMaker.get().show("应用商店不存在")
                }

            }
        }

        fun onClickPrivacyAgreement() {
            mActivityNavigator.openDisclaimer()
        }

        fun onClickPodcasterAgreement() {
            mActivityNavigator.openServiceTerms()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any stored session is cleared each time this screen is created, so login always starts
        // from a logged-out state.
        userManager.logout()
        binding.viewModel = viewModel
        binding.handler = clickHandler
        val highlightColor = ContextCompat.getColor(this, R.color.color_input_text)
        val hint = getString(R.string.login_page_read_agreement)
        val reg = getString(R.string.podcaster_agreement)
        val sdp = getString(R.string.privacy_agreement)
        val builder = SpannableStringBuilder()
        // The line is the hint followed directly by the two agreement names; each span covers only
        // its appended name, e.g. with a 10-character hint and 4-character name the first span
        // covers 10 to 14.
        builder.append(hint)
        builder.append(reg, object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = highlightColor
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                clickHandler.onClickPodcasterAgreement()
            }
        }, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.append(sdp, object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = highlightColor
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                clickHandler.onClickPrivacyAgreement()
            }
        }, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.titleText.text = builder
        // Without LinkMovementMethod, taps on the ClickableSpans would not reach their onClick
        // methods.
        binding.titleText.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun handleLoginResult(loginResponse: LoginResponse) {
        // A response that arrives but is not correct is handled like an error with no Throwable.
        if (loginResponse.isCorrect()) {
            userManager.onLogin(loginResponse)
            mActivityNavigator.openHome()
            finish()
        } else {
            handleLoginError(null)
        }

    }


    private fun handleLoginError(e: Throwable?) {
        // A null error means the server answered but rejected the login, so a generic failure
        // toast is shown; a Throwable goes to the shared error handler.
        if (e == null) {
            toastMaker.get().show(R.string.api_fail, Toast.LENGTH_SHORT)
        } else {
            errorHandler.showDefaultError(e)
        }
    }

    interface LoginActions {
        fun onClickLogin()
        fun onClickRegister()
        fun onClickAreaCode()
        fun onClickPodcasterEntry()
    }
}
