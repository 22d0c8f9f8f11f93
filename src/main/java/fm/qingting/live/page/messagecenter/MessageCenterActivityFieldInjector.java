/*
 * Fills a MessageCenterActivity. The PushAuthDialog arrives as a Lazy, which is built on its first
 * get() and returned again on later calls. The SharedPreferencesManager is set directly.
 */
package fm.qingting.live.page.messagecenter;

import dagger.Lazy;

import app.dialog.PushAuthDialog;

import app.util5.SharedPreferencesManager;

public final class MessageCenterActivityFieldInjector {
  public static void injectOpenPushDialog(MessageCenterActivity instance,
      Lazy<PushAuthDialog> openPushDialog) {
    instance.openPushDialog = openPushDialog;
  }

  public static void injectDependency(MessageCenterActivity instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
