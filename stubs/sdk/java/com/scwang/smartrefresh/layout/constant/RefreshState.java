/* Stand-in for SmartRefreshLayout 1.x (not served here): the states a refresh layout passes through. */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, RefreshReleased, RefreshFinish,
    PullUpToLoad, ReleaseToLoad, Loading, LoadReleased, LoadFinish
}
