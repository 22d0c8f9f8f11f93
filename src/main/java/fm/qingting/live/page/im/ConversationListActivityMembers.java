/*
 * Static setters that assign ConversationListActivity's navigator and IM connection manager fields
 * directly, with no wrapping or checks, so a null argument is stored as is.
 */
package fm.qingting.live.page.im;

import chat.IMConnectionManager;

import app.navigation.Navigator;

public final class ConversationListActivityMembers {

    public static void injectActivityNavigator(ConversationListActivity instance,
                                                     Navigator activityNavigator) {
        instance.activityNavigator = activityNavigator;
    }

    public static void injectRongManager(ConversationListActivity instance,
                                                        IMConnectionManager rongManager) {
        instance.rongManager = rongManager;
    }
}
