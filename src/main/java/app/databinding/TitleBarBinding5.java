/*
 * Abstract binding for a title bar, exposing a status-bar view, left and right layouts and
 * containers, back and more icons, title, subtitle and action texts, and a divider. Two @Bindable
 * slots, a TitleBarClickListener and a nullable Boolean showBack, are set through abstract setters
 * and read through the getters here. The constructor stores every view once in a final field, in
 * declaration order.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import fm.qingting.live.view.TitleBarView;

public abstract class TitleBarBinding5 extends ViewDataBinding {
    @NonNull
    public final View statusBarView;

    @NonNull
    public final LinearLayout leftLayout;

    @NonNull
    public final View dividerView;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final ImageView moreIcon;

    /**
     * leftContainer and rightContainer are FrameLayouts, so each can take one hosted child view on
     * its side of the bar.
     */
    @NonNull
    public final FrameLayout leftContainer;

    @NonNull
    public final FrameLayout rightContainer;

    @NonNull
    public final LinearLayout rightLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView actionText;

    @Bindable
    protected TitleBarView.TitleBarClickListener titleBarHandler;

    /**
     * A boxed Boolean, so it has three states: true, false and null, with null until setShowBack
     * is called.
     */
    @Bindable
    protected Boolean showBack;

    /**
     * The eleven views are assigned to the fields with matching names, so callers must pass them
     * in this exact order.
     */
    protected TitleBarBinding5(Object _bindingComponent, View _root, int _localFieldCount,
            View statusBarView, LinearLayout leftLayout, View dividerView, ImageView backIcon,
            ImageView moreIcon, FrameLayout leftContainer, FrameLayout rightContainer,
            LinearLayout rightLayout, TextView titleText, TextView subtitleText,
            TextView actionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusBarView = statusBarView;
        this.leftLayout = leftLayout;
        this.dividerView = dividerView;
        this.backIcon = backIcon;
        this.moreIcon = moreIcon;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.rightLayout = rightLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
    }

    /**
     * Declared abstract, so storing the listener and any rebind depend on the subclass.
     */
    public abstract void setTitleBarHandler(@Nullable TitleBarView.TitleBarClickListener titleBarHandler);

    @Nullable
    public TitleBarView.TitleBarClickListener getTitleBarHandler() {
        return titleBarHandler;
    }

    /**
     * May return null, so callers that unbox it to boolean must first handle the unset state.
     */
    @Nullable
    public Boolean getShowBack() {
        return showBack;
    }

    public abstract void setShowBack(@Nullable Boolean showBack);
}
