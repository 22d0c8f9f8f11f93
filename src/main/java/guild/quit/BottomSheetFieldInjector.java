/*
 * Static setters that store a footer-view provider, an error handler and a reject-reason dialog
 * provider into fields of a GuildQuitHistoryFragment. Each value is stored as given, with no null
 * check, and a later call replaces the earlier value.
 */
package guild.quit;

import app.util5.ErrorHandler;

import dialog.RejectReasonDialog;

import fm.qingting.lib.view.RefreshFooterView;

import dagger.Lazy;

public final class BottomSheetFieldInjector {
  public static void injectFooterView(GuildQuitHistoryFragment instance,
      javax.inject.Provider<RefreshFooterView> footerView) {
    instance.footerView = footerView;
  }

  public static void injectErrorHandler(GuildQuitHistoryFragment instance,
      ErrorHandler errorHandler) {
    instance.mErrorHandler = errorHandler;
  }

  public static void injectRejectReasonDialog(GuildQuitHistoryFragment instance,
      javax.inject.Provider<RejectReasonDialog> rejectReasonDialogProvider) {
    instance.rejectReasonDialog = rejectReasonDialogProvider;
  }
}
