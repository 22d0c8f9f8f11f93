/*
 * Holds the views of one audience entry and declares two bindable variables, info and viewModel,
 * whose setters a concrete subclass supplies. The protected constructor takes the base-class
 * arguments plus thirteen views and stores each one in a public final field. Callers then reach
 * the views directly through those fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.room.useractions.AudienceUserDialog;
import fm.qingting.lib.zhibo.view.avatar.AvatarWithFrameView;
import fm.qingting.live.page.streaming.userinfo.AudienceViewModel;

public abstract class AudienceItemBinding extends ViewDataBinding {

    /**
     * Audience handler for the row; it is assigned only through setInfo, which subclasses
     * implement.
     */
    @Bindable
    protected app.room.useractions.AudienceUserDialog.AudienceHandler info;
    /**
     * View model for the row; it is assigned only through setViewModel.
     */
    @Bindable
    protected fm.qingting.live.page.streaming.userinfo.AudienceViewModel viewModel;
    @NonNull
    public final android.widget.TextView roleView;
    @NonNull
    public final AvatarWithFrameView avatarFrame;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView followView;
    @NonNull
    public final TextView blockView;
    @NonNull
    public final TextView enterView;
    @NonNull
    public final TextView likeView;
    @NonNull
    public final TextView ipLocationView;
    @NonNull
    public final TextView audienceReward;
    @NonNull
    public final TextView ageView;
    @NonNull
    public final ImageView avatarIcon;
    @NonNull
    public final View enterContainer;
    @NonNull
    public final View divider;

    /**
     * Views are mapped by position, and the parameter names differ from the field names, so
     * callers must pass views in exactly this order. audienceBadge goes to roleView, audienceFans
     * to followView, audienceFollow to blockView, audienceId to enterView, audienceLevel to
     * likeView, border to enterContainer, audienceName to ipLocationView, audienceCover to
     * avatarFrame, audienceTime to ageView and audienceDesc to nameView.
     */
    protected AudienceItemBinding(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount
            , android.widget.TextView audienceBadge, TextView audienceFans, TextView audienceFollow, TextView audienceId, TextView audienceLevel, ImageView avatarIcon, View border, View divider, TextView audienceName, AvatarWithFrameView audienceCover, TextView audienceReward, TextView audienceTime, TextView audienceDesc) {

        // Java requires the base constructor to run first; localFieldCount tells the base class
        // how many observable fields it may track.
        super(bindingComponent, root, localFieldCount);

        this.roleView = audienceBadge;
        this.followView = audienceFans;
        this.blockView = audienceFollow;
        this.enterView = audienceId;
        this.likeView = audienceLevel;
        this.avatarIcon = avatarIcon;
        this.enterContainer = border;
        this.divider = divider;
        this.ipLocationView = audienceName;
        this.avatarFrame = audienceCover;
        this.audienceReward = audienceReward;
        this.ageView = audienceTime;
        this.nameView = audienceDesc;
    }

    public abstract void setInfo(@Nullable AudienceUserDialog.AudienceHandler Info);

    public abstract void setViewModel(@Nullable AudienceViewModel ViewModel);
}
