/*
 * Holds a lookup table from RefreshState ordinals to case numbers 1 to 5, filled once in a static
 * initializer so switch code can branch on the number.
 */
package fm.qingting.lib.zhibo.view.noble;

import androidx.annotation.Keep;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Maps {@link LoadState} ordinals to switch case indexes.
 */
@Keep
public final class LoadStateOrdinalMap {
    /**
     * Sized to every RefreshState constant; states not set below keep 0, which matches none of the
     * numbered cases.
     */
    public static final int[] $SwitchMap$refresh$LoadState = new int[RefreshState.values().length];

    static {
        $SwitchMap$refresh$LoadState[RefreshState.None.ordinal()] = 1;
        $SwitchMap$refresh$LoadState[RefreshState.PullUpToLoad.ordinal()] = 2;
        $SwitchMap$refresh$LoadState[RefreshState.Loading.ordinal()] = 3;
        $SwitchMap$refresh$LoadState[RefreshState.LoadReleased.ordinal()] = 4;
        $SwitchMap$refresh$LoadState[RefreshState.ReleaseToLoad.ordinal()] = 5;
    }
}
