/*
 * Declares the views of a header row with a divider, icon, button area, title and subtitle, plus
 * the three string variables the subclass binds. The subclass supplies the views from its mapped
 * array.
 */
package app.databinding.liveshow;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DividerBinding extends ViewDataBinding {
    public final View divider;

    public final ImageView iconView;

    public final LinearLayout buttonLayout;

    public final TextView titleView;

    public final TextView subtitleView;

    /**
     * May be null or empty; in either case the subclass hides the title view.
     */
    protected String mTitle;

    protected String mIconUrl;

    protected String mSubtitle;

    protected DividerBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
                             final View divider, final ImageView iconView, final LinearLayout buttonLayout, final TextView titleView, final TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.iconView = iconView;
        this.buttonLayout = buttonLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
