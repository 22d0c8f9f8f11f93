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

/**
 * An audience user card with cover, badge, counts and name. It is bound to an AudienceViewModel,
 * and actions go to an AudienceHandler.
 */
public abstract class AudienceItemBinding extends ViewDataBinding {

    @Bindable
    protected app.room.useractions.AudienceUserDialog.AudienceHandler mInfo;
    @Bindable
    protected fm.qingting.live.page.streaming.userinfo.AudienceViewModel mViewModel;
    @NonNull
    public final android.widget.TextView audienceBadge;
    @NonNull
    public final AvatarWithFrameView audienceCover;
    @NonNull
    public final TextView audienceDesc;
    @NonNull
    public final TextView audienceFans;
    @NonNull
    public final TextView audienceFollow;
    @NonNull
    public final TextView audienceId;
    @NonNull
    public final TextView audienceLevel;
    @NonNull
    public final TextView audienceName;
    @NonNull
    public final TextView audienceReward;
    @NonNull
    public final TextView audienceTime;
    @NonNull
    public final ImageView avatarIcon;
    @NonNull
    public final View border;
    @NonNull
    public final View divider;

    /**
     * Views arrive in this order: badge, fans, follow, id, level, avatarIcon, border, divider,
     * name, cover, reward, time, desc. This differs from the field order. Most arguments are
     * TextViews, so a swapped pair still compiles and binds the wrong view.
     */
    protected AudienceItemBinding(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount
            , android.widget.TextView audienceBadge, TextView audienceFans, TextView audienceFollow, TextView audienceId, TextView audienceLevel, ImageView avatarIcon, View border, View divider, TextView audienceName, AvatarWithFrameView audienceCover, TextView audienceReward, TextView audienceTime, TextView audienceDesc) {

        super(bindingComponent, root, localFieldCount);

        this.audienceBadge = audienceBadge;
        this.audienceFans = audienceFans;
        this.audienceFollow = audienceFollow;
        this.audienceId = audienceId;
        this.audienceLevel = audienceLevel;
        this.avatarIcon = avatarIcon;
        this.border = border;
        this.divider = divider;
        this.audienceName = audienceName;
        this.audienceCover = audienceCover;
        this.audienceReward = audienceReward;
        this.audienceTime = audienceTime;
        this.audienceDesc = audienceDesc;
    }

    public abstract void setInfo(@Nullable AudienceUserDialog.AudienceHandler Info);

    public abstract void setViewModel(@Nullable AudienceViewModel ViewModel);
}
