package app.player;

import ui.refresh.RefreshKernel;

/**
 * Called with the RefreshKernel item whose state changed.
 */
public interface ItemListener {
    void onItemChanged(RefreshKernel item);
}
