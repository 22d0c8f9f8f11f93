/*
 * Declares the abstract base for the end-of-stream binding: it exposes the layout's views as
 * public final fields and keeps three bindable variables, which are an action handler, a view
 * model and a showing flag. A subclass looks up the views, passes them to the constructor and
 * implements the three setters. Those setters write the protected fields directly, mark a dirty
 * bit and request a rebind. The getters here only return whatever was last stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import fm.qingting.live.page.aldevik.StreamEndFragment;
import fm.qingting.live.page.aldevik.StreamEndViewModel;

/**
 * A summary screen bound to a StreamEndViewModel, with actions sent to an ActionListener.
 */
public abstract class StreamEndBinding extends ViewDataBinding {

    @NonNull
    public final ImageView avatarView;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView durationView;

    @NonNull
    public final TextView fansCountView;

    @NonNull
    public final TextView followView;

    @NonNull
    public final TextView giftCountView;

    @NonNull
    public final ImageView coverView;

    /**
     * The subclass reads this when a view is tapped, not while it binds views, so changing it
     * alters no displayed value.
     */
    @Bindable
    protected fm.qingting.live.page.aldevik.StreamEndFragment.ActionListener handler;

    @Bindable
    protected fm.qingting.live.page.aldevik.StreamEndViewModel viewModel;

    @NonNull
    public final TextView levelView;

    @NonNull
    public final TextView moreView;

    @NonNull
    public final TextView nicknameText;

    @NonNull
    public final TextView closeText;

    @NonNull
    public final TextView roomIdText;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView moreActionView;

    @NonNull
    public final ImageView closeButton;

    /**
     * Showing is a boxed Boolean, so null is a possible value distinct from false.
     */
    @Bindable
    protected Boolean showing;

    @NonNull
    public final TextView shareView;

    @NonNull
    public final TextView timeView;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final TextView viewerCountView;

    /**
     * There are 19 views, in an order unlike the field order: rootLayout first, then three
     * ImageViews, fourteen TextViews, and divider last. Swapping two TextViews still compiles but
     * binds the wrong view.
     */
    protected StreamEndBinding(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount
            , ConstraintLayout rootLayout, ImageView avatarView, ImageView shareIcon, ImageView moreIcon, TextView titleView, TextView durationView, TextView viewerCountView, TextView fansCountView, TextView giftCountView, TextView rewardCountView, TextView nicknameView, TextView timeView, TextView rankView, TextView followView, TextView levelView, TextView summaryView, TextView shareView, TextView moreView, View divider) {

        // localFieldCount is the number of observable fields the subclass will register through
        // updateLiveDataRegistration; the subclass passes its own count.
        super(bindingComponent, root, localFieldCount);

        this.rootLayout = rootLayout;
        this.avatarView = avatarView;
        // The parameter names do not match the fields they fill: shareIcon goes to closeButton and
        // moreIcon goes to coverView.
        this.closeButton = shareIcon;
        this.coverView = moreIcon;
        this.headerText = titleView;
        this.durationView = durationView;
        this.viewerCountView = viewerCountView;
        this.fansCountView = fansCountView;
        this.giftCountView = giftCountView;
        // rewardCountView fills roomIdText.
        this.roomIdText = rewardCountView;
        this.nicknameText = nicknameView;
        this.timeView = timeView;
        // summaryView fills closeText.
        this.closeText = summaryView;
        this.followView = followView;
        this.levelView = levelView;
        // rankView fills shareView, while the parameter named shareView fills moreActionView on
        // the next line.
        this.shareView = rankView;
        this.moreActionView = shareView;
        this.moreView = moreView;
        this.divider = divider;
    }

    /**
     * Each implementation stores the value, ORs in its own dirty bit, notifies the property id and
     * requests a rebind.
     */
    public abstract void setHandler(@Nullable StreamEndFragment.ActionListener Handler);

    public abstract void setShowing(@Nullable Boolean Showing);

    public abstract void setViewModel(@Nullable StreamEndViewModel ViewModel);

    /**
     * The getters read the stored fields, so they show the last setter value even before the
     * pending rebind has run.
     */
    public StreamEndFragment.ActionListener getHandler() {
        return handler;
    }

    public Boolean getShowing() {
        return showing;
    }

    public StreamEndViewModel getViewModel() {
        return viewModel;
    }
}
