/*
 * Lookup table that turns RefreshState values into fixed case numbers for a switch.
 */
package fm.qingting.lib.view;

import androidx.annotation.Keep;

import com.scwang.smartrefresh.layout.constant.RefreshState;

@Keep
public final class LoadStateSwitchMap {
    // Maps each state's ordinal to its case index in a switch
    public static final int[] $SwitchMap$q9$b_2 = new int[RefreshState.values().length];

    static {
        // Five states get 1 to 5, so Loading, for example, reads 3; every other state keeps the
        // array's default of 0.
        $SwitchMap$q9$b_2[RefreshState.None.ordinal()] = 1;
        $SwitchMap$q9$b_2[RefreshState.PullUpToLoad.ordinal()] = 2;
        $SwitchMap$q9$b_2[RefreshState.Loading.ordinal()] = 3;
        $SwitchMap$q9$b_2[RefreshState.LoadReleased.ordinal()] = 4;
        $SwitchMap$q9$b_2[RefreshState.ReleaseToLoad.ordinal()] = 5;
    }
}
