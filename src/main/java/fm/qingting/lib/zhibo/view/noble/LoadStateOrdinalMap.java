package fm.qingting.lib.zhibo.view.noble;

import annotation.Keep2;

import refresh.LoadState;

/**
 * Maps {@link LoadState} ordinals to switch case indexes.
 */
@Keep2
public final class LoadStateOrdinalMap {
    /**
     * Indexed by LoadState ordinal. Any state not assigned below keeps 0, so a switch on it falls
     * to default.
     */
    public static final int[] $SwitchMap$refresh$LoadState = new int[LoadState.values().length];

    static {
        $SwitchMap$refresh$LoadState[LoadState.None.ordinal()] = 1;
        $SwitchMap$refresh$LoadState[LoadState.PullUpToLoad.ordinal()] = 2;
        $SwitchMap$refresh$LoadState[LoadState.Loading.ordinal()] = 3;
        $SwitchMap$refresh$LoadState[LoadState.LoadReleased.ordinal()] = 4;
        $SwitchMap$refresh$LoadState[LoadState.ReleaseToLoad.ordinal()] = 5;
    }
}
