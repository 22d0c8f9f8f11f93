/*
 * Assigns dependencies to fields of a PersonVerifyFragment, one static method per field, each a
 * plain assignment. The ActionSheet comes as a Provider, while both dialogs and the ToastHelper
 * come as dagger.Lazy values that are built on first get().
 */
package app.identity;

import app.fragment2.PersonVerifyFragment;
import app.bottomsheet.ActionSheet;
import app.util5.ErrorHandler;
import app.util5.ToastHelper;
import app.dialog.BlockingBindingDialog;
import app.dialog.TitledProgressDialog;

public final class PersonVerifyFragmentInjector {

  public static void injectCardTypeChoiceMenu(PersonVerifyFragment instance,
      javax.inject.Provider<ActionSheet> cardTypeChoiceMenu) {
   instance.cardTypeChoiceMenu = cardTypeChoiceMenu;
  }

  public static void injectErrorHandler(PersonVerifyFragment instance, ErrorHandler errorHandler) {
   instance.mErrorHandler = errorHandler;
  }

  public static void injectLoadingDialog(PersonVerifyFragment instance,
      dagger.Lazy<BlockingBindingDialog> loadingDialog) {
   instance.mLoadingDialog = loadingDialog;
  }

  public static void injectResultDialog(PersonVerifyFragment instance,
      dagger.Lazy<TitledProgressDialog> resultDialog) {
   instance.resultDialog = resultDialog;
  }

  public static void injectToastHelperProvider(PersonVerifyFragment instance,
      dagger.Lazy<ToastHelper> toastHelperProvider) {
   // The field is toastHelper, not the parameter name toastHelperProvider, and it holds a Lazy
   // rather than a Provider.
   instance.toastHelper = toastHelperProvider;
  }
}
