package roomfansrank;

/**
 * The fragment component's injection of the fans rank page of the online user list.
 */
public interface RoomFansRankInjector {
    void inject(RoomFansRankFragment2 fragment);
}
