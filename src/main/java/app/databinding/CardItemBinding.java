/*
 * Holds a card item's cover image, container and four text views, plus protected slots for a
 * PlayMusicItem and a PlayMusicFragment.Listener that have no setters or getters here.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.playmusic.PlayMusicFragment;
import app.playmusic.PlayMusicItem;

public abstract class CardItemBinding extends ViewDataBinding {

    public final FrameLayout container;
    public final ImageView coverView;
    public final TextView footerView;
    public final TextView infoView;
    public final TextView subtitleView;
    public final TextView titleView;

    protected PlayMusicItem viewModel;
    protected PlayMusicFragment.Listener presenter;

    /**
     * Views arrive as cover, container, title, subtitle, info, footer; the four TextViews share a
     * type, so an order slip compiles but mislabels them.
     */
    protected CardItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView coverView, FrameLayout container, TextView titleView, TextView subtitleView, TextView infoView, TextView footerView) {
        super(bindingComponent, root, localFieldCount);
        this.coverView = coverView;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.infoView = infoView;
        this.footerView = footerView;
    }
}
