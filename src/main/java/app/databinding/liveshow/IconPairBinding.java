/*
 * Declares two image views and their container, plus one string variable, for a small icon-pair
 * layout; the subclass wires the views from a multi-root mapping.
 */
package app.databinding.liveshow;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class IconPairBinding extends ViewDataBinding {
    public final ImageView iconLeft;

    public final ImageView iconRight;

    public final LinearLayout container;

    /**
     * Holds the value that the subclass passes to the image loader for the left icon.
     */
    protected String mTitle;

    protected IconPairBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
                              final ImageView iconLeft, final ImageView iconRight, final LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.container = container;
    }
}
