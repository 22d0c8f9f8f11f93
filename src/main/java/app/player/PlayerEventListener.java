/*
 * Combines the playlist, item and playback-info callbacks with eight more, so an implementer
 * supplies eleven methods in all. The added methods take a RefreshFooter or RefreshHeader plus
 * flags, a float or integer sizes.
 */
package app.player;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

public interface PlayerEventListener extends PlaylistListener, ItemListener, PlaybackInfoListener {

    void onTrackSelected(RefreshFooter mediaTracks, int i, int type);

    void onTrackChanged(RefreshFooter mediaTracks, int i, int type);

    void onItemSelected(RefreshFooter i, boolean extra);

    void onRenderChanged(RefreshHeader videoSurface, boolean visible, float ar, int w, int h, int pw);

    void onItemRendered(RefreshFooter i, boolean shouldRetry, float ar, int w, int h, int pw);

    void onItemEnabled(RefreshHeader header, boolean enabled);

    void onItemMoved(RefreshHeader header, int iw, int ih);

    void onItemResized(RefreshHeader header, int ih, int ih2);
}
