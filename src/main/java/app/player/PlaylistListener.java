/*
 * Single-method callback taking a RefreshKernel, one of three that PlayerEventListener combines.
 */
package app.player;

import com.scwang.smartrefresh.layout.api.RefreshKernel;

public interface PlaylistListener {
    void onPlaylistUpdated(RefreshKernel playlist);
}
