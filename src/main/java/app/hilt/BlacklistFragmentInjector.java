/*
 * Interface the generated component is cast to so it can inject a RoomManageBlacklistFragment.
 */
package app.hilt;

public interface BlacklistFragmentInjector {
    void inject(RoomManageBlacklistFragment fragment);
}
