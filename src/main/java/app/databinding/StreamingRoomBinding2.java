/*
 * Binds the streaming-room screen by watching LiveData from several view models and recording each
 * change as a bit in one long. On the next rebind it pushes only the affected values into the
 * room's views and into three included layouts. Changes arrive in two ways: onFieldChange sets the
 * bit for an observed field, and the variable setters store a view model or listener and set that
 * variable's bit; both then request a rebind. executeBindings takes and clears the bits under the
 * object lock, reads the current LiveData values, re-registers each one it reads, and calls view
 * setters only for groups whose bits are set. Clicks reach a StreamingActivity.ClickListener
 * either through numbered ClickHandler callbacks dispatched by _internalCallbackOnClick or through
 * small reusable listener wrappers. The included bindings share this binding's lifecycle owner,
 * invalidation and pending state, and they are executed after the parent's own updates.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.autotrack.AutoTrackHelper;
import barrage.BarrageItem;
import adapter.ImageBindingAdapter;
import adapter.VisibilityBindingAdapter;
import app.binding.handler.ClickHandler;
import app.chat.ChatMessageItem;
import app.binding.click.ViewClickBindings;
import fm.qingting.lib.view.DataBindingRecyclerView;
import fm.qingting.lib.view.ViewBindingAdapters;
import fm.qingting.lib.ui.view.QTLottieAnimationView;
import fm.qingting.lib.zhibo.entity.PkCreditInfo;
import fm.qingting.lib.zhibo.entity.PkUserInfo;
import fm.qingting.lib.zhibo.entity.PodHostInInfo;
import fm.qingting.lib.zhibo.view.headline.HeadlineEntryView;
import fm.qingting.lib.zhibo.view.host.GarbeNiaView;
import fm.qingting.lib.zhibo.view.pk.PodPkView;
import fm.qingting.live.page.streaming.WebSocketMessage;
import fm.qingting.live.page.streaming.StreamingActivity;
import fm.qingting.live.page.streaming.StreamingViewModel;
import fm.qingting.live.page.streaming.adicon.AdIconView;
import fm.qingting.live.page.streaming.adicon.AdIconViewModel;
import fm.qingting.live.page.streaming.barrage.BarrageViewModel;
import fm.qingting.live.page.streaming.bottombar.BottomBarLayout;
import fm.qingting.live.page.streaming.charm.CharmRankViewModel;
import fm.qingting.live.page.streaming.enter.LiveEnterAnimationQueueView;
import fm.qingting.live.page.streaming.roomfansrank.RoomFansRankViewModel;
import fm.qingting.live.page.streaming.headline.HeadlineViewModel;
import fm.qingting.live.page.streaming.hostin.HostInView;
import fm.qingting.live.page.streaming.hostin.HostInViewModel;
import fm.qingting.live.page.streaming.nobility.OnlineNobilityViewModel;
import fm.qingting.live.page.streaming.garbenia.GarbeNiaNotificationView;
import fm.qingting.live.page.streaming.garbenia.PodHostInViewModel;
import fm.qingting.live.page.streaming.smallanim.SmallAnimViewModel;
import fm.qingting.live.page.streaming.stationspeaker.StationSpeakerView;
import fm.qingting.live.page.streaming.stationspeaker.StationSpeakerViewModel;
import fm.qingting.live.view.QtWebView;
import fm.qingting.live.view.StatusBarPlaceHolder;
import app.model.HostInUser;
import app.model.PkRankMatchEntrance;
import app.model.TopEntrance;
import app.live.smallanim.SmallAnimItem;

import java.util.List;

import org.joda.time.DateTime;

/**
 * Implements ClickHandler.ClickCallback so the six ClickHandler objects built in the constructor
 * can route their numbered clicks back into _internalCallbackOnClick.
 */
public class StreamingRoomBinding2 extends BaseListBinding implements ClickHandler.ClickCallback {
    /**
     * Include table for the 37-slot view array that mapBindings fills; slot numbers here must
     * agree with the array indices the private constructor casts.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(37);
    /**
     * Maps the ids of views that have no binding expressions to their slots, 27 to 36, in the same
     * array, so mapBindings can place them.
     */
    private static final SparseIntArray VIEW_IDS;
    /**
     * Click wrappers are created lazily in executeBindings and then kept, so later rebinds only
     * swap the target listener through setValue instead of allocating new objects.
     */
    private OnEntranceClickListener entranceClickListener;
    private OnTopIconClickListener topIconClickListener;
    private OnSideEntranceClickListener sideEntranceClickListener;
    private OnLottieClickListener lottieClickListener;
    private OnPkRankMatchClickListener pkRankMatchClickListener;
    private OnHeadlineClickListener headlineClickListener;
    // One bit per observed field or variable that still has to be rebound
    private long mDirtyFlags = -1L;
    /**
     * Views that only this class holds; the private constructor reads them straight from the
     * mapped array.
     */
    private final ImageView ivCoverBg;
    private final View viewIndicator;
    private final AdIconView adIconView;
    private final ConstraintLayout clActionBar;
    private final ImageView ivCover;
    private final View viewCoverMask;
    private final HeadlineEntryView headlineEntryView;
    // The parent binding names these views differently.
    private final CharmRankBinding includeCharmRank;
    private final ConstraintLayout rootLayout;
    private final FrameLayout flHostIn;
    private final FrameLayout flEntrance;
    private final DataBindingRecyclerView rvSmallAnimPrimary;
    private final DataBindingRecyclerView rvSmallAnimSecondary;
    private final DataBindingRecyclerView rvBarrage;
    private final ImageView ivPkRankMatch;
    private final GarbeNiaNotificationView podHostInNotificationView;
    private final QTLottieAnimationView lottieAnimView;
    private final RoomFansRankBinding includeFansRank;
    private final CircleEqualizerBinding includeRoom;
    private final DataBindingRecyclerView rvChat;
    private final FrameLayout flSideEntrance;
    private final ImageView ivTopIcon;
    private final Barrier barrierCover;
    /**
     * One ClickHandler per clickable target, each carrying a fixed id that
     * _internalCallbackOnClick switches on; they are attached to their views only during a full
     * rebind.
     */
    private final View.OnClickListener roomClickCallback;
    private final View.OnClickListener headlineAvatarClickCallback;
    private final View.OnClickListener coverMaskClickCallback;
    private final View.OnClickListener actionBarClickCallback;
    private final View.OnClickListener adIconClickCallback;
    private final View.OnClickListener podHostInNotificationClickCallback;

