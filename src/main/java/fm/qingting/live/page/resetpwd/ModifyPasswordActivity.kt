/*
 * Screen for changing the current password. The layout binds to ModifyPasswordViewModel, and the
 * submit button runs that view model's checks and request. On success it toasts a hint and goes
 * back; on failure it shows the error through the error handler.
 */
package fm.qingting.live.page.resetpwd

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import app.util5.ErrorHandler
import app.util5.ToastHelper
import app.databinding.ModifyPasswordBinding
import fm.qingting.live.R
import javax.inject.Inject

class ModifyPasswordActivity : ModifyPasswordActivityHiltBase<ModifyPasswordBinding>() {
    private val viewModel: ModifyPasswordViewModel by viewModels()

    /**
     * dagger.Lazy defers creating each helper until get() is first called, which here happens only
     * when a result arrives.
     */
    @Inject
    internal lateinit var errorHandler: dagger.Lazy<ErrorHandler>

    @Inject
    internal lateinit var toastMaker: dagger.Lazy<ToastHelper>



    override fun getTitleText(): String
        = getString(R.string.modify_pwd_page_title)


    override fun getLayoutId(): Int
        = R.layout.modify_password

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.submitButton.setOnClickListener { this.onSubmit(it) }
    }

    /**
     * AutoDispose ties the subscription to this activity's lifecycle, so a result arriving after
     * the screen is gone is dropped instead of calling back into it.
     */
    private fun onSubmit(view: View) {
        viewModel.modifyPassword()
            .to(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this)))
            .subscribe({ this.onPasswordChanged() }, { this.onPasswordChangeError(it) })
    }

    private fun onPasswordChanged() {
        toastMaker.get().showResource(R.string.reset_password_password_reset_hint)
        onBackPressed()
    }

    private fun onPasswordChangeError(throwable: Throwable) {
        errorHandler.get().showDefaultError(throwable)
    }

}
