/*
 * Declares the call ConversationListBaseActivity.inject() makes to fill a
 * ConversationListActivity's dependencies.
 */
package fm.qingting.live.page.im;

public interface ConversationListActivityInjector {

    void injectConversationListActivity(
        ConversationListActivity conversationListActivity
    );
}