    static {
        // Index 0, the root layout, includes three layouts placed at slots 24, 25 and 26; the
        // constructor casts those slots to CircleEqualizerBinding, RoomFansRankBinding and
        // CharmRankBinding.
        INCLUDED_LAYOUTS.setIncludes(0, new String[]{"view_streaming_room", "view_streaming_fans_rank_layout", "view_streaming_charm_rank"},
                new int[]{24, 25, 26}, new int[]{2131493499, 2131493496, 2131493495});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131297750, 27);
        VIEW_IDS.put(2131298037, 28);
        VIEW_IDS.put(2131297313, 29);
        VIEW_IDS.put(2131296774, 30);
        VIEW_IDS.put(2131298285, 31);
        VIEW_IDS.put(2131297698, 32);
        VIEW_IDS.put(2131296421, 33);
        VIEW_IDS.put(2131296675, 34);
        VIEW_IDS.put(2131296730, 35);
        VIEW_IDS.put(2131297887, 36);
    }

    /**
     * Entry point: mapBindings walks the inflated view tree once and returns the 37-slot array
     * that the private constructor unpacks.
     */
    public StreamingRoomBinding2(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 37, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    /**
     * Passes 41 to the base class as the number of local fields, matching ids 0 to 40 used by
     * onFieldChange and updateLiveDataRegistration. The array casts fill base-class fields, and
     * their indices must match the include and id tables above.
     */
    private StreamingRoomBinding2(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 41, (BottomBarLayout) array[33], (CharmRankBinding) array[26], (ConstraintLayout) array[0],
                (LiveEnterAnimationQueueView) array[34], (FrameLayout) array[35], (Barrier) array[30], (FrameLayout) array[8],
                (HostInView) array[9], (FrameLayout) array[5], (DataBindingRecyclerView) array[21],
                (DataBindingRecyclerView) array[22], (DataBindingRecyclerView) array[19], (ImageView) array[15],
                (GarbeNiaNotificationView) array[17], (GarbeNiaView) array[10], (PodPkView) array[11],
                (QTLottieAnimationView) array[13], (Barrier) array[29], (RoomFansRankBinding) array[25],
                (CircleEqualizerBinding) array[24], (DataBindingRecyclerView) array[12], (ImageView) array[32],
                (FrameLayout) array[18], (ImageView) array[6], (StatusBarPlaceHolder) array[27], (Barrier) array[2],
                (ImageView) array[36], (TextView) array[28], (StationSpeakerView) array[20], (QtWebView) array[31]);
        // Copies base-class fields into this class's own names so the rest of the class can refer
        // to them.
        this.includeCharmRank = includedBottomBar;
        this.rootLayout = rootConstraintLayout;
        this.flHostIn = frameMiddle;
        this.flEntrance = frameBottom;
        this.rvSmallAnimPrimary = barrageRecycler;
        this.rvSmallAnimSecondary = giftRecycler;
        this.rvBarrage = barrageItemsRecycler;
        this.ivPkRankMatch = topIcon;
        this.podHostInNotificationView = podHostInNotification;
        this.lottieAnimView = lottieEffect;
        this.includeFansRank = includedLeft;
        this.includeRoom = includedRight;
        this.rvChat = listRecycler;
        this.flSideEntrance = frameExtra;
        this.ivTopIcon = coverIcon;
        this.barrierCover = sideBarrier;
        // Marks the charm-rank include as contained by this binding; the fans-rank and room
        // includes get the same call further down.
        this.setContainedBinding(this.includeCharmRank);
        // Each bound view's layout tag is cleared once mapping is done.
        this.rootLayout.setTag((Object)null);
        this.flHostIn.setTag((Object)null);
        this.hostInView.setTag((Object)null);
        this.flEntrance.setTag((Object)null);
        this.rvSmallAnimPrimary.setTag((Object)null);
        this.rvSmallAnimSecondary.setTag((Object)null);
        this.rvBarrage.setTag((Object)null);
        this.ivCoverBg = (ImageView)array[1];
        this.ivCoverBg.setTag((Object)null);
        this.viewIndicator = (View)array[14];
        this.viewIndicator.setTag((Object)null);
        this.adIconView = (AdIconView)array[16];
        this.adIconView.setTag((Object)null);
        this.clActionBar = (ConstraintLayout)array[23];
        this.clActionBar.setTag((Object)null);
        this.ivCover = (ImageView)array[3];
        this.ivCover.setTag((Object)null);
        this.viewCoverMask = (View)array[4];
        this.viewCoverMask.setTag((Object)null);
        this.headlineEntryView = (HeadlineEntryView)array[7];
        this.headlineEntryView.setTag((Object)null);
        this.ivPkRankMatch.setTag((Object)null);
        this.podHostInNotificationView.setTag((Object)null);
        this.podHostInView.setTag((Object)null);
        this.podPkView.setTag((Object)null);
        this.lottieAnimView.setTag((Object)null);
        this.setContainedBinding(this.includeFansRank);
        this.setContainedBinding(this.includeRoom);
        this.rvChat.setTag((Object)null);
        this.flSideEntrance.setTag((Object)null);
        this.ivTopIcon.setTag((Object)null);
        this.barrierCover.setTag((Object)null);
        this.stationSpeakerView.setTag((Object)null);
        // Stores this binding on the root view so the binding can later be found from that view.
        this.setRootTag(view);
        // The ids given here must match the cases in _internalCallbackOnClick: 1 cover mask, 2
        // room, 3 headline avatar, 4 ad icon, 5 pod host-in notification, 6 action bar.
        this.roomClickCallback = new ClickHandler(this, 2);
        this.headlineAvatarClickCallback = new ClickHandler(this, 3);
        this.coverMaskClickCallback = new ClickHandler(this, 1);
        this.actionBarClickCallback = new ClickHandler(this, 6);
        this.adIconClickCallback = new ClickHandler(this, 4);
        this.podHostInNotificationClickCallback = new ClickHandler(this, 5);
        // Replaces the all-ones starting value with the full-rebind bit and schedules the first
        // executeBindings, so every view starts populated.
        this.invalidateAll();
    }

    /**
     * Reached through onFieldChange case 0 when the ad icon button background URL changes; sets
     * bit 0, which makes the next pass reread it and call adIconView.setBtnBgUrl.
     */
    private boolean onChangeAdIconBtnBgUrl(final LiveData<String> data, final int fieldId) {
        // Only fieldId 0, a change of the whole observed object, is handled; any other id returns
        // false and leaves the flags alone, so no rebind follows.
        if (fieldId != 0) {
            return false;
        }
        // The lock guards mDirtyFlags, which executeBindings reads and clears under the same
        // monitor, so a bit set after that pass took its snapshot survives for the next pass.
        synchronized (this) {
            this.mDirtyFlags |= 1L;
            return true;
        }
    }

    /**
     * Case 19: sets bit 19 so the button text is reread and passed to adIconView.setBtnText.
     */
    private boolean onChangeAdIconBtnText(final LiveData<String> data, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x80000L;
            return true;
        }
    }

    /**
     * Case 25: sets bit 25 so the value from getBtnColor is reread and passed to
     * adIconView.setBtnTextColor.
     */
    private boolean onChangeAdIconBtnTextColor(final LiveData<String> data, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x2000000L;
            return true;
        }
    }

    /**
     * Case 12: sets bit 12, which rebinds the ad icon's visibility through bindVisible.
     */
    private boolean onChangeAdIconVisible(final LiveData<Boolean> data, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1000L;
            return true;
        }
    }

    /**
     * Case 34: sets bit 34; the start and end times are reread together and the countdown is
     * restarted with both.
     */
    private boolean onChangeAdIconEndTime(final LiveData<DateTime> data, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x400000000L;
            return true;
        }
    }

    /**
     * Case 40: sets bit 40, which shares a block with field 11, so both color values are reread
     * and applied together through applyProgressColors.
     */
    private boolean onChangeAdIconSubText(final LiveData<String> data, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x10000000000L;
            return true;
        }
    }

    /**
     * Case 11: sets bit 11, the partner of field 40 in the applyProgressColors block.
     */
    private boolean onChangeAdIconMainText(final LiveData<String> data, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x800L;
            return true;
        }
    }

    /**
     * Case 31: sets bit 31 so the countdown flag is reread and drives the ad icon button's
     * visibility.
     */
    private boolean onChangeAdIconShowCountdown(final LiveData<Boolean> data, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x80000000L;
            return true;
        }
    }

    /**
     * Case 28: sets bit 28, which shares the countdown block with field 34.
     */
    private boolean onChangeAdIconStartTime(final LiveData<DateTime> data, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x10000000L;
            return true;
        }
    }

    /**
     * Case 26: sets bit 26 so the event display list is reread and bound to rvSmallAnimPrimary.
     */
    private boolean onChangePrimaryAnimItems(final LiveData<List<SmallAnimItem>> data, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x4000000L;
            return true;
        }
    }

    /**
     * Case 10: sets bit 10 so the enter-room display list is reread and bound to
     * rvSmallAnimSecondary.
     */
    private boolean onChangeSecondaryAnimItems(final LiveData<List<SmallAnimItem>> data, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x400L;
            return true;
        }
    }

    /**
     * Case 16: sets bit 16 so the animating barrage list is reread and bound to rvBarrage.
     */
    private boolean onChangeBarrageItems(final LiveData<List<BarrageItem>> data, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x10000L;
            return true;
        }
    }

    /**
     * Case 5: sets bit 5, which rebinds rvBarrage's visibility from getHasVisibleBarrage.
     */
    private boolean onChangeShowBarrage(final LiveData<Boolean> data, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
            return true;
        }
    }

    /**
     * Case 23, raised by the included charm-rank binding: sets bit 23 and returns true, so a
     * rebind is requested and hasPendingBindings reports work.
     */
    private boolean onChangeIncludeCharmRank(final CharmRankBinding binding, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x800000L;
            return true;
        }
    }

    /**
     * Case 6: sets bit 6 so the headline entry data is reread and passed to
     * headlineEntryView.setData.
     */
    private boolean onChangeHeadlineEntryData(final LiveData<HeadlineEntryView.HeadlineData> data, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
            return true;
        }
    }

    /**
     * Case 27: sets bit 27, which recomputes whether the host-in frame is hidden.
     */
    private boolean onChangeShowHostIn(final LiveData<Boolean> data, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x8000000L;
            return true;
        }
    }

    /**
     * Case 37: sets bit 37 so the merged audience list is reread and passed to
     * hostInView.setSpeakers.
     */
    private boolean onChangeHostInSpeakers(final LiveData<List<HostInUser>> data, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x2000000000L;
            return true;
        }
    }

    /**
     * Case 29: sets bit 29; the inverted mic flag is applied as the mute state of podHostInView
     * and the right side of podPkView.
     */
    private boolean onChangeMicOpen(final LiveData<Boolean> data, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x20000000L;
            return true;
        }
    }

    /**
     * Case 4: sets bit 4, which recomputes the tracking type sent with the PK window event.
     */
    private boolean onChangePkQualifying(final LiveData<Boolean> data, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
            return true;
        }
    }

    /**
     * Case 30: sets bit 30 so the right-side host-in info is reread and passed to podHostInView.
     */
    private boolean onChangeRightPodHostInInfo(final LiveData<PodHostInInfo> data, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x40000000L;
            return true;
        }
    }

    /**
     * Case 38: sets bit 38; the right ripple state goes to both podHostInView and podPkView.
     */
    private boolean onChangeRightRippleState(final LiveData<Boolean> data, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x4000000000L;
            return true;
        }
    }

    /**
     * Case 21: sets bit 21 so the left medal icon is reread for podPkView.
     */
    private boolean onChangeMedalIconLeft(final LiveData<String> data, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x200000L;
            return true;
        }
    }

    /**
     * Case 8: sets bit 8 so the right medal icon is reread for podPkView.
     */
    private boolean onChangeMedalIconRight(final LiveData<String> data, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x100L;
            return true;
        }
    }

    /**
     * Case 18: sets bit 18, which recomputes both the visibility and the image URL of
     * ivPkRankMatch.
     */
    private boolean onChangePkRankMatchEntrance(final LiveData<PkRankMatchEntrance> data, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x40000L;
            return true;
        }
    }

    /**
     * Case 3: sets bit 3 so the left PK credit info is reread for podPkView.
     */
    private boolean onChangePkCreditInfoLeft(final LiveData<PkCreditInfo> data, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8L;
            return true;
        }
    }

    /**
     * Case 15: sets bit 15 so the right PK credit info is reread for podPkView.
     */
    private boolean onChangePkCreditInfoRight(final LiveData<PkCreditInfo> data, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x8000L;
            return true;
        }
    }

    /**
     * Case 24: sets bit 24 so the left PK user is reread for podPkView.
     */
    private boolean onChangePkUserLeft(final LiveData<PkUserInfo> data, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1000000L;
            return true;
        }
    }

    /**
     * Case 14: sets bit 14 so the right PK user is reread for podPkView.
     */
    private boolean onChangePkUserRight(final LiveData<PkUserInfo> data, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x4000L;
            return true;
        }
    }

    /**
     * Case 22: sets bit 22 so the continuing-time text is reread and passed to podHostInView.
     */
    private boolean onChangeContinuingTime(final LiveData<String> data, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x400000L;
            return true;
        }
    }

    /**
     * Case 13: sets bit 13 so the left-side host-in info is reread and passed to podHostInView.
     */
    private boolean onChangeLeftPodHostInInfo(final LiveData<PodHostInInfo> data, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x2000L;
            return true;
        }
    }

    /**
     * Case 20: sets bit 20; the left ripple state goes to both podHostInView and podPkView.
     */
    private boolean onChangeLeftRippleState(final LiveData<Boolean> data, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x100000L;
            return true;
        }
    }

    /**
     * Case 9: sets bit 9, which recomputes whether podHostInView is hidden.
     */
    private boolean onChangeShowPodHostIn(final LiveData<Boolean> data, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x200L;
            return true;
        }
    }

    /**
     * Case 17: sets bit 17, which recomputes whether podPkView is hidden.
     */
    private boolean onChangeShowPodPk(final LiveData<Boolean> data, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x20000L;
            return true;
        }
    }

    /**
     * Case 36, raised by the included fans-rank binding: sets bit 36 and returns true so a rebind
     * is requested.
     */
    private boolean onChangeIncludeFansRank(final RoomFansRankBinding binding, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1000000000L;
            return true;
        }
    }

    /**
     * Case 39, raised by the included room binding: sets bit 39 and returns true so a rebind is
     * requested.
     */
    private boolean onChangeIncludeRoom(final CircleEqualizerBinding binding, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x8000000000L;
            return true;
        }
    }

    /**
     * Case 35: sets bit 35 so the current speaker message is reread and passed to
     * stationSpeakerView.setData.
     */
    private boolean onChangeSpeakerInfo(final LiveData<WebSocketMessage> data, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x800000000L;
            return true;
        }
    }

    /**
     * Case 32: sets bit 32 so the feed messages are reread and bound to rvChat.
     */
    private boolean onChangeChatMessages(final LiveData<List<ChatMessageItem>> data, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x100000000L;
            return true;
        }
    }

    /**
     * Case 33: sets bit 33 so the claimable-quests flag is reread and drives viewIndicator's
     * visibility.
     */
    private boolean onChangeShowIndicator(final LiveData<Boolean> data, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x200000000L;
            return true;
        }
    }

    /**
     * Case 7: sets bit 7, which recomputes whether the action bar is hidden.
     */
    private boolean onChangeShowActionBar(final LiveData<Boolean> data, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x80L;
            return true;
        }
    }

    /**
     * Case 2: sets bit 2, which recomputes the cover images and the shared visibility of the four
     * cover views.
     */
    private boolean onChangeRoomCover(final LiveData<TopEntrance> data, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4L;
            return true;
        }
    }

    /**
     * Case 1: sets bit 1 so the ad icon background URL is reread and passed to
     * adIconView.setBgUrl.
     */
    private boolean onChangeAdIconBgUrl(final LiveData<String> data, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
            return true;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.includeRoom.hasPendingBindings()) {
            return true;
        }
        if (this.includeFansRank.hasPendingBindings()) {
            return true;
        }
        if (this.includeCharmRank.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 56 alone is enough because every mask tested in
            // executeBindings contains it, e.g. 0x100020000000000 for charm-rank visibility.
            this.mDirtyFlags = 72057594037927936L;
        }
        this.includeRoom.invalidateAll();
        this.includeFansRank.invalidateAll();
        this.includeCharmRank.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onChangeAdIconBtnBgUrl((LiveData<String>) object, fieldId);
            }
            case 1: {
                return this.onChangeAdIconBgUrl((LiveData<String>) object, fieldId);
            }
            case 2: {
                return this.onChangeRoomCover((LiveData<TopEntrance>) object, fieldId);
            }
            case 3: {
                return this.onChangePkCreditInfoLeft((LiveData<PkCreditInfo>) object, fieldId);
            }
            case 4: {
                return this.onChangePkQualifying((LiveData<Boolean>) object, fieldId);
            }
            case 5: {
                return this.onChangeShowBarrage((LiveData<Boolean>) object, fieldId);
            }
            case 6: {
                return this.onChangeHeadlineEntryData((LiveData<HeadlineEntryView.HeadlineData>) object, fieldId);
            }
            case 7: {
                return this.onChangeShowActionBar((LiveData<Boolean>) object, fieldId);
            }
            case 8: {
                return this.onChangeMedalIconRight((LiveData<String>) object, fieldId);
            }
            case 9: {
                return this.onChangeShowPodHostIn((LiveData<Boolean>) object, fieldId);
            }
            case 10: {
                return this.onChangeSecondaryAnimItems((LiveData<List<SmallAnimItem>>) object, fieldId);
            }
            case 11: {
                return this.onChangeAdIconMainText((LiveData<String>) object, fieldId);
            }
            case 12: {
                return this.onChangeAdIconVisible((LiveData<Boolean>) object, fieldId);
            }
            case 13: {
                return this.onChangeLeftPodHostInInfo((LiveData<PodHostInInfo>) object, fieldId);
            }
            case 14: {
                return this.onChangePkUserRight((LiveData<PkUserInfo>) object, fieldId);
            }
            case 15: {
                return this.onChangePkCreditInfoRight((LiveData<PkCreditInfo>) object, fieldId);
            }
            case 16: {
                return this.onChangeBarrageItems((LiveData<List<BarrageItem>>) object, fieldId);
            }
            case 17: {
                return this.onChangeShowPodPk((LiveData<Boolean>) object, fieldId);
            }
            case 18: {
                return this.onChangePkRankMatchEntrance((LiveData<PkRankMatchEntrance>) object, fieldId);
            }
            case 19: {
                return this.onChangeAdIconBtnText((LiveData<String>) object, fieldId);
            }
            case 20: {
                return this.onChangeLeftRippleState((LiveData<Boolean>) object, fieldId);
            }
            case 21: {
                return this.onChangeMedalIconLeft((LiveData<String>) object, fieldId);
            }
            case 22: {
                return this.onChangeContinuingTime((LiveData<String>) object, fieldId);
            }
            case 23: {
                return this.onChangeIncludeCharmRank((CharmRankBinding) object, fieldId);
            }
            case 24: {
                return this.onChangePkUserLeft((LiveData<PkUserInfo>) object, fieldId);
            }
            case 25: {
                return this.onChangeAdIconBtnTextColor((LiveData<String>) object, fieldId);
            }
            case 26: {
                return this.onChangePrimaryAnimItems((LiveData<List<SmallAnimItem>>) object, fieldId);
            }
            case 27: {
                return this.onChangeShowHostIn((LiveData<Boolean>) object, fieldId);
            }
            case 28: {
                return this.onChangeAdIconStartTime((LiveData<DateTime>) object, fieldId);
            }
            case 29: {
                return this.onChangeMicOpen((LiveData<Boolean>) object, fieldId);
            }
            case 30: {
                return this.onChangeRightPodHostInInfo((LiveData<PodHostInInfo>) object, fieldId);
            }
            case 31: {
                return this.onChangeAdIconShowCountdown((LiveData<Boolean>) object, fieldId);
            }
            case 32: {
                return this.onChangeChatMessages((LiveData<List<ChatMessageItem>>) object, fieldId);
            }
            case 33: {
                return this.onChangeShowIndicator((LiveData<Boolean>) object, fieldId);
            }
            case 34: {
                return this.onChangeAdIconEndTime((LiveData<DateTime>) object, fieldId);
            }
            case 35: {
                return this.onChangeSpeakerInfo((LiveData<WebSocketMessage>) object, fieldId);
            }
            case 36: {
                return this.onChangeIncludeFansRank((RoomFansRankBinding) object, fieldId);
            }
            case 37: {
                return this.onChangeHostInSpeakers((LiveData<List<HostInUser>>) object, fieldId);
            }
            case 38: {
                return this.onChangeRightRippleState((LiveData<Boolean>) object, fieldId);
            }
            case 39: {
                return this.onChangeIncludeRoom((CircleEqualizerBinding) object, fieldId);
            }
            case 40: {
                return this.onChangeAdIconSubText((LiveData<String>) object, fieldId);
            }
            // Unknown ids report no change, so no rebind is requested.
            default: {
                return false;
            }
        }
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View view) {
        switch (sourceId) {
            case 1: {
                // The listener is read when the click happens, not when it was bound, so a click
                // before setStreamingListener, or after it was set to null, does nothing.
                final StreamingActivity.ClickListener listener = this.mStreamingListener;
                if (listener != null) {
                    listener.onCoverMaskClick();
                }
                break;
            }
            case 2: {
                final StreamingActivity.ClickListener listener = this.mStreamingListener;
                if (listener != null) {
                    listener.onRoomClick();
                }
                break;
            }
            case 3: {
                final StreamingActivity.ClickListener listener = this.mStreamingListener;
                if (listener != null) {
                    // Only the headline avatar case passes the clicked view on.
                    listener.onHeadlineClick(view);
                }
                break;
            }
            case 4: {
                final StreamingActivity.ClickListener listener = this.mStreamingListener;
                if (listener != null) {
                    listener.onAdIconClick();
                }
                break;
            }
            case 5: {
                final StreamingActivity.ClickListener listener = this.mStreamingListener;
                if (listener != null) {
                    listener.onPodHostInNotificationClick();
                }
                break;
            }
            case 6: {
                final StreamingActivity.ClickListener listener = this.mStreamingListener;
                if (listener != null) {
                    listener.onActionBarClick();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includeRoom.setLifecycleOwner(lifecycleOwner);
        this.includeFansRank.setLifecycleOwner(lifecycleOwner);
        this.includeCharmRank.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        if (123 == variableId) {
            setShowCharmRank((Boolean) variable);
        } else if (87 == variableId) {
            setPodHostInListener((GarbeNiaView.ClickHandler) variable);
        } else if (2 == variableId) {
            setSmallAnimViewModel((SmallAnimViewModel) variable);
        } else if (52 == variableId) {
            setHeadlineViewModel((HeadlineViewModel) variable);
        } else if (6 == variableId) {
            setBarrageViewModel((BarrageViewModel) variable);
        } else if (50 == variableId) {
            setStreamingListener((StreamingActivity.ClickListener) variable);
        } else if (88 == variableId) {
            setPodHostInViewModel((PodHostInViewModel) variable);
        } else if (54 == variableId) {
            setHostInViewModel((HostInViewModel) variable);
        } else if (90 == variableId) {
            setPodPkListener((PodPkView.ClickHandler) variable);
        } else if (1 == variableId) {
            setAdIconViewModel((AdIconViewModel) variable);
        } else if (78 == variableId) {
            setOnlineNobilityViewModel((OnlineNobilityViewModel) variable);
        } else if (39 == variableId) {
            setRoomFansRankViewModel((RoomFansRankViewModel) variable);
        } else if (15 == variableId) {
            setCharmRankViewModel((CharmRankViewModel) variable);
        } else if (131 == variableId) {
            setStationSpeakerViewModel((StationSpeakerViewModel) variable);
        } else if (145 == variableId) {
            setStreamingViewModel((StreamingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAdIconViewModel(final AdIconViewModel adIconViewModel) {
        this.mAdIconViewModel = adIconViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x4000000000000L;
        }
        // The property id announced here is the same id setVariable uses for this variable.
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setSmallAnimViewModel(final SmallAnimViewModel smallAnimViewModel) {
        this.mSmallAnimViewModel = smallAnimViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x80000000000L;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setBarrageViewModel(final BarrageViewModel barrageViewModel) {
        this.mBarrageViewModel = barrageViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x200000000000L;
        }
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setCharmRankViewModel(final CharmRankViewModel charmRankViewModel) {
        this.mCharmRankViewModel = charmRankViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x20000000000000L;
        }
        this.notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setRoomFansRankViewModel(final RoomFansRankViewModel roomFansRankViewModel) {
        this.mRoomFansRankViewModel = roomFansRankViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x10000000000000L;
        }
        this.notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void setStreamingListener(final StreamingActivity.ClickListener streamingListener) {
        this.mStreamingListener = streamingListener;
        synchronized (this) {
            this.mDirtyFlags |= 0x400000000000L;
        }
        this.notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags in one locked step means a change arriving during this pass
        // sets a fresh bit and triggers another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Variables are copied to locals so the whole pass works on one set of values.
        Boolean showCharmRank = this.mShowCharmRank;
        GarbeNiaView.ClickHandler podHostInListener = this.mPodHostInListener;
        SmallAnimViewModel smallAnimViewModel = this.mSmallAnimViewModel;
        HeadlineViewModel headlineViewModel = this.mHeadlineViewModel;
        BarrageViewModel barrageViewModel = this.mBarrageViewModel;
        StreamingActivity.ClickListener streamingListener = this.mStreamingListener;
        PodHostInViewModel podHostInViewModel = this.mPodHostInViewModel;
        HostInViewModel hostInViewModel = this.mHostInViewModel;
        PodPkView.ClickHandler podPkListener = this.mPodPkListener;
        AdIconViewModel adIconViewModel = this.mAdIconViewModel;
        RoomFansRankViewModel roomFansRankViewModel = this.mRoomFansRankViewModel;
        CharmRankViewModel charmRankViewModel = this.mCharmRankViewModel;
        StationSpeakerViewModel stationSpeakerViewModel = this.mStationSpeakerViewModel;
        StreamingViewModel streamingViewModel = this.mStreamingViewModel;
        // A null showCharmRank unboxes to false, so the charm-rank include is hidden; the value is
        // computed only when bit 41 or the full-rebind bit is set.
        boolean charmRankGone = (dirtyFlags & 0x100020000000000L) != 0L ? !ViewDataBinding.safeUnbox(showCharmRank) : false;
        List<SmallAnimItem> primaryAnimItems;
        List<SmallAnimItem> secondaryAnimItems;
        // The mask is bit 56 (full rebind), bit 43 (smallAnimViewModel), bit 26 and bit 10. If
        // only field 10 changed, the inner test against 0x100080000000400 passes and the one
        // against 0x100080004000000 fails, so only the secondary list is reread and rebound.
        if ((dirtyFlags & 0x100080004000400L) != 0L) {
            if ((dirtyFlags & 0x100080000000400L) != 0L) {
                LiveData<List<SmallAnimItem>> data;
                if (smallAnimViewModel != null) {
                    data = smallAnimViewModel.getEnterRoomDisplayData();
                } else {
                    data = null;
                }
                // Points field 10 at the current LiveData, replacing any earlier registration for
                // that id; with a null view model the field observes nothing and the list binds as
                // null.
                updateLiveDataRegistration(10, data);
                if (data != null) {
                    secondaryAnimItems = data.getValue();
                } else {
                    secondaryAnimItems = null;
                }
            } else {
                secondaryAnimItems = null;
            }
            if ((dirtyFlags & 0x100080004000000L) != 0L) {
                LiveData<List<SmallAnimItem>> data;
                if (smallAnimViewModel != null) {
                    data = smallAnimViewModel.getEventDisplayData();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(26, data);
                if (data != null) {
                    primaryAnimItems = data.getValue();
                } else {
                    primaryAnimItems = null;
                }
            } else {
                primaryAnimItems = null;
            }
        } else {
            secondaryAnimItems = null;
            primaryAnimItems = null;
        }
        HeadlineEntryView.HeadlineData headlineEntryData;
        // Bit 56, bit 44 or field 6; a null view model gives null data, and setData receives null
        // below.
        if ((dirtyFlags & 0x100100000000040L) != 0L) {
            LiveData<HeadlineEntryView.HeadlineData> data;
            if (headlineViewModel != null) {
                data = headlineViewModel.getHeadlineEntry();
            } else {
                data = null;
            }
            updateLiveDataRegistration(6, data);
            if (data != null) {
                headlineEntryData = data.getValue();
            } else {
                headlineEntryData = null;
            }
        } else {
            headlineEntryData = null;
        }
        Boolean showBarrage;
        List<BarrageItem> barrageItems;
        // The outer mask is the union of the visibility mask (field 5) and the list mask (field
        // 16), both also keyed on bit 45.
        if ((dirtyFlags & 0x100200000010020L) != 0L) {
            if ((dirtyFlags & 0x100200000000020L) != 0L) {
                LiveData<Boolean> data;
                if (barrageViewModel != null) {
                    data = barrageViewModel.getHasVisibleBarrage();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(5, data);
                if (data != null) {
                    showBarrage = data.getValue();
                } else {
                    showBarrage = null;
                }
            } else {
                showBarrage = null;
            }
            if ((dirtyFlags & 0x100200000010000L) != 0L) {
                LiveData<List<BarrageItem>> data;
                if (barrageViewModel != null) {
                    data = barrageViewModel.getAnimatingBarrageList();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(16, data);
                if (data != null) {
                    barrageItems = data.getValue();
                } else {
                    barrageItems = null;
                }
            } else {
                barrageItems = null;
            }
        } else {
            showBarrage = null;
            barrageItems = null;
        }
        OnEntranceClickListener entranceListener;
        OnHeadlineClickListener headlineListener;
        OnPkRankMatchClickListener pkRankMatchListener;
        OnSideEntranceClickListener sideEntranceListener;
        OnTopIconClickListener topIconListener;
        OnLottieClickListener lottieListener;
        // Wrappers are prepared only when a non-null listener is present and bit 46 or 56 is set.
        // Otherwise all six stay null, and when bit 46 is set the views below receive null click
        // listeners.
        if ((dirtyFlags & 0x180400100000000L) != 0L && (dirtyFlags & 0x100400000000000L) != 0L && streamingListener != null) {
            OnEntranceClickListener entranceValue = entranceClickListener;
            if (entranceValue == null) {
                entranceValue = new OnEntranceClickListener();
                entranceClickListener = entranceValue;
            }
            // setValue returns the wrapper itself for a non-null listener, so the same instance
            // stays attached across rebinds while its target changes.
            entranceListener = entranceValue.setValue(streamingListener);
            OnTopIconClickListener topIconValue = topIconClickListener;
            if (topIconValue == null) {
                topIconValue = new OnTopIconClickListener();
                topIconClickListener = topIconValue;
            }
            topIconListener = topIconValue.setValue(streamingListener);
            OnSideEntranceClickListener sideEntranceValue = sideEntranceClickListener;
            if (sideEntranceValue == null) {
                sideEntranceValue = new OnSideEntranceClickListener();
                sideEntranceClickListener = sideEntranceValue;
            }
            sideEntranceListener = sideEntranceValue.setValue(streamingListener);
            OnLottieClickListener lottieValue = lottieClickListener;
            if (lottieValue == null) {
                lottieValue = new OnLottieClickListener();
                lottieClickListener = lottieValue;
            }
            lottieListener = lottieValue.setValue(streamingListener);
            OnPkRankMatchClickListener pkRankMatchValue = pkRankMatchClickListener;
            if (pkRankMatchValue == null) {
                pkRankMatchValue = new OnPkRankMatchClickListener();
                pkRankMatchClickListener = pkRankMatchValue;
            }
            pkRankMatchListener = pkRankMatchValue.setValue(streamingListener);
            OnHeadlineClickListener headlineValue = headlineClickListener;
            if (headlineValue == null) {
                headlineValue = new OnHeadlineClickListener();
                headlineClickListener = headlineValue;
            }
            headlineListener = headlineValue.setValue(streamingListener);
        } else {
            topIconListener = null;
            pkRankMatchListener = null;
            headlineListener = null;
            entranceListener = null;
            lottieListener = null;
            sideEntranceListener = null;
        }
        PodHostInInfo rightPodHostInInfo;
        PkCreditInfo pkCreditInfoLeft;
        String pkTrackType;
        PkUserInfo pkUserRight;
        PkCreditInfo pkCreditInfoRight;
        boolean podPkGone;
        String pkRankMatchImgUrl;
        String medalIconRight;
        String medalIconLeft;
        PkUserInfo pkUserLeft;
        boolean pkRankMatchGone;
        boolean isMute;
        PodHostInInfo leftPodHostInInfo;
        String continuingTime;
        boolean podHostInGone;
        Boolean leftRippleState;
        Boolean rightRippleState;
        // Union of bit 47 (podHostInViewModel), bit 56 and fields 3, 4, 8, 9, 13, 14, 15, 17, 18,
        // 20, 21, 22, 24, 29, 30 and 38. Each inner block tests bits 47 and 56 plus its own field
        // bit, e.g. 0x100800000000008 for field 3.
        if ((dirtyFlags & 0x10080406176e318L) != 0L) {
            if ((dirtyFlags & 0x100800000000008L) != 0L) {
                LiveData<PkCreditInfo> data;
                if (podHostInViewModel != null) {
                    data = podHostInViewModel.getPkCreditInfoLeft();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(3, data);
                if (data != null) {
                    pkCreditInfoLeft = data.getValue();
                } else {
                    pkCreditInfoLeft = null;
                }
            } else {
                pkCreditInfoLeft = null;
            }
            long pkQualifyingDirty = dirtyFlags & 0x100800000000010L;
            if (pkQualifyingDirty != 0L) {
                LiveData<Boolean> data;
                if (podHostInViewModel != null) {
                    data = podHostInViewModel.isPkQualifying();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(4, data);
                // A null view model or a null value unboxes to false, which selects the ordinary
                // type.
                boolean pkQualifying = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
                if (pkQualifyingDirty != 0L) {
                    // Marks bit 58 for qualifying or bit 57 otherwise, in the local copy only;
                    // mDirtyFlags is unchanged.
                    dirtyFlags |= pkQualifying ? 288230376151711744L : 144115188075855872L;
                }
                // Example: isPkQualifying holds true, so setTrackEvent later sends pk_qualifying
                // under the key type; false or null sends ordinary_pk.
                if (pkQualifying) {
                    pkTrackType = "pk_qualifying";
                } else {
                    pkTrackType = "ordinary_pk";
                }
            } else {
                pkTrackType = null;
            }
            if ((dirtyFlags & 0x100800000000100L) != 0L) {
                LiveData<String> data;
                if (podHostInViewModel != null) {
                    data = podHostInViewModel.getMedalIconRight();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(8, data);
                if (data != null) {
                    medalIconRight = data.getValue();
                } else {
                    medalIconRight = null;
                }
            } else {
                medalIconRight = null;
            }
            if ((dirtyFlags & 0x100800000000200L) != 0L) {
                LiveData<Boolean> data;
                if (podHostInViewModel != null) {
                    data = podHostInViewModel.getShowPodHostIn();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(9, data);
                // Visibility is negated: true shows the view, while false, null or a missing view
                // model hide it.
                podHostInGone = !ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
            } else {
                podHostInGone = false;
            }
            if ((dirtyFlags & 0x100800000002000L) != 0L) {
                LiveData<PodHostInInfo> data;
                if (podHostInViewModel != null) {
                    data = podHostInViewModel.getLeftPodHostInInfo();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(13, data);
                if (data != null) {
                    leftPodHostInInfo = data.getValue();
                } else {
                    leftPodHostInInfo = null;
                }
            } else {
                leftPodHostInInfo = null;
            }
            if ((dirtyFlags & 0x100800000004000L) != 0L) {
                LiveData<PkUserInfo> data;
                if (podHostInViewModel != null) {
                    data = podHostInViewModel.getPkUserRight();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(14, data);
                if (data != null) {
                    pkUserRight = data.getValue();
                } else {
                    pkUserRight = null;
                }
            } else {
                pkUserRight = null;
            }
            if ((dirtyFlags & 0x100800000008000L) != 0L) {
                LiveData<PkCreditInfo> data;
                if (podHostInViewModel != null) {
                    data = podHostInViewModel.getPkCreditInfoRight();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(15, data);
                if (data != null) {
                    pkCreditInfoRight = data.getValue();
                } else {
                    pkCreditInfoRight = null;
                }
            } else {
                pkCreditInfoRight = null;
            }
            if ((dirtyFlags & 0x100800000020000L) != 0L) {
                LiveData<Boolean> data;
                if (podHostInViewModel != null) {
                    data = podHostInViewModel.getShowPodPk();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(17, data);
                podPkGone = !ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
            } else {
                podPkGone = false;
            }
            if ((dirtyFlags & 0x100800000040000L) != 0L) {
                LiveData<PkRankMatchEntrance> data;
                if (podHostInViewModel != null) {
                    data = podHostInViewModel.getPkRankMatchEntrance();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(18, data);
                PkRankMatchEntrance pkRankMatchEntrance;
                if (data != null) {
                    pkRankMatchEntrance = data.getValue();
                } else {
                    pkRankMatchEntrance = null;
                }
                // No entrance means the rank-match icon is hidden and its image request gets a
                // null URL.
                pkRankMatchGone = pkRankMatchEntrance == null;
                if (pkRankMatchEntrance != null) {
                    pkRankMatchImgUrl = pkRankMatchEntrance.getImgUrl();
                } else {
                    pkRankMatchImgUrl = null;
                }
            } else {
                pkRankMatchImgUrl = null;
                pkRankMatchGone = false;
            }
            if ((dirtyFlags & 0x100800000100000L) != 0L) {
                LiveData<Boolean> data;
                if (podHostInViewModel != null) {
                    data = podHostInViewModel.getLeftRippleState();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(20, data);
                if (data != null) {
                    leftRippleState = data.getValue();
                } else {
                    leftRippleState = null;
                }
            } else {
                leftRippleState = null;
            }
            if ((dirtyFlags & 0x100800000200000L) != 0L) {
                LiveData<String> data;
                if (podHostInViewModel != null) {
                    data = podHostInViewModel.getMedalIconLeft();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(21, data);
                if (data != null) {
                    medalIconLeft = data.getValue();
                } else {
                    medalIconLeft = null;
                }
            } else {
                medalIconLeft = null;
            }
            if ((dirtyFlags & 0x100800000400000L) != 0L) {
                LiveData<String> data;
                if (podHostInViewModel != null) {
                    data = podHostInViewModel.getContinuingTime();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(22, data);
                if (data != null) {
                    continuingTime = data.getValue();
                } else {
                    continuingTime = null;
                }
            } else {
                continuingTime = null;
            }
            if ((dirtyFlags & 0x100800001000000L) != 0L) {
                LiveData<PkUserInfo> data;
                if (podHostInViewModel != null) {
                    data = podHostInViewModel.getPkUserLeft();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(24, data);
                if (data != null) {
                    pkUserLeft = data.getValue();
                } else {
                    pkUserLeft = null;
                }
            } else {
                pkUserLeft = null;
            }
            if ((dirtyFlags & 0x100800020000000L) != 0L) {
                LiveData<Boolean> data;
                if (podHostInViewModel != null) {
                    data = podHostInViewModel.getMicOpen();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(29, data);
                // Inverted: an open mic gives false, while a closed, null or missing value counts
                // as muted and is applied to podHostInView and the right side of podPkView.
                isMute = !ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
            } else {
                isMute = false;
            }
            if ((dirtyFlags & 0x100800040000000L) != 0L) {
                LiveData<PodHostInInfo> data;
                if (podHostInViewModel != null) {
                    data = podHostInViewModel.getRightPodHostInInfo();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(30, data);
                if (data != null) {
                    rightPodHostInInfo = data.getValue();
                } else {
                    rightPodHostInInfo = null;
                }
            } else {
                rightPodHostInInfo = null;
            }
            if ((dirtyFlags & 0x100804000000000L) != 0L) {
                LiveData<Boolean> data;
                if (podHostInViewModel != null) {
                    data = podHostInViewModel.getRightRippleState();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(38, data);
                if (data != null) {
                    rightRippleState = data.getValue();
                } else {
                    rightRippleState = null;
                }
            } else {
                rightRippleState = null;
            }
        } else {
            continuingTime = null;
            podHostInGone = false;
            isMute = false;
            leftPodHostInInfo = null;
            podPkGone = false;
            pkRankMatchGone = false;
            pkRankMatchImgUrl = null;
            pkTrackType = null;
            leftRippleState = null;
            rightPodHostInInfo = null;
            medalIconLeft = null;
            pkCreditInfoLeft = null;
            pkCreditInfoRight = null;
            pkUserLeft = null;
            pkUserRight = null;
            rightRippleState = null;
            medalIconRight = null;
        }
        boolean hostInGone;
        List<HostInUser> speakers;
        HostInUser hostInUser;
        // Union of bit 48 (hostInViewModel), bit 56 and fields 27 and 37.
        if ((dirtyFlags & 0x101002008000000L) != 0L) {
            // getCurrentHostIn is a plain getter, not LiveData, so the user is refreshed only when
            // the view model is set again or on a full rebind, never on a field change.
            if ((dirtyFlags & 0x101000000000000L) != 0L && hostInViewModel != null) {
                hostInUser = hostInViewModel.getCurrentHostIn();
            } else {
                hostInUser = null;
            }
            if ((dirtyFlags & 0x101000008000000L) != 0L) {
                LiveData<Boolean> data;
                if (hostInViewModel != null) {
                    data = hostInViewModel.getHostInEnabled();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(27, data);
                // Null or false hides the whole host-in frame.
                hostInGone = !ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
            } else {
                hostInGone = false;
            }
            if ((dirtyFlags & 0x101002000000000L) != 0L) {
                LiveData<List<HostInUser>> data;
                if (hostInViewModel != null) {
                    data = hostInViewModel.getMergedAudiences();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(37, data);
                if (data != null) {
                    speakers = data.getValue();
                } else {
                    speakers = null;
                }
            } else {
                speakers = null;
            }
        } else {
            hostInGone = false;
            hostInUser = null;
            speakers = null;
        }
        // Bit 49 or 56: the pod PK click handler is reattached only when it is set again or on a
        // full rebind.
        long podPkListenerDirty = dirtyFlags & 0x102000000000000L;
        DateTime endTime;
        DateTime startTime;
        Boolean showCountdown;
        String btnBgUrl;
        String bgUrl;
        String subText;
        Boolean adVisible;
        String btnText;
        String mainText;
        String btnTextColor;
        // Union of bit 50 (adIconViewModel), bit 56 and fields 0, 1, 11, 12, 19, 25, 28, 31, 34
        // and 40.
        if ((dirtyFlags & 0x104010492081803L) != 0L) {
            if ((dirtyFlags & 0x104000000000001L) != 0L) {
                LiveData<String> data;
                if (adIconViewModel != null) {
                    data = adIconViewModel.getBtnBgUrl();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(0, data);
                if (data != null) {
                    btnBgUrl = data.getValue();
                } else {
                    btnBgUrl = null;
                }
            } else {
                btnBgUrl = null;
            }
            if ((dirtyFlags & 0x104000000000002L) != 0L) {
                LiveData<String> data;
                if (adIconViewModel != null) {
                    data = adIconViewModel.getBgUrl();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(1, data);
                if (data != null) {
                    bgUrl = data.getValue();
                } else {
                    bgUrl = null;
                }
            } else {
                bgUrl = null;
            }
            // Fields 11 and 40 share one block. Their values come from getTrackColor and
            // getRailColor and are applied together through applyProgressColors, so a change in
            // either rereads both.
            if ((dirtyFlags & 0x104010000000800L) != 0L) {
                LiveData<String> mainTextData;
                LiveData<String> subTextData;
                if (adIconViewModel != null) {
                    mainTextData = adIconViewModel.getTrackColor();
                    subTextData = adIconViewModel.getRailColor();
                } else {
                    subTextData = null;
                    mainTextData = null;
                }
                updateLiveDataRegistration(11, mainTextData);
                updateLiveDataRegistration(40, subTextData);
                if (mainTextData != null) {
                    mainText = mainTextData.getValue();
                } else {
                    mainText = null;
                }
                if (subTextData != null) {
                    subText = subTextData.getValue();
                } else {
                    subText = null;
                }
            } else {
                subText = null;
                mainText = null;
            }
            if ((dirtyFlags & 0x104000000001000L) != 0L) {
                LiveData<Boolean> data;
                if (adIconViewModel != null) {
                    data = adIconViewModel.getVisible();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(12, data);
                if (data != null) {
                    adVisible = data.getValue();
                } else {
                    adVisible = null;
                }
            } else {
                adVisible = null;
            }
            if ((dirtyFlags & 0x104000000080000L) != 0L) {
                LiveData<String> data;
                if (adIconViewModel != null) {
                    data = adIconViewModel.getBtnText();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(19, data);
                if (data != null) {
                    btnText = data.getValue();
                } else {
                    btnText = null;
                }
            } else {
                btnText = null;
            }
            if ((dirtyFlags & 0x104000002000000L) != 0L) {
                LiveData<String> data;
                if (adIconViewModel != null) {
                    data = adIconViewModel.getBtnColor();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(25, data);
                if (data != null) {
                    btnTextColor = data.getValue();
                } else {
                    btnTextColor = null;
                }
            } else {
                btnTextColor = null;
            }
            // The start and end times (fields 28 and 34) are likewise read together because
            // startCountDown takes both.
            if ((dirtyFlags & 0x104000410000000L) != 0L) {
                LiveData<DateTime> startTimeData;
                LiveData<DateTime> endTimeData;
                if (adIconViewModel != null) {
                    startTimeData = adIconViewModel.getStartTime();
                    endTimeData = adIconViewModel.getEndTime();
                } else {
                    endTimeData = null;
                    startTimeData = null;
                }
                updateLiveDataRegistration(28, startTimeData);
                updateLiveDataRegistration(34, endTimeData);
                if (startTimeData != null) {
                    startTime = startTimeData.getValue();
                } else {
                    startTime = null;
                }
                if (endTimeData != null) {
                    endTime = endTimeData.getValue();
                } else {
                    endTime = null;
                }
            } else {
                endTime = null;
                startTime = null;
            }
            if ((dirtyFlags & 0x104000080000000L) != 0L) {
                LiveData<Boolean> data;
                if (adIconViewModel != null) {
                    data = adIconViewModel.getCountDown();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(31, data);
                if (data != null) {
                    showCountdown = data.getValue();
                } else {
                    showCountdown = null;
                }
            } else {
                showCountdown = null;
            }
        } else {
            bgUrl = null;
            btnBgUrl = null;
            btnText = null;
            btnTextColor = null;
            showCountdown = null;
            adVisible = null;
            startTime = null;
            endTime = null;
            mainText = null;
            subText = null;
        }
        // Each of these masks pairs bit 56 with one variable bit: 52 for fans rank, 53 for charm
        // rank, and 54 for the station speaker view model together with field 35.
        long roomFansRankDirty = dirtyFlags & 0x110000000000000L;
        long charmRankDirty = dirtyFlags & 0x120000000000000L;
        long speakerDirty = dirtyFlags & 0x140000800000000L;
        WebSocketMessage speakerInfo;
        if (speakerDirty != 0L) {
            LiveData<WebSocketMessage> data;
            if (stationSpeakerViewModel != null) {
                data = stationSpeakerViewModel.getCurrentSpeaker();
            } else {
                data = null;
            }
            updateLiveDataRegistration(35, data);
            if (data != null) {
                speakerInfo = data.getValue();
            } else {
                speakerInfo = null;
            }
        } else {
            speakerInfo = null;
        }
        String coverImg;
        boolean coverGone;
        boolean actionBarGone;
        Boolean showIndicator;
        String coverBgImg;
        List<ChatMessageItem> chatMessages;
        // Union of bit 55 (streamingViewModel), bit 46 (streamingListener), bit 56 and fields 2,
        // 7, 32 and 33; bit 46 is here for the chat list, which is bound with the listener.
        if ((dirtyFlags & 0x180400300000084L) != 0L) {
            if ((dirtyFlags & 0x180000000000004L) != 0L) {
                LiveData<TopEntrance> data;
                if (streamingViewModel != null) {
                    data = streamingViewModel.getTopEntranceData();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(2, data);
                TopEntrance roomCover;
                if (data != null) {
                    roomCover = data.getValue();
                } else {
                    roomCover = null;
                }
                // A null TopEntrance hides all four cover views and loads null images; a present
                // one shows them with its bgImg and img.
                if (roomCover == null) {
                    coverGone = true;
                } else {
                    coverGone = false;
                }
                if (roomCover != null) {
                    coverBgImg = roomCover.getBgImg();
                    coverImg = roomCover.getImg();
                } else {
                    coverImg = null;
                    coverBgImg = null;
                }
            } else {
                coverImg = null;
                coverGone = false;
                coverBgImg = null;
            }
            if ((dirtyFlags & 0x180000000000080L) != 0L) {
                LiveData<Boolean> data;
                if (streamingViewModel != null) {
                    data = streamingViewModel.getActivityEntryVisible();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(7, data);
                // Null or false hides the action bar.
                actionBarGone = !ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
            } else {
                actionBarGone = false;
            }
            // Includes bit 46 so a new listener rebinds the chat list with it even when the
            // messages did not change.
            if ((dirtyFlags & 0x180400100000000L) != 0L) {
                LiveData<List<ChatMessageItem>> data;
                if (streamingViewModel != null) {
                    data = streamingViewModel.getFeedMessages();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(32, data);
                if (data != null) {
                    chatMessages = data.getValue();
                } else {
                    chatMessages = null;
                }
            } else {
                chatMessages = null;
            }
            if ((dirtyFlags & 0x180000200000000L) != 0L) {
                LiveData<Boolean> data;
                if (streamingViewModel != null) {
                    data = streamingViewModel.getClaimableQuestsData();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(33, data);
                if (data != null) {
                    showIndicator = data.getValue();
                } else {
                    showIndicator = null;
                }
            } else {
                showIndicator = null;
            }
        } else {
            chatMessages = null;
            showIndicator = null;
            actionBarGone = false;
            coverImg = null;
            coverGone = false;
            coverBgImg = null;
        }
        // Apply stage: each guard repeats the mask its value was computed under.
        if ((dirtyFlags & 0x100020000000000L) != 0L) {
            VisibilityBindingAdapter.setGone(includeCharmRank.getRoot(), charmRankGone);
        }
        // Bit 46 or 56: both rank includes and the six wrapper-backed views get the current
        // listener, or null when there is none.
        if ((dirtyFlags & 0x100400000000000L) != 0L) {
            includeCharmRank.setHandler(streamingListener);
            ViewClickBindings.setOnClick(flEntrance, entranceListener, null);
            ViewClickBindings.setOnClick(headlineEntryView, headlineListener, null);
            ViewClickBindings.setOnClick(ivPkRankMatch, pkRankMatchListener, null);
            ViewClickBindings.setOnClick(lottieAnimView, lottieListener, null);
            this.includeFansRank.setHandler(streamingListener);
            ViewClickBindings.setOnClick(flSideEntrance, sideEntranceListener, null);
            ViewClickBindings.setOnClick(ivTopIcon, topIconListener, null);
        }
        if (charmRankDirty != 0L) {
            includeCharmRank.setViewModel(charmRankViewModel);
        }
        if ((dirtyFlags & 0x101000008000000L) != 0L) {
            VisibilityBindingAdapter.setGone(flHostIn, hostInGone);
        }
        if ((dirtyFlags & 0x101002000000000L) != 0L) {
            hostInView.setSpeakers(speakers);
        }
        if ((dirtyFlags & 0x101000000000000L) != 0L) {
            hostInView.setUser(hostInUser);
        }
        // bindData receives the current list, which is null when the view model or its value is
        // missing.
        if ((dirtyFlags & 0x100080004000000L) != 0L) {
            DataBindingRecyclerView.bindData(rvSmallAnimPrimary, primaryAnimItems, null);
        }
        if ((dirtyFlags & 0x100080000000400L) != 0L) {
            DataBindingRecyclerView.bindData(rvSmallAnimSecondary, secondaryAnimItems, null);
        }
        if ((dirtyFlags & 0x100200000000020L) != 0L) {
            ViewBindingAdapters.bindVisible(rvBarrage, showBarrage);
        }
        if ((dirtyFlags & 0x100200000010000L) != 0L) {
            DataBindingRecyclerView.bindData(rvBarrage, barrageItems, null);
        }
        // Bit 2, 55 or 56: the two cover images, the mask view and the barrier all follow
        // coverGone together.
        if ((0x180000000000004L & dirtyFlags) != 0L) {
            VisibilityBindingAdapter.setGone(ivCoverBg, coverGone);
            // Only the URL argument is set; every other parameter is passed as null or false.
            ImageBindingAdapter.loadImage(ivCoverBg, coverBgImg, null, null, null, null, null, null, null, null, null, false, null);
            VisibilityBindingAdapter.setGone(ivCover, coverGone);
            ImageBindingAdapter.loadImage(ivCover, coverImg, null, null, null, null, null, null, null, null, null, false, null);
            VisibilityBindingAdapter.setGone(viewCoverMask, coverGone);
            VisibilityBindingAdapter.setGone(barrierCover, coverGone);
        }
        if ((0x180000200000000L & dirtyFlags) != 0L) {
            ViewBindingAdapters.bindVisible(viewIndicator, showIndicator);
        }
        if ((dirtyFlags & 0x104000000000002L) != 0L) {
            adIconView.setBgUrl(bgUrl);
        }
        if ((dirtyFlags & 0x104000000000001L) != 0L) {
            adIconView.setBtnBgUrl(btnBgUrl);
        }
        if ((0x104000000080000L & dirtyFlags) != 0L) {
            adIconView.setBtnText(btnText);
        }
        if ((0x104000002000000L & dirtyFlags) != 0L) {
            adIconView.setBtnTextColor(btnTextColor);
        }
        // The countdown LiveData drives the visibility of the ad icon's button.
        if ((0x104000080000000L & dirtyFlags) != 0L) {
            AdIconView.setBtnVisible(adIconView, showCountdown);
        }
        if ((0x104000000001000L & dirtyFlags) != 0L) {
            ViewBindingAdapters.bindVisible(adIconView, adVisible);
        }
        // Restarts the countdown whenever either time or the view model changes.
        if ((0x104000410000000L & dirtyFlags) != 0L) {
            AdIconView.startCountDown(adIconView, startTime, endTime);
        }
        if ((0x104010000000800L & dirtyFlags) != 0L) {
            AdIconView.applyProgressColors(adIconView, mainText, subText);
        }
        // Bit 56 only: these fixed click callbacks, tracking settings and constant flags are
        // applied on the first pass and after invalidateAll, not on ordinary changes.
        if ((0x100000000000000L & dirtyFlags) != 0L) {
            ViewClickBindings.setOnClick(adIconView, adIconClickCallback, null);
            ViewClickBindings.setOnClick(clActionBar, actionBarClickCallback, null);
            ViewClickBindings.setOnClick(viewCoverMask, coverMaskClickCallback, null);
            headlineEntryView.setOnAvatarClickListener(headlineAvatarClickCallback);
            GarbeNiaNotificationView notificationView = podHostInNotificationView;
            // The same Boolean.TRUE serves as the tracking switch and as the constant passed to
            // the pod views' follow and live-assistant setters.
            Boolean trackEnabled = Boolean.TRUE;
            AutoTrackHelper.setTrackClick(notificationView, trackEnabled);
            AutoTrackHelper.setTrackExposure(podHostInNotificationView, trackEnabled);
            AutoTrackHelper.setTrackEvent(podHostInNotificationView, "received_invitation_tips", null, null, null, null, null, null, null, null, null);
            ViewClickBindings.setOnClick(podHostInNotificationView, podHostInNotificationClickCallback, null);
            podHostInView.setIsLiveAssistant(trackEnabled);
            podPkView.setFollowLeft(trackEnabled);
            podPkView.setFollowRight(trackEnabled);
            podPkView.setIsLiveAssistant(true);
            AutoTrackHelper.setTrackExposure(podPkView, trackEnabled);
            // The included room layout's root forwards clicks as ClickHandler id 2, which calls
            // onRoomClick.
            includeRoom.getRoot().setOnClickListener(roomClickCallback);
        }
        if ((0x180000000000080L & dirtyFlags) != 0L) {
            VisibilityBindingAdapter.setGone(clActionBar, actionBarGone);
        }
        if ((dirtyFlags & 0x100100000000040L) != 0L) {
            headlineEntryView.setData(headlineEntryData);
        }
        // Hidden when the entrance is null; otherwise the image is loaded from the entrance's
        // imgUrl.
        if ((0x100800000040000L & dirtyFlags) != 0L) {
            VisibilityBindingAdapter.setGone(ivPkRankMatch, pkRankMatchGone);
            ImageBindingAdapter.loadImage(ivPkRankMatch, pkRankMatchImgUrl, null, null, null, null, null, null, null, null, null, false, null);
        }
        if ((0x100040000000000L & dirtyFlags) != 0L) {
            podHostInView.setClickHandler(podHostInListener);
        }
        if ((0x100800000400000L & dirtyFlags) != 0L) {
            podHostInView.setContinuingTime(continuingTime);
        }
        if ((dirtyFlags & 0x100800000000200L) != 0L) {
            VisibilityBindingAdapter.setGone(podHostInView, podHostInGone);
        }
        // One mic flag drives two views.
        if ((0x100800020000000L & dirtyFlags) != 0L) {
            podHostInView.setIsMute(isMute);
            podPkView.setMuteRight(isMute);
        }
        if ((dirtyFlags & 0x100800000002000L) != 0L) {
            podHostInView.setLeftPodHostInInfo(leftPodHostInInfo);
        }
        // The left ripple state goes to podHostInView and to the left side of podPkView.
        if ((0x100800000100000L & dirtyFlags) != 0L) {
            podHostInView.setLeftRippleState(leftRippleState);
            podPkView.setRippleStateLeft(leftRippleState);
        }
        if ((0x100800040000000L & dirtyFlags) != 0L) {
            podHostInView.setRightPodHostInInfo(rightPodHostInInfo);
        }
        if ((0x100804000000000L & dirtyFlags) != 0L) {
            podHostInView.setRightRippleState(rightRippleState);
            podPkView.setRippleStateRight(rightRippleState);
        }
        if (podPkListenerDirty != 0L) {
            podPkView.setClickHandler(podPkListener);
        }
        if ((0x100800000020000L & dirtyFlags) != 0L) {
            VisibilityBindingAdapter.setGone(podPkView, podPkGone);
        }
        if ((0x100800000200000L & dirtyFlags) != 0L) {
            podPkView.setMedalIconLeft(medalIconLeft);
        }
        if ((dirtyFlags & 0x100800000000100L) != 0L) {
            podPkView.setMedalIconRight(medalIconRight);
        }
        if ((dirtyFlags & 0x100800000000008L) != 0L) {
            podPkView.setPkCreditInfoLeft(pkCreditInfoLeft);
        }
        if ((0x100800000008000L & dirtyFlags) != 0L) {
            podPkView.setPkCreditInfoRight(pkCreditInfoRight);
        }
        if ((0x100800001000000L & dirtyFlags) != 0L) {
            podPkView.setPkUserLeft(pkUserLeft);
        }
        if ((0x100800000004000L & dirtyFlags) != 0L) {
            podPkView.setPkUserRight(pkUserRight);
        }
        // Runs when field 4, bit 47 or bit 56 is set, with pkTrackType computed under the same
        // mask.
        if ((dirtyFlags & 0x100800000000010L) != 0L) {
            AutoTrackHelper.setTrackEvent(podPkView, "pk_conduct_window", pkTrackType, "type", null, null, null, null, null, null, null);
        }
        if (roomFansRankDirty != 0L) {
            this.includeFansRank.setViewModel(roomFansRankViewModel);
        }
        // The included room layout is bound to the streaming view model whenever bit 55 or 56 is
        // set.
        if ((0x180000000000000L & dirtyFlags) != 0L) {
            includeRoom.setViewModel(streamingViewModel);
        }
        // Rebinds the chat list with the streaming listener as its third argument.
        if ((dirtyFlags & 0x180400100000000L) != 0L) {
            DataBindingRecyclerView.bindData(rvChat, chatMessages, streamingListener);
        }
        if (speakerDirty != 0L) {
            stationSpeakerView.setData(speakerInfo);
        }
        // The included bindings run after their view models and handlers were set above, so they
        // show the new values in this same pass.
        executeBindingsOn(includeRoom);
        executeBindingsOn(this.includeFansRank);
        executeBindingsOn(includeCharmRank);
    }

    @Override
    public void setHeadlineViewModel(final HeadlineViewModel headlineViewModel) {
        this.mHeadlineViewModel = headlineViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x100000000000L;
        }
        this.notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void setHostInViewModel(final HostInViewModel hostInViewModel) {
        this.mHostInViewModel = hostInViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1000000000000L;
        }
        this.notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void setPodHostInListener(final GarbeNiaView.ClickHandler podHostInListener) {
        this.mPodHostInListener = podHostInListener;
        synchronized (this) {
            this.mDirtyFlags |= 0x40000000000L;
        }
        this.notifyPropertyChanged(87);
        super.requestRebind();
    }

    @Override
    public void setPodHostInViewModel(final PodHostInViewModel podHostInViewModel) {
        this.mPodHostInViewModel = podHostInViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x800000000000L;
        }
        this.notifyPropertyChanged(88);
        super.requestRebind();
    }

    @Override
    public void setPodPkListener(final PodPkView.ClickHandler podPkListener) {
        this.mPodPkListener = podPkListener;
        synchronized (this) {
            this.mDirtyFlags |= 0x2000000000000L;
        }
        this.notifyPropertyChanged(90);
        super.requestRebind();
    }

    @Override
    public void setShowCharmRank(final Boolean showCharmRank) {
        this.mShowCharmRank = showCharmRank;
        synchronized (this) {
            this.mDirtyFlags |= 0x20000000000L;
        }
        this.notifyPropertyChanged(123);
        super.requestRebind();
    }

    @Override
    public void setStationSpeakerViewModel(final StationSpeakerViewModel stationSpeakerViewModel) {
        this.mStationSpeakerViewModel = stationSpeakerViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x40000000000000L;
        }
        this.notifyPropertyChanged(131);
        super.requestRebind();
    }

    @Override
    public void setStreamingViewModel(final StreamingViewModel streamingViewModel) {
        this.mStreamingViewModel = streamingViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x80000000000000L;
        }
        this.notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    public void setOnlineNobilityViewModel(final OnlineNobilityViewModel onlineNobilityViewModel) {
        this.mOnlineNobilityViewModel = onlineNobilityViewModel;
    }

    /**
     * Forwards a view click to onHeadlineClick on whichever listener setValue last stored; the
     * binding keeps one instance and attaches it to headlineEntryView.
     */
    public static class OnHeadlineClickListener implements View.OnClickListener {
        private StreamingActivity.ClickListener value;

        /**
         * Returns null for a null listener, and that null is what executeBindings hands to the
         * view instead of this wrapper.
         */
        public OnHeadlineClickListener setValue(StreamingActivity.ClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.onHeadlineClick(view);
        }
    }

    /**
     * Same pattern as the headline wrapper, forwarding to onPkRankMatchClick; attached to
     * ivPkRankMatch.
     */
    public static class OnPkRankMatchClickListener implements View.OnClickListener {
        private StreamingActivity.ClickListener value;

        public OnPkRankMatchClickListener setValue(StreamingActivity.ClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.onPkRankMatchClick(view);
        }
    }

    /**
     * Same pattern, forwarding to onLottieClick; attached to lottieAnimView.
     */
    public static class OnLottieClickListener implements View.OnClickListener {
        private StreamingActivity.ClickListener value;

        public OnLottieClickListener setValue(StreamingActivity.ClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.onLottieClick(view);
        }
    }

    /**
     * Same pattern, forwarding to onSideEntranceClick; attached to flSideEntrance.
     */
    public static class OnSideEntranceClickListener implements View.OnClickListener {
        private StreamingActivity.ClickListener value;

        public OnSideEntranceClickListener setValue(StreamingActivity.ClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.onSideEntranceClick(view);
        }
    }

    /**
     * Same pattern, forwarding to onTopIconClick; attached to ivTopIcon.
     */
    public static class OnTopIconClickListener implements View.OnClickListener {
        private StreamingActivity.ClickListener value;

        public OnTopIconClickListener setValue(StreamingActivity.ClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.onTopIconClick(view);
        }
    }

    /**
     * Same pattern, forwarding to onEntranceClick; attached to flEntrance.
     */
    public static class OnEntranceClickListener implements View.OnClickListener {
        private StreamingActivity.ClickListener value;

        public OnEntranceClickListener setValue(StreamingActivity.ClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.onEntranceClick(view);
        }
    }
}
