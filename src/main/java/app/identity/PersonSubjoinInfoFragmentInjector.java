/*
 * Assigns a ScreenMetrics, an ErrorHandler and two lazily built dialogs to fields of a
 * PersonSubjoinInfoFragment, one static method per field. The parameter names drop the m prefix of
 * mErrorHandler and mLoadingDialog.
 */
package app.identity;

import app.fragment2.PersonSubjoinInfoFragment;
import app.util5.ErrorHandler;
import app.util5.ScreenMetrics;
import app.dialog.BlockingBindingDialog;
import app.dialog.TitledProgressDialog;

public final class PersonSubjoinInfoFragmentInjector {

  public static void injectDisplayHelper(PersonSubjoinInfoFragment instance, ScreenMetrics displayHelper) {
   // The ScreenMetrics instance is stored directly in the field named displayHelper.
   instance.displayHelper = displayHelper;
  }

  public static void injectErrorHandler(PersonSubjoinInfoFragment instance, ErrorHandler errorHandler) {
   instance.mErrorHandler = errorHandler;
  }

  public static void injectLoadingDialog(PersonSubjoinInfoFragment instance,
      dagger.Lazy<BlockingBindingDialog> loadingDialog) {
   instance.mLoadingDialog = loadingDialog;
  }

  public static void injectProgressDialog(PersonSubjoinInfoFragment instance,
      dagger.Lazy<TitledProgressDialog> progressDialog) {
   instance.progressDialog = progressDialog;
  }
}
