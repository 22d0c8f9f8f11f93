/*
 * Shows the social-account binding screen, where the user can bind, unbind or start account
 * log-off. A row tap reaches onSnsItemClick. A bound row asks for confirmation and then calls
 * unbindSns. An empty row runs the base class's authorize and passes its response to bind. In
 * onCreate, rows are built before bindings are loaded, and every network chain is tied to the
 * lifecycle through AutoDispose and reports failures through the error handler.
 */
package fm.qingting.live.page.snsbind

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import app.share.PlatformMapper as SnsConverter
import app.databinding.SnsBindBinding
import app.dialog.ConfirmDialog
import fm.qingting.live.R
import fm.qingting.live.api.common.ApiResponseException
import app.navigation.Navigator
import app.rx2.observeOnMain
import app.util5.ErrorHandler
import javax.inject.Inject
import javax.inject.Provider

class SnsBindActivity : BaseSnsBindActivity<SnsBindBinding>(), SnsItemClickListener {

  @Inject
  lateinit var mErrorHandler: ErrorHandler

  @Inject
  lateinit var alertDialogProvider: Provider<ConfirmDialog>

  @Inject
  lateinit var activityNavigator: Navigator

  private val mViewModel by viewModels<SnsBindViewModel>()


  override fun getLayoutId(): Int {
    return R.layout.sns_bind
  }

  override fun getTitleText(): String {
    return getString(R.string.setting_page_item_bind_title)
  }

  override fun onSnsItemClick(snsBindItem: SnsBindItem) {
    // A non-null account means the row is already bound, so the tap offers unbinding; otherwise it
    // starts binding.
    if (snsBindItem.accountState.get() !== null) {
      alertDialogProvider
          .get()
          .setTitleText(getString(R.string.sns_bind_page_unbind_dialog_title))
          .addCancelButton()
          .addTypedButton(
              {
                // The account is read again when the user confirms, because a bindings refresh may
                // have cleared it while the dialog was open; with no account nothing is sent.
                val account = snsBindItem.accountState.get()
                if (account !== null)
                  mViewModel
                      .unbindSns(account)
                      .to(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this)))
                      .subscribe(
                          { toastMaker.get().show3(getString(R.string.sns_bind_page_unbind_success)) },
                          mErrorHandler::showDefaultError
                      )
              },
              ConfirmDialog.ButtonConfig.ButtonType.DANGER,
              R.string.sns_bind_page_unbind_dialog_confirm
          )
          .show()
    } else {
      // This chain is scoped to ON_DESTROY rather than the provider's default, which for a
      // subscription made while resumed ends at ON_PAUSE. An error from authorization skips bind
      // and goes to the error handler.
      authorize(SnsConverter.toPlatform(snsBindItem.id))
          .flatMap { response -> mViewModel.bind(response).toMaybe() }
          .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
          .subscribe(
              { toastMaker.get().show3(getString(R.string.sns_bind_page_bind_success)) },
              mErrorHandler::showDefaultError
          )
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding.viewModel = mViewModel
    binding.presenter = this
    // templateBinding comes from the base class and must be non-null here; the title bar's
    // right-hand text starts the log-off check.
    templateBinding!!.titleBar.setRightTextWithListener(getString(R.string.setting_page_log_off)) {
      showLoading()
      // The view model returns this Single without a thread switch, so it is moved to the main
      // thread here before the UI is touched; loading is hidden on both outcomes.
      mViewModel.checkLogoffIdentity()
          .observeOnMain()
          .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
          .subscribe({
            hideLoading()
            activityNavigator.openLogoff()
          }, { throwable ->
            hideLoading()
            // This code means the account must pass identity verification before logging off.
            if (throwable is ApiResponseException && throwable.code == 310001) {
              alertDialogProvider.get()
                  .setTitleText(getString(R.string.logoff_un_identity_hint_title))
                  .setMessage(R.string.account_logoff_alert_idcard)
                  .addButton({}, R.string.action_cancel)
                  .addTypedButton({
                    activityNavigator.openIdentityPage()
                  }, ConfirmDialog.ButtonConfig.ButtonType.DANGER, R.string.action_ok)
                  .show()
            } else {
              mErrorHandler.showDefaultError(throwable)
            }
          })
    }
    with(mViewModel) {
      // Rows must exist before getBindings, because applying bindings dereferences the row list
      // with value!!; the keys of qtSnsServiceMap decide which rows appear.
      buildBindItems(qtSnsServiceMap.keys)
      getBindings()
          .doOnSubscribe { showLoading() }
          .to(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this@SnsBindActivity)))
          .subscribe({ hideLoading() }, { error ->
            mErrorHandler.showDefaultError(error)
            hideLoading()
          })
    }

  }
}
