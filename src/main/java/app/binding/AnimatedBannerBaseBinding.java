/*
 * Base for an animated banner binding. It holds public final references to six views, among them a
 * Lottie animation view, plus four protected variables that a subclass fills through the abstract
 * setters. The constructor only forwards the component, root and local field count to
 * ViewDataBinding and then stores the views.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import fm.qingting.lib.ui.view.QTLottieAnimationView;

public abstract class AnimatedBannerBaseBinding extends ViewDataBinding {
    protected String mTitle;
    protected String mSubtitle;
    /**
     * These are boxed Booleans, so each can be null as well as true or false.
     */
    protected Boolean mShowBadge;
    protected Boolean mShowLiveIcon;
    public final QTLottieAnimationView animationView;
    public final ImageView bannerIcon;
    public final ConstraintLayout bannerLayout;
    public final FrameLayout contentLayout;
    public final TextView titleView;
    public final TextView subtitleView;

    protected AnimatedBannerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        QTLottieAnimationView animationView, ImageView bannerIcon, ConstraintLayout bannerLayout,
        FrameLayout contentLayout, TextView titleView, TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.bannerIcon = bannerIcon;
        this.bannerLayout = bannerLayout;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * Abstract so callers can set the banner's values through this type, whatever the concrete
     * class is.
     */
    public abstract void setTitle(String title);

    public abstract void setSubtitle(String subtitle);

    public abstract void setShowBadge(Boolean showBadge);

    public abstract void setShowLiveIcon(Boolean showLiveIcon);
}
