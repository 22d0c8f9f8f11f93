package app.onlineuser;

/**
 * BaseBindingFragment casts its component to this type to inject OnlineUserListFragment.
 */
public interface OnlineUserInjector {
  void injectOnlineUserListFragment(OnlineUserListFragment fragment);

  void injectOnlineUserPage(app.profile.OnlineUserListFragment fragment);
}
