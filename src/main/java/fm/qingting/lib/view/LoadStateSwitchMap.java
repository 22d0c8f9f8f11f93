package fm.qingting.lib.view;

import annotation.Keep2;

@Keep2
public final class LoadStateSwitchMap {
    // Maps each state's ordinal to its case index in a switch
    public static final int[] $SwitchMap$q9$b_2 = new int[q9.b_2.values().length];

    static {
        $SwitchMap$q9$b_2[q9.b_2.None.ordinal()] = 1;
        $SwitchMap$q9$b_2[q9.b_2.PullUpToLoad.ordinal()] = 2;
        $SwitchMap$q9$b_2[q9.b_2.Loading.ordinal()] = 3;
        $SwitchMap$q9$b_2[q9.b_2.LoadReleased.ordinal()] = 4;
        $SwitchMap$q9$b_2[q9.b_2.ReleaseToLoad.ordinal()] = 5;
    }
}
