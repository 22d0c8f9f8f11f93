/*
 * Interface the generated component is cast to so it can inject a RoomManageAdminFragment.
 */
package app.hilt;

public interface AdminFragmentInjector {
    void inject(RoomManageAdminFragment fragment);
}
