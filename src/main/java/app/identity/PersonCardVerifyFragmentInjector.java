/*
 * Assigns dependencies to fields of a PersonVerifyFragment2, one static method per field, each a
 * plain assignment with no checks. The menu and help dialog arrive as Providers that the fragment
 * queries on demand; the other two dialogs arrive as dagger.Lazy values.
 */
package app.identity;

import app.bottomsheet.ActionSheet;
import app.util5.ErrorHandler;
import app.dialog.BlockingBindingDialog;
import app.dialog.TitledProgressDialog;
import fm.qingting.live.page.identity.PromptDialog;

public final class PersonCardVerifyFragmentInjector {

  public static void injectCardTypeChoiceMenu(app.fragment2.PersonVerifyFragment2 instance,
      javax.inject.Provider<ActionSheet> cardTypeChoiceMenu) {
   instance.cardTypeChoiceMenu = cardTypeChoiceMenu;
  }

  public static void injectMErrorHandler(app.fragment2.PersonVerifyFragment2 instance, ErrorHandler mErrorHandler) {
   instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMHelpDialog(app.fragment2.PersonVerifyFragment2 instance,
      javax.inject.Provider<PromptDialog> mHelpDialog) {
   instance.mHelpDialog = mHelpDialog;
  }

  public static void injectMLoadingDialog(app.fragment2.PersonVerifyFragment2 instance,
      dagger.Lazy<BlockingBindingDialog> mLoadingDialog) {
   // mLoadingDialog and progressDialog hold Lazy values, so neither dialog is created until the
   // fragment first calls get().
   instance.mLoadingDialog = mLoadingDialog;
  }

  public static void injectProgressDialog(app.fragment2.PersonVerifyFragment2 instance,
      dagger.Lazy<TitledProgressDialog> progressDialog) {
   instance.progressDialog = progressDialog;
  }
}
