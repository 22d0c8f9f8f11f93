/*
 * Exposes an icon and a title view for a rank item layout, along with a protected RankItemDiffItem
 * that has no setter or getter here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import roomfansrank.RankItemDiffItem;

public abstract class ImageTextBinding4 extends ViewDataBinding {

    public final ImageView iconImage;
    public final TextView titleText;

    /**
     * Read and written only by subclasses or same-package code, since no accessor is declared.
     */
    protected RankItemDiffItem handler;

    protected ImageTextBinding4(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ImageView iconImage,
            TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
    }
}
