/*
 * Declares the call ConversationSettingFragmentBase.inject() makes to fill a
 * ConversationClearFragment's dependencies.
 */
package fm.qingting.live.page.im;

public interface ConversationSettingFragmentInjector {

    void injectConversationSettingFragment(
        ConversationClearFragment conversationClearFragment
    );
}
