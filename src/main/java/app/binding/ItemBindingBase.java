/*
 * Base binding that holds a row's title, icon, divider and subtitle views, fixed at construction,
 * plus an accessory item and its click listener for subclasses to fill.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.accessory.AccessoryItem;
import app.accessory.AccessoryItemListener;

public abstract class ItemBindingBase extends ViewDataBinding {
    public final TextView titleText;
    public final ImageView iconImage;
    public final View divider;
    public final TextView subtitleText;

    protected AccessoryItem mAccessory;

    protected AccessoryItemListener mClickHandler;

    /**
     * localFieldCount is passed to ViewDataBinding as the number of observable fields that the
     * subclass tracks.
     */
    protected ItemBindingBase(Object bindingComponent, View root, int localFieldCount
            , TextView titleText, ImageView iconImage, View divider, TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.divider = divider;
        this.subtitleText = subtitleText;
    }
}
