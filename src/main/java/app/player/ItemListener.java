/*
 * Single-method callback that receives a RefreshKernel from the refresh layout library.
 */
package app.player;

import com.scwang.smartrefresh.layout.api.RefreshKernel;

public interface ItemListener {
    void onItemChanged(RefreshKernel item);
}
