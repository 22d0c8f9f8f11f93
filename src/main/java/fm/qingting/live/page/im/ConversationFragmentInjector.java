/*
 * Declares the call ConversationFragmentBase.inject() makes to fill a ConversationReportFragment's
 * dependencies.
 */
package fm.qingting.live.page.im;

public interface ConversationFragmentInjector {

    void injectConversationFragment(
        ConversationReportFragment conversationReportFragment
    );
}
