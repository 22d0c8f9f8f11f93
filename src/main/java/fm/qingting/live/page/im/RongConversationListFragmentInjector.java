/*
 * Declares the call RongConversationListFragmentBase.inject() makes to fill a
 * RongConversationListFragment's dependencies.
 */
package fm.qingting.live.page.im;

public interface RongConversationListFragmentInjector {

    void injectRongConversationListFragment(
        RongConversationListFragment rongConversationListFragment
    );
}
