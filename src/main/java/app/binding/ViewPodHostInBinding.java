package app.binding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import fm.qingting.lib.zhibo.entity.PodHostInInfo;
import fm.qingting.lib.zhibo.view.avatar.EmotionAvatarView;
import fm.qingting.lib.zhibo.view.host.GarbeNiaView;

/**
 * Base of the host-in pair (view_pod_host_in): the host's and the guest's avatar, name and id, with
 * the subtitle and the invite, mute and profile texts. A subclass binds hostInfo and guestInfo and
 * passes taps to listener.
 */
public abstract class ViewPodHostInBinding extends ViewDataBinding {
    public final EmotionAvatarView hostAvatarView;
    public final EmotionAvatarView guestAvatarView;
    public final Space spaceView;
    public final TextView inviteView;
    public final TextView subtitleView;
    public final TextView muteView;
    public final TextView profileView;
    public final TextView hostNameView;
    public final TextView guestIdView;
    public final TextView guestNameView;
    /** The two seats as GarbeNiaView names them: left is the host, right the guest. */
    public final EmotionAvatarView leftPodHost;
    public final EmotionAvatarView rightPodHost;

    protected PodHostInInfo hostInfo;
    protected PodHostInInfo guestInfo;
    protected String subtitle;
    protected Boolean speaking;
    protected GarbeNiaView.ClickHandler listener;
    protected Boolean showControls;
    protected Boolean muted;

    protected ViewPodHostInBinding(Object bindingComponent, View root, int localFieldCount
            , EmotionAvatarView hostAvatarView
            , EmotionAvatarView guestAvatarView
            , Space spaceView
            , TextView inviteView
            , TextView subtitleView
            , TextView muteView
            , TextView profileView
            , TextView hostNameView
            , TextView guestIdView
            , TextView guestNameView
            ) {
        super(bindingComponent, root, localFieldCount);
        this.hostAvatarView = hostAvatarView;
        this.guestAvatarView = guestAvatarView;
        this.spaceView = spaceView;
        this.inviteView = inviteView;
        this.subtitleView = subtitleView;
        this.muteView = muteView;
        this.profileView = profileView;
        this.hostNameView = hostNameView;
        this.guestIdView = guestIdView;
        this.guestNameView = guestNameView;
        this.leftPodHost = hostAvatarView;
        this.rightPodHost = guestAvatarView;
    }

    public abstract void setHostInfo(PodHostInInfo hostInfo);

    public abstract void setGuestInfo(PodHostInInfo guestInfo);

    public abstract void setSubtitle(String subtitle);

    public abstract void setSpeaking(Boolean speaking);

    public abstract void setListener(GarbeNiaView.ClickHandler listener);

    public abstract void setShowControls(Boolean showControls);

    public abstract void setMuted(Boolean muted);

    public PodHostInInfo getLeftPodHostInInfo() {
        return hostInfo;
    }

    public PodHostInInfo getRightPodHostInInfo() {
        return guestInfo;
    }

    public void setLeftPodHostInInfo(PodHostInInfo info) {
        setHostInfo(info);
    }

    public void setRightPodHostInInfo(PodHostInInfo info) {
        setGuestInfo(info);
    }

    public void setClickHandler(GarbeNiaView.ClickHandler handler) {
        setListener(handler);
    }

    /** The link's running time shows as the subtitle. */
    public void setContinuingTime(String time) {
        setSubtitle(time);
    }

    /** A followed guest hides the follow text, as speaking does. */
    public void setFollowed(Boolean followed) {
        setSpeaking(followed);
    }

    /** The live assistant gets the mute and invite controls. */
    public void setIsLiveAssistant(Boolean isLiveAssistant) {
        setShowControls(isLiveAssistant);
    }

    public void setIsMute(Boolean isMute) {
        setMuted(isMute);
    }
}
