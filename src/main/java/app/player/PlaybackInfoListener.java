/*
 * Callback that receives a RefreshKernel together with an old and a new RefreshState.
 */
package app.player;

import com.scwang.smartrefresh.layout.api.RefreshKernel;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface PlaybackInfoListener {
    void onPlaybackInfo(RefreshKernel item, RefreshState oldState, RefreshState newState);
}
