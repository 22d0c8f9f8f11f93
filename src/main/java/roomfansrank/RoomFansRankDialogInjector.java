package roomfansrank;

/**
 * The fragment component's injection of the fans rank dialog.
 */
public interface RoomFansRankDialogInjector {
    void inject(RoomFansRankFragment fragment);
}
