package app.player;

import ui.refresh.RefreshKernel;

import q9.LoadState;

/**
 * Receives both the previous and the new LoadState, so receivers can react to the transition.
 */
public interface PlaybackInfoListener {
    void onPlaybackInfo(RefreshKernel item, LoadState oldState, LoadState newState);
}
