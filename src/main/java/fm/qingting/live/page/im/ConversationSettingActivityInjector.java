/*
 * Declares the call ConversationSettingBaseActivity.inject() makes to fill a
 * ConversationSettingActivity's dependencies.
 */
package fm.qingting.live.page.im;

public interface ConversationSettingActivityInjector {

    void injectConversationSettingActivity(
        ConversationSettingActivity conversationSettingActivity
    );
}
