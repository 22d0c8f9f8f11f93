package fm.qingting.live.page.roommanage;

/**
 * Implemented by the activity component; injectIfNeeded casts to it to fill RoomManageActivity's
 * fields.
 */
public interface RoomManageActivityInjector {
  void injectRoomManageActivity(RoomManageActivity roomManageActivity);
}
