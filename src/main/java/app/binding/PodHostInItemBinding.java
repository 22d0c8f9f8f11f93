/*
 * Binds one host-in row that shows a host and a guest side by side, each with an avatar, a name
 * and a formatted id, plus a subtitle, a mute or sound icon and control buttons. Each setter
 * stores its value, sets one dirty bit, notifies observers and requests a rebind. executeBindings
 * then snapshots and clears the bits, computes only the values whose inputs changed and writes
 * them to the views. Six ClickHandler objects carry source ids 1 to 6, which onClick routes to
 * methods of the listener read at tap time.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fm.qingting.lib.zhibo.R;
import fm.qingting.lib.zhibo.entity.PodHostInInfo;
import fm.qingting.lib.zhibo.view.avatar.EmotionAvatarView;
import fm.qingting.lib.zhibo.view.avatar.SoundRippleView;
import fm.qingting.lib.zhibo.view.host.GarbeNiaView;

public class PodHostInItemBinding extends ViewPodHostInBinding implements callback.ClickHandler.ClickCallback {
  

  
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The Space view has an id but no binding tag, so this table places it in slot 12; the other
    // slots are found by their tags.
    sViewsWithIds.put(R.id.space_id, 12);
  }
   
  private final ConstraintLayout rootLayout;
  
  private final ImageView soundIconView;
   
  private final TextView podHostIdView;

  /**
   * The names do not match the listener methods they reach: invite calls onLeftFollow, mute
   * onRightClick, kick onRightFollow, avatar onAssistantClick, follow onMuteClick and profile
   * onLeftClick, through the source ids below and the switch in onClick.
   */
  private final View.OnClickListener inviteClickListener;
  private final View.OnClickListener muteClickListener;
  private final View.OnClickListener kickClickListener;
  private final View.OnClickListener avatarClickListener;
  private final View.OnClickListener followClickListener;
  private final View.OnClickListener profileClickListener;
   
  /**
   * Bits: 0x1 hostInfo, 0x2 muted, 0x4 guestInfo, 0x8 subtitle, 0x10 showControls, 0x20 speaking,
   * 0x40 listener, 0x80 full refresh; executeBindings adds 0x100 to 0x2000 to its local copy to
   * record which branch of showControls or muted was taken.
   */
  private long mDirtyFlags = -1;
   

  public PodHostInItemBinding(DataBindingComponent bindingComponent, View root) {
     // Thirteen slots: slot 0 is the root layout, 5 the host id text, 7 the sound icon, 12 the
     // Space, and the rest go to the superclass in the order listed below.
     this(bindingComponent, root, mapBindings(bindingComponent, root, 13 , sIncludes, sViewsWithIds));
  }
  private PodHostInItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
     super(bindingComponent, root, 0
        , (EmotionAvatarView) bindings[3]
        , (EmotionAvatarView) bindings[6]
        , (Space) bindings[12]
        , (TextView) bindings[11]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[8]
        , (TextView) bindings[4]
        , (TextView) bindings[10]
        , (TextView) bindings[9]
        );
    
    this.hostAvatarView.setTag(null);
    
    this.guestAvatarView.setTag(null);
    
    // The root, host id text and sound icon are not among the superclass constructor arguments, so
    // they are kept as private fields here.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    
    this.podHostIdView = (TextView) bindings[5];
    this.podHostIdView.setTag(null);
    
    this.soundIconView = (ImageView) bindings[7];
    this.soundIconView.setTag(null);
    
    this.inviteView.setTag(null);
    
    this.subtitleView.setTag(null);
    
    this.muteView.setTag(null);
    
    this.profileView.setTag(null);
    
    this.hostNameView.setTag(null);
    
    this.guestIdView.setTag(null);
    
    this.guestNameView.setTag(null);
    
    this.setRootTag(root);
     
    // Source ids must match the cases in onClick; a mismatch would route a tap to the wrong
    // listener method or drop it in the default case.
    inviteClickListener = new callback.ClickHandler(this, 6);
    muteClickListener = new callback.ClickHandler(this, 1);
    kickClickListener = new callback.ClickHandler(this, 3);
    avatarClickListener = new callback.ClickHandler(this, 2);
    followClickListener = new callback.ClickHandler(this, 4);
    profileClickListener = new callback.ClickHandler(this, 5);
    this.invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Every group mask in executeBindings includes 0x80, so a full refresh rewrites all views
        // and attaches the click listeners.
        mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (fm.qingting.live.BR.hostInfo == variableId) {
      setHostInfo((PodHostInInfo) variable);
    }
    else if (fm.qingting.live.BR.muted == variableId) {
      setMuted((Boolean) variable);
    }
    else if (fm.qingting.live.BR.guestInfo == variableId) {
      setGuestInfo((PodHostInInfo) variable);
    }
    else if (fm.qingting.live.BR.subtitle == variableId) {
      setSubtitle((String) variable);
    }
    else if (fm.qingting.live.BR.showControls == variableId) {
      setShowControls((Boolean) variable);
    }
    else if (fm.qingting.live.BR.speaking == variableId) {
      setSpeaking((Boolean) variable);
    }
    else if (fm.qingting.live.BR.listener == variableId) {
      setListener((GarbeNiaView.ClickHandler) variable);
    }
    else {
      // An unrecognized id returns false and leaves all state unchanged.
      variableSet = false;
    }
      return variableSet;
  }

  /**
   * Every setter follows the same steps: store, OR its bit under the lock, notify, request a
   * rebind; because the bits are ORed, several changes accumulate until one executeBindings pass
   * applies them together.
   */
  @Override
  public void setHostInfo(PodHostInInfo HostInfo) {
    this.hostInfo = HostInfo;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(fm.qingting.live.BR.hostInfo);
    super.requestRebind();
  }
  @Override
  public void setGuestInfo(PodHostInInfo GuestInfo) {
    this.guestInfo = GuestInfo;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(fm.qingting.live.BR.guestInfo);
    super.requestRebind();
  }
  @Override
  public void setSubtitle(String Subtitle) {
    this.subtitle = Subtitle;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(fm.qingting.live.BR.subtitle);
    super.requestRebind();
  }
  @Override
  public void setSpeaking(Boolean Speaking) {
    this.speaking = Speaking;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(fm.qingting.live.BR.speaking);
    super.requestRebind();
  }
  @Override
  public void setListener(GarbeNiaView.ClickHandler Listener) {
    this.listener = Listener;
    synchronized(this) {
      // Bit 0x40 appears in no mask in executeBindings, so a new listener causes no view work;
      // onClick picks it up at the next tap.
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(fm.qingting.live.BR.listener);
    super.requestRebind();
  }
  @Override
  public void setShowControls(Boolean ShowControls) {
    this.showControls = ShowControls;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(fm.qingting.live.BR.showControls);
    super.requestRebind();
  }
  @Override
  public void setMuted(Boolean Muted) {
    this.muted = Muted;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(fm.qingting.live.BR.muted);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are read and cleared under the same lock the setters use, so a bit set during
    // binding is kept for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PodHostInInfo hostInfo = this.hostInfo;
    boolean showControls_F = false;
    String hostInfoAvatarUrl = null;
    String guestInfoPodcasterId = null;
    PodHostInInfo guestInfo = this.guestInfo;
    String hostInfoRippleAnimUrl = null;
    Boolean showControls = this.showControls;
    String subtitle = this.subtitle;
    String hostInfoAvatarFrame = null;
    Boolean muted = this.muted;
    String guestInfoRippleAnimUrl = null;
    String hostInfoPodcasterName = null;
    String guestInfoAvatarFrame = null;
    String guestInfoAvatarUrl = null;
    Boolean hostInfoAvatarFrameAnimated = null;
    boolean muted_F = false;
    boolean showControls_F_0 = false;
    Boolean guestInfoAvatarFrameAnimated = null;
    Drawable mutedDrawable = null;
    String guestInfoPodcasterName = null;
    int showControls_V = 0;
    Boolean speaking = this.speaking;
    String hostInfoPodcasterId = null;
    boolean speaking_F = false;
    boolean showControlsOrSpeaking = false;
    String guestInfoPodcasterId_podHostInPid = null;
    String hostInfoPodcasterId_podHostInPid = null;
    // Host values are read when hostInfo changed or on a full refresh; with a null hostInfo every
    // field stays null and the id string is still formatted, with a null argument.
    if ((dirtyFlags & 0x81L) != 0) {
    
    
        if (hostInfo != null) {
          // read hostInfo.avatarUrl
          hostInfoAvatarUrl = hostInfo.getAvatarUrl();
          // read hostInfo.avatarFrameAnimated
          hostInfoAvatarFrameAnimated = hostInfo.getAvatarFrameAnimated();
          // read hostInfo.podcasterName
          hostInfoPodcasterName = hostInfo.getPodcasterName();
          // read hostInfo.avatarFrame
          hostInfoAvatarFrame = hostInfo.getAvatarFrame();
          // read hostInfo.rippleAnimUrl
          hostInfoRippleAnimUrl = hostInfo.getRippleAnimUrl();
          // read hostInfo.podcasterId
          hostInfoPodcasterId = hostInfo.getPodcasterId();
        }

        hostInfoPodcasterId_podHostInPid = String.format(podHostIdView.getResources().getString(R.string.pod_host_in_pid), hostInfoPodcasterId);
    }
    // safeUnbox turns a null muted into false, so the sound icon shows unless muted is TRUE, which
    // picks icon_pod_host_in_mute.
    if ((dirtyFlags & 0x82L) != 0) {

        // read safeUnbox(muted)
        muted_F = ViewDataBinding.safeUnbox(muted);
        if((dirtyFlags & 0x82L) != 0) {
          if(muted_F) {
                dirtyFlags |= 0x2000L;
          }
          else {
                dirtyFlags |= 0x1000L;
          }
        }


        mutedDrawable = resources.ResourceUtils.getDrawable(soundIconView.getContext(), muted_F ? R.drawable.icon_pod_host_in_mute : R.drawable.icon_pod_host_in_sound);
    }
    // Same as the host block, for guestInfo under bit 0x4.
    if ((dirtyFlags & 0x84L) != 0) {
    
    
        if (guestInfo != null) {
          // read guestInfo.podcasterId
          guestInfoPodcasterId = guestInfo.getPodcasterId();
          // read guestInfo.avatarFrame
          guestInfoAvatarFrame = guestInfo.getAvatarFrame();
          // read guestInfo.avatarUrl
          guestInfoAvatarUrl = guestInfo.getAvatarUrl();
          // read guestInfo.podcasterName
          guestInfoPodcasterName = guestInfo.getPodcasterName();
          // read guestInfo.rippleAnimUrl
          guestInfoRippleAnimUrl = guestInfo.getRippleAnimUrl();
          // read guestInfo.avatarFrameAnimated
          guestInfoAvatarFrameAnimated = guestInfo.getAvatarFrameAnimated();
        }

        guestInfoPodcasterId_podHostInPid = String.format(guestIdView.getResources().getString(R.string.pod_host_in_pid), guestInfoPodcasterId);
    }
    // Runs for a showControls change, a speaking change or a full refresh (0x10, 0x20, 0x80); a
    // null showControls counts as false.
    if ((dirtyFlags & 0xb0L) != 0) {
        // read safeUnbox(showControls)
        showControls_F = ViewDataBinding.safeUnbox(showControls);
        // Bits 0x100 and 0x200 record the showControls branch for the visibility values, and 0x400
        // and 0x800 record it for the profile rule below.
        if((dirtyFlags & 0x90L) != 0) {
          if(showControls_F) {
                dirtyFlags |= 0x200L;
          }
          else {
                dirtyFlags |= 0x100L;
          }
        }
        if((dirtyFlags & 0xb0L) != 0) {
          if(showControls_F) {
                dirtyFlags |= 0x800L;
          }
          else {
                dirtyFlags |= 0x400L;
          }
        }
        if((dirtyFlags & 0x90L) != 0) {
          // 0 and 4 are View.VISIBLE and View.INVISIBLE, so the id texts keep their space when
          // hidden; showControls_F_0 is the negation, used as the hidden flag for the control
          // buttons.
          showControls_V = ((showControls_F ? 0 : 4));
          showControls_F_0 = (showControls_F ? false : true);
        }
    }
    // speaking is only read when the controls are hidden
    if ((dirtyFlags & 0x400L) != 0) {
      // read safeUnbox(speaking)
      speaking_F = ViewDataBinding.safeUnbox(speaking);

    }
    if ((dirtyFlags & 0xb0L) != 0) {
      // Profile is hidden whenever controls show or the user is speaking: showControls false and
      // speaking true set 0x400, so speaking_F is true and the result is true; with showControls
      // true, speaking is never read.
      showControlsOrSpeaking = (showControls_F ? true : speaking_F);
    }
    if ((dirtyFlags & 0x81L) != 0) {
      // The ripple animation URL is set before bindView applies the avatar, the default avatar,
      // the border and the frame; the host uses the "me" border color and the guest the "other"
      // color.
      hostAvatarView.setAnimFileUrl(hostInfoRippleAnimUrl);
      SoundRippleView.bindView(hostAvatarView, hostInfoAvatarUrl, resources.ResourceUtils.getDrawable(hostAvatarView.getContext(), R.drawable.live_show_default_avatar), null, hostAvatarView.getResources().getDimension(R.dimen.zhibo_noble_head_border_size), ViewDataBinding.getColorFromResource(hostAvatarView, R.color.pod_host_in_avatar_border_me), hostInfoAvatarFrame, hostInfoAvatarFrameAnimated);
      adapters.TextBindingAdapter.setText(podHostIdView, hostInfoPodcasterId_podHostInPid);
      adapters.TextBindingAdapter.setText(hostNameView, hostInfoPodcasterName);
    }
    // Click listeners are attached only on a full refresh, which the constructor performs, since
    // the listener objects never change.
    if ((dirtyFlags & 0x80L) != 0) {
        adapter.VisibilityBindingAdapter.setOnClick(hostAvatarView, avatarClickListener, null);
        adapter.VisibilityBindingAdapter.setOnClick(guestAvatarView, kickClickListener, null);
        adapter.VisibilityBindingAdapter.setOnClick(soundIconView, followClickListener, null);
        adapter.VisibilityBindingAdapter.setOnClick(inviteView, inviteClickListener, null);
        adapter.VisibilityBindingAdapter.setOnClick(muteView, muteClickListener, null);
        adapter.VisibilityBindingAdapter.setOnClick(profileView, profileClickListener, null);
    }
    if ((dirtyFlags & 0x84L) != 0) {
      guestAvatarView.setAnimFileUrl(guestInfoRippleAnimUrl);
      SoundRippleView.bindView(guestAvatarView, guestInfoAvatarUrl, resources.ResourceUtils.getDrawable(guestAvatarView.getContext(), R.drawable.live_show_default_avatar), null, guestAvatarView.getResources().getDimension(R.dimen.zhibo_noble_head_border_size), ViewDataBinding.getColorFromResource(guestAvatarView, R.color.pod_host_in_avatar_border_other), guestInfoAvatarFrame, guestInfoAvatarFrameAnimated);
      adapters.TextBindingAdapter.setText(guestIdView, guestInfoPodcasterId_podHostInPid);
      adapters.TextBindingAdapter.setText(guestNameView, guestInfoPodcasterName);
    }
    // Only a showControls change or a full refresh touches visibility; a speaking change alone
    // skips this block because 0x20 is not in 0x90.
    if ((dirtyFlags & 0x90L) != 0) {

      podHostIdView.setVisibility(showControls_V);
      adapter.VisibilityBindingAdapter.setHidden(soundIconView, showControls_F_0);
      adapter.VisibilityBindingAdapter.setHidden(inviteView, showControls_F_0);
      adapter.VisibilityBindingAdapter.setHidden(muteView, showControls_F_0);
      guestIdView.setVisibility(showControls_V);
    }
    if ((dirtyFlags & 0x82L) != 0) {
        // The drawable was chosen above from muted; the icon's visibility is handled separately
        // under 0x90.
        app.binding.adapter.DrawableBindingAdapter.setImageDrawable(soundIconView, mutedDrawable);
    }
    if ((dirtyFlags & 0x88L) != 0) {

        adapters.TextBindingAdapter.setText(subtitleView, subtitle);
    }
    if ((dirtyFlags & 0xb0L) != 0) {
        // Uses the combined value from above, so a change to either showControls or speaking
        // refreshes the profile view.
        adapter.VisibilityBindingAdapter.setHidden(profileView, showControlsOrSpeaking);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onClick(int sourceId , View callbackArg_0) {
    
      // sourceId comes from the ClickHandler built in the constructor; with a null listener every
      // case returns without a call.
      boolean listenerNotNull_0 = false;
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        GarbeNiaView.ClickHandler listener = this.listener;
        listenerNotNull_0 = (listener != null);
        // listener.onRightClick()
        if (listenerNotNull_0) {
          listener.onRightClick();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        GarbeNiaView.ClickHandler listener = this.listener;
        listenerNotNull_0 = (listener != null);
        // listener.onAssistantClick()
        if (listenerNotNull_0) {
          listener.onAssistantClick();
        }
        break;
      }
      case 3: {
        // localize variables for thread safety
        GarbeNiaView.ClickHandler listener = this.listener;
        listenerNotNull_0 = (listener != null);
        // listener.onRightFollow()
        if (listenerNotNull_0) {
          listener.onRightFollow();
        }
        break;
      }
      case 4: {
        // localize variables for thread safety
        GarbeNiaView.ClickHandler listener = this.listener;
        listenerNotNull_0 = (listener != null);
        // listener.onMuteClick()
        if (listenerNotNull_0) {
          listener.onMuteClick();
        }
        break;
      }
      case 5: {
        // localize variables for thread safety
        GarbeNiaView.ClickHandler listener = this.listener;
        listenerNotNull_0 = (listener != null);
        // listener.onLeftClick()
        if (listenerNotNull_0) {
          listener.onLeftClick();
        }
        break;
      }
      case 6: {
        // localize variables for thread safety
        GarbeNiaView.ClickHandler listener = this.listener;
        listenerNotNull_0 = (listener != null);
        // listener.onLeftFollow()
        if (listenerNotNull_0) {
          listener.onLeftFollow();
        }
        break;
      }
      // Ids outside 1 to 6 are ignored.
      default:
        break;
    }
  }
}
