/*
 * Static setters place each dependency of LogoffOrgVerifyFragment straight into one of its fields.
 * Four of the six values are Providers, so the fragment obtains a menu or dialog through get on
 * demand instead of holding one built in advance.
 */
package logoff;

import app.bottomsheet.ActionSheet;
import app.util5.ErrorHandler;
import app.dialog.BlockingBindingDialog;
import app.dialog.TitledProgressDialog;
import fm.qingting.live.page.identity.PromptDialog;
import fm.qingting.live.tool.Reader;
import javax.inject.Provider;

public final class SettingsFieldSetters {
  public static void setCardTypeChoiceMenu(LogoffOrgVerifyFragment instance,
      Provider<ActionSheet> cardTypeChoiceMenu) {
    // The action sheet arrives wrapped in a Provider and is stored unchanged.
    instance.cardTypeChoiceMenu = cardTypeChoiceMenu;
  }

  public static void setErrorHandler(LogoffOrgVerifyFragment instance, ErrorHandler errorHandler) {
    // Stored in the m-prefixed field, as are the help and loading dialog providers below.
    instance.mErrorHandler = errorHandler;
  }

  public static void setHelpDialog(LogoffOrgVerifyFragment instance,
      Provider<PromptDialog> helpDialog) {
    instance.mHelpDialog = helpDialog;
  }

  public static void setLoadingDialog(LogoffOrgVerifyFragment instance,
      Provider<BlockingBindingDialog> loadingDialog) {
    instance.mLoadingDialog = loadingDialog;
  }

  public static void setProgressDialog(LogoffOrgVerifyFragment instance,
      Provider<TitledProgressDialog> progressDialog) {
    // Unlike the other two dialog providers, this one goes into an unprefixed field.
    instance.progressDialog = progressDialog;
  }

  public static void setReader(LogoffOrgVerifyFragment instance, Reader reader) {
    // The Reader is held directly, not through a Provider.
    instance.reader = reader;
  }
}
