/*
 * Abstract data-binding base for a streaming-room screen. A generated subclass resolves every view
 * of the layout and hands them to the constructor, together with three bindings of included
 * layouts. These become public final fields that callers reach directly. Fifteen view-model and
 * listener variables sit in protected fields. Each has an abstract setter for the subclass to
 * implement and a plain getter here that returns the field as it stands, so every getter yields
 * null until its field has been assigned.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import fm.qingting.lib.view.DataBindingRecyclerView;
import fm.qingting.lib.ui.view.QTLottieAnimationView;
import fm.qingting.lib.zhibo.view.host.GarbeNiaView;
import fm.qingting.lib.zhibo.view.pk.PodPkView;
import fm.qingting.live.page.streaming.StreamingActivity;
import fm.qingting.live.page.streaming.StreamingViewModel;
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

public abstract class BaseListBinding extends ViewDataBinding {

    /**
     * Bottom bar of the screen, stored as the subclass resolved it.
     */
    public final BottomBarLayout bottomBarLayout;

    /**
     * Binding of an included layout, typed CharmRankBinding. That layout's own views are reached
     * through this object, not as fields of this class.
     */
    public final CharmRankBinding includedBottomBar;

    /**
     * Root ConstraintLayout. The frames, recyclers and barriers below are laid out inside it.
     */
    public final ConstraintLayout rootConstraintLayout;

    public final LiveEnterAnimationQueueView enterAnimationQueue;

    public final FrameLayout frameTop;

    /**
     * ConstraintLayout barrier: a non-drawing helper that sits at the outer edge of the views it
     * references, so views constrained to it move when those views change size.
     */
    public final Barrier topBarrier;

    public final FrameLayout frameMiddle;

    public final HostInView hostInView;

    public final FrameLayout frameBottom;

    /**
     * The four DataBindingRecyclerView fields are separate lists; each keeps its own adapter
     * state, and none shares data with another through this class.
     */
    public final DataBindingRecyclerView barrageRecycler;

    public final DataBindingRecyclerView giftRecycler;

    public final DataBindingRecyclerView barrageItemsRecycler;

    public final ImageView topIcon;

    public final GarbeNiaNotificationView podHostInNotification;

    public final GarbeNiaView podHostInView;

    public final PodPkView podPkView;

    public final QTLottieAnimationView lottieEffect;

    /**
     * Second barrier, with sideBarrier further down the same kind of helper; only the layout
     * decides which views each one follows.
     */
    public final Barrier bottomBarrier;

    /**
     * The includedLeft and includedRight fields are bindings of included layouts, typed
     * RoomFansRankBinding and CircleEqualizerBinding, so their inner views are reached through
     * them.
     */
    public final RoomFansRankBinding includedLeft;

    public final CircleEqualizerBinding includedRight;

    public final DataBindingRecyclerView listRecycler;

    public final ImageView closeIcon;

    public final FrameLayout frameExtra;

    public final ImageView coverIcon;

    public final StatusBarPlaceHolder statusBarPlaceHolder;

    public final Barrier sideBarrier;

    public final ImageView menuIcon;

    public final TextView titleText;

    public final StationSpeakerView stationSpeakerView;

    /**
     * Web view embedded in the same screen; like every field here it is final and fixed at
     * construction.
     */
    public final QtWebView webView;

    /**
     * The view-model fields start null. Only the subclass or same-package code can write them,
     * since they are protected.
     */
    protected CharmRankViewModel mCharmRankViewModel;

    protected SmallAnimViewModel mSmallAnimViewModel;

    protected RoomFansRankViewModel mRoomFansRankViewModel;

    protected AdIconViewModel mAdIconViewModel;

    protected StationSpeakerViewModel mStationSpeakerViewModel;

    protected OnlineNobilityViewModel mOnlineNobilityViewModel;

    /**
     * Click handlers of GarbeNiaView and PodPkView, stored beside the view models so layout
     * expressions can reach them.
     */
    protected GarbeNiaView.ClickHandler mPodHostInListener;

    protected HostInViewModel mHostInViewModel;

    protected StreamingViewModel mStreamingViewModel;

    /**
     * Boxed Boolean, so it can hold null as well as true or false. A reader that unboxes it
     * without a null check throws a NullPointerException.
     */
    protected Boolean mShowCharmRank;

    protected HeadlineViewModel mHeadlineViewModel;

    protected PodPkView.ClickHandler mPodPkListener;

    protected BarrageViewModel mBarrageViewModel;

    protected StreamingActivity.ClickListener mStreamingListener;

    protected PodHostInViewModel mPodHostInViewModel;

    /**
     * Assigns each argument to the field of the same name and does no inflation or binding. The
     * subclass must pass views in this exact parameter order, since several share a type:
     * FrameLayout, Barrier, ImageView and DataBindingRecyclerView each appear more than once.
     */
    protected BaseListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BottomBarLayout bottomBarLayout, CharmRankBinding includedBottomBar, ConstraintLayout rootConstraintLayout,
            LiveEnterAnimationQueueView enterAnimationQueue, FrameLayout frameTop, Barrier topBarrier,
            FrameLayout frameMiddle, HostInView hostInView, FrameLayout frameBottom,
            DataBindingRecyclerView barrageRecycler, DataBindingRecyclerView giftRecycler,
            DataBindingRecyclerView barrageItemsRecycler, ImageView topIcon,
            GarbeNiaNotificationView podHostInNotification, GarbeNiaView podHostInView, PodPkView podPkView,
            QTLottieAnimationView lottieEffect, Barrier bottomBarrier, RoomFansRankBinding includedLeft,
            CircleEqualizerBinding includedRight, DataBindingRecyclerView listRecycler, ImageView closeIcon,
            FrameLayout frameExtra, ImageView coverIcon, StatusBarPlaceHolder statusBarPlaceHolder,
            Barrier sideBarrier, ImageView menuIcon, TextView titleText, StationSpeakerView stationSpeakerView,
            QtWebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomBarLayout = bottomBarLayout;
        this.includedBottomBar = includedBottomBar;
        this.rootConstraintLayout = rootConstraintLayout;
        this.enterAnimationQueue = enterAnimationQueue;
        this.frameTop = frameTop;
        this.topBarrier = topBarrier;
        this.frameMiddle = frameMiddle;
        this.hostInView = hostInView;
        this.frameBottom = frameBottom;
        this.barrageRecycler = barrageRecycler;
        this.giftRecycler = giftRecycler;
        this.barrageItemsRecycler = barrageItemsRecycler;
        this.topIcon = topIcon;
        this.podHostInNotification = podHostInNotification;
        this.podHostInView = podHostInView;
        this.podPkView = podPkView;
        this.lottieEffect = lottieEffect;
        this.bottomBarrier = bottomBarrier;
        this.includedLeft = includedLeft;
        this.includedRight = includedRight;
        this.listRecycler = listRecycler;
        this.closeIcon = closeIcon;
        this.frameExtra = frameExtra;
        this.coverIcon = coverIcon;
        this.statusBarPlaceHolder = statusBarPlaceHolder;
        this.sideBarrier = sideBarrier;
        this.menuIcon = menuIcon;
        this.titleText = titleText;
        this.stationSpeakerView = stationSpeakerView;
        this.webView = webView;
    }

    /**
     * Each abstract setter leaves to the subclass how the value is stored and which bindings are
     * then marked for rebinding.
     */
    public abstract void setCharmRankViewModel(CharmRankViewModel charmRankViewModel);

    public abstract void setSmallAnimViewModel(SmallAnimViewModel smallAnimViewModel);

    public abstract void setRoomFansRankViewModel(RoomFansRankViewModel roomFansRankViewModel);

    public abstract void setAdIconViewModel(AdIconViewModel adIconViewModel);

    public abstract void setStationSpeakerViewModel(StationSpeakerViewModel stationSpeakerViewModel);

    public abstract void setOnlineNobilityViewModel(OnlineNobilityViewModel onlineNobilityViewModel);

    public abstract void setPodHostInListener(GarbeNiaView.ClickHandler podHostInListener);

    public abstract void setHostInViewModel(HostInViewModel hostInViewModel);

    public abstract void setStreamingViewModel(StreamingViewModel streamingViewModel);

    /**
     * Accepts null, which the boxed type keeps distinct from false.
     */
    public abstract void setShowCharmRank(Boolean showCharmRank);

    public abstract void setHeadlineViewModel(HeadlineViewModel headlineViewModel);

    public abstract void setPodPkListener(PodPkView.ClickHandler podPkListener);

    public abstract void setBarrageViewModel(BarrageViewModel barrageViewModel);

    public abstract void setStreamingListener(StreamingActivity.ClickListener streamingListener);

    public abstract void setPodHostInViewModel(PodHostInViewModel podHostInViewModel);

    /**
     * Returns the stored field directly; no rebind is triggered or awaited.
     */
    public CharmRankViewModel getCharmRankViewModel() {
        return mCharmRankViewModel;
    }

    public SmallAnimViewModel getSmallAnimViewModel() {
        return mSmallAnimViewModel;
    }

    public RoomFansRankViewModel getRoomFansRankViewModel() {
        return mRoomFansRankViewModel;
    }

    public AdIconViewModel getAdIconViewModel() {
        return mAdIconViewModel;
    }

    public StationSpeakerViewModel getStationSpeakerViewModel() {
        return mStationSpeakerViewModel;
    }

    public OnlineNobilityViewModel getOnlineNobilityViewModel() {
        return mOnlineNobilityViewModel;
    }

    public GarbeNiaView.ClickHandler getPodHostInListener() {
        return mPodHostInListener;
    }

    public HostInViewModel getHostInViewModel() {
        return mHostInViewModel;
    }

    public StreamingViewModel getStreamingViewModel() {
        return mStreamingViewModel;
    }

    /**
     * May return null, so unboxing the result to a boolean needs a null check first.
     */
    public Boolean getShowCharmRank() {
        return mShowCharmRank;
    }

    public HeadlineViewModel getHeadlineViewModel() {
        return mHeadlineViewModel;
    }

    public PodPkView.ClickHandler getPodPkListener() {
        return mPodPkListener;
    }

    public BarrageViewModel getBarrageViewModel() {
        return mBarrageViewModel;
    }

    public StreamingActivity.ClickListener getStreamingListener() {
        return mStreamingListener;
    }

    public PodHostInViewModel getPodHostInViewModel() {
        return mPodHostInViewModel;
    }
}
