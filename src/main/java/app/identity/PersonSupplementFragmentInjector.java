/*
 * Assigns an ErrorHandler and two dagger.Lazy dialogs to fields of a PersonSupplementFragment.
 * Each dialog is built only on its first get(), and every method here is a plain field assignment.
 */
package app.identity;

import app.fragment2.PersonSupplementFragment;
import app.util5.ErrorHandler;
import app.dialog.TitledProgressDialog;
import app.dialog.BlockingBindingDialog;

public final class PersonSupplementFragmentInjector {

  public static void injectErrorHandler(PersonSupplementFragment instance, ErrorHandler errorHandler) {
   instance.mErrorHandler = errorHandler;
  }

  public static void injectMLoadingDialog(PersonSupplementFragment instance,
      dagger.Lazy<BlockingBindingDialog> mLoadingDialog) {
   instance.mLoadingDialog = mLoadingDialog;
  }

  public static void injectProgressDialog(PersonSupplementFragment instance,
      dagger.Lazy<TitledProgressDialog> progressDialog) {
   instance.progressDialog = progressDialog;
  }
}
