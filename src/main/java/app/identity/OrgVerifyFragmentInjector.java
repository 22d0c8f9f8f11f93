/*
 * Assigns dependencies to fields of an OrgVerifyFragment, one static method per field, each a
 * plain assignment with no null check. Several parameter names differ from their fields:
 * actionSheetProvider fills cardTypeChoiceMenu, promptDialogProvider fills mHelpDialog, and
 * blockingDialogProvider fills mLoadingDialog.
 */
package app.identity;

import app.fragment2.OrgVerifyFragment;
import app.bottomsheet.ActionSheet;
import app.util5.ErrorHandler;
import app.dialog.BlockingBindingDialog;
import app.dialog.TitledProgressDialog;
import fm.qingting.live.page.identity.PromptDialog;
import fm.qingting.live.tool.Reader;

public final class OrgVerifyFragmentInjector {

  public static void injectActionSheetProvider(OrgVerifyFragment instance,
      javax.inject.Provider<ActionSheet> actionSheetProvider) {
   // The Provider itself is stored, so the fragment obtains an ActionSheet only when it asks for
   // one.
   instance.cardTypeChoiceMenu = actionSheetProvider;
  }

  public static void injectErrorHandler(OrgVerifyFragment instance, ErrorHandler errorHandler) {
   instance.mErrorHandler = errorHandler;
  }

  public static void injectPromptDialogProvider(OrgVerifyFragment instance,
      javax.inject.Provider<PromptDialog> promptDialogProvider) {
   instance.mHelpDialog = promptDialogProvider;
  }

  public static void injectBlockingDialogProvider(OrgVerifyFragment instance,
      dagger.Lazy<BlockingBindingDialog> blockingDialogProvider) {
   // dagger.Lazy defers building the dialog until the fragment's first get() call.
   instance.mLoadingDialog = blockingDialogProvider;
  }

  public static void injectProgressDialogProvider(OrgVerifyFragment instance,
      dagger.Lazy<TitledProgressDialog> progressDialogProvider) {
   instance.progressDialog = progressDialogProvider;
  }

  public static void injectReader(OrgVerifyFragment instance, Reader reader) {
   instance.reader = reader;
  }
}
