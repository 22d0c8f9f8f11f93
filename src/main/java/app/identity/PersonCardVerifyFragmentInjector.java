package app.identity;

import app.bottomsheet.ActionSheet;
import app.util5.ErrorHandler;
import app.dialog.BlockingBindingDialog;
import app.dialog.TitledProgressDialog;
import fm.qingting.live.page.identity.PromptDialog;

/**
 * Writes PersonCardVerifyFragment fields directly, so they cannot be private; arguments are stored
 * as is, null included.
 */
public final class PersonCardVerifyFragmentInjector {

  public static void injectCardTypeChoiceMenu(PersonCardVerifyFragment instance,
      uj.a_2<ActionSheet> cardTypeChoiceMenu) {
   instance.cardTypeChoiceMenu = cardTypeChoiceMenu;
  }

  public static void injectMErrorHandler(PersonCardVerifyFragment instance, ErrorHandler mErrorHandler) {
   instance.mErrorHandler = mErrorHandler;
  }

  /**
   * mHelpDialog holds PromptDialog values.
   */
  public static void injectMHelpDialog(PersonCardVerifyFragment instance,
      uj.a_2<PromptDialog> mHelpDialog) {
   instance.mHelpDialog = mHelpDialog;
  }

  public static void injectMLoadingDialog(PersonCardVerifyFragment instance,
      y9.a_2<BlockingBindingDialog> mLoadingDialog) {
   instance.mLoadingDialog = mLoadingDialog;
  }

  public static void injectProgressDialog(PersonCardVerifyFragment instance,
      y9.a_2<TitledProgressDialog> progressDialog) {
   instance.progressDialog = progressDialog;
  }
}
