/*
 * Stores a Provider<ConfirmDialog> in the fragment's alertDialog field, so each get() asks the
 * provider for a dialog.
 */
package fm.qingting.live.page.im;

import app.dialog.ConfirmDialog;

import javax.inject.Provider;

public final class RongConversationListFragmentMembers {

    public static void injectAlertDialog(RongConversationListFragment instance,
                                                          Provider<ConfirmDialog> alertDialog) {
        instance.alertDialog = alertDialog;
    }
}
