package app.player;

import ui.refresh.RefreshKernel;

/**
 * Called with the whole updated playlist as a RefreshKernel.
 */
public interface PlaylistListener {
    void onPlaylistUpdated(RefreshKernel playlist);
}
