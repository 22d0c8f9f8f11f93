/*
 * Declares the call ConversationBaseActivity.inject() makes, once per instance, to fill a
 * ConversationActivity's dependencies.
 */
package fm.qingting.live.page.im;

public interface ConversationActivityInjector {

    void injectConversationActivity(
        ConversationActivity conversationActivity
    );
}
