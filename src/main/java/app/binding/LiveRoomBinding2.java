/*
 * Binds a live-room header to a UserAccessoryViewModel and a ListStateListener. The header holds a
 * sound-ripple avatar, a name, user icons, a mount preview, a banner, badge images and a two-tab
 * switcher. executeBindings reads each of the model's ten LiveData values and registers it under a
 * local field id from 0 to 9. onFieldChange then turns later changes into dirty bits 0x1–0x200, so
 * only the views that depend on them are rewritten. A new model (0x800) or a full invalidation
 * (0x1000) re-reads everything. A new listener (0x400) refreshes nothing, because onClick reads it
 * at click time.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.accessory.ListStateListener;
import app.accessory.UserAccessoryViewModel;
import adapter.ImageBindingAdapter;
import adapter.VisibilityBindingAdapter;
import adapters.TextBindingAdapter;
import fm.qingting.lib.zhibo.R;
import fm.qingting.lib.zhibo.entity.UserInfo;
import fm.qingting.lib.zhibo.view.avatar.SoundRippleView;
import fm.qingting.lib.zhibo.view.user.UserIconsView;
import fm.qingting.live.BR;
import callback.ClickHandler;

public class LiveRoomBinding2 extends LiveRoomBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These views carry ids but no binding expressions; mapBindings places them at slots 14–18
        // of the bindings array so they can be passed to the base constructor.
        sViewsWithIds.put(R.id.tool_bar, 14);
        sViewsWithIds.put(R.id.vi_space, 15);
        sViewsWithIds.put(R.id.tab_layout, 16);
        sViewsWithIds.put(R.id.view_pager, 17);
        sViewsWithIds.put(R.id.state_layout, 18);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout5;
    @NonNull
    private final android.widget.FrameLayout frameLayout;
    @NonNull
    private final android.widget.ImageView badgeImage2;
    @NonNull
    private final android.view.View firstIndicator;
    @NonNull
    private final android.view.View secondIndicator;
    @NonNull
    private final android.widget.ImageView bannerImage;
    private final android.view.View.OnClickListener clickListenerOne;
    private final android.view.View.OnClickListener clickListenerTwo;
    private final android.view.View.OnClickListener clickListenerThree;
    private final android.view.View.OnClickListener clickListenerFour;

    public LiveRoomBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 19 slots are 0–13 for views with bindings and 14–18 for the id-only views listed
        // above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private LiveRoomBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 reserves one observable slot for each LiveData, matching the local field ids 0–9
        // handled in onFieldChange.
        super(bindingComponent, root, 10
            , (fm.qingting.lib.zhibo.view.avatar.SoundRippleView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (fm.qingting.lib.zhibo.ui.accessary.MountPreView) bindings[13]
            , (android.widget.FrameLayout) bindings[18]
            , (fm.qingting.lib.ui.view.tablayout.CommonTabLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (fm.qingting.lib.zhibo.view.user.UserIconsView) bindings[10]
            , (android.widget.Space) bindings[15]
            , (androidx.viewpager.widget.ViewPager) bindings[17]
            );
        this.soundRipple.setTag(null);
        this.avatarImage.setTag(null);
        this.badgeImage.setTag(null);
        this.rootLayout5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout5.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[12];
        this.frameLayout.setTag(null);
        this.badgeImage2 = (android.widget.ImageView) bindings[2];
        this.badgeImage2.setTag(null);
        this.firstIndicator = (android.view.View) bindings[4];
        this.firstIndicator.setTag(null);
        this.secondIndicator = (android.view.View) bindings[6];
        this.secondIndicator.setTag(null);
        this.bannerImage = (android.widget.ImageView) bindings[8];
        this.bannerImage.setTag(null);
        this.nameText.setTag(null);
        this.mountPreview.setTag(null);
        this.countText.setTag(null);
        this.hintText.setTag(null);
        this.userIcons.setTag(null);
        setRootTag(root);
        // Each listener carries the index that onClick switches on. executeBindings attaches index
        // 4 to badgeImage, 1 to badgeImage2, 2 to hintText and 3 to countText.
        this.clickListenerOne = new ClickHandler(this, 4);
        this.clickListenerTwo = new ClickHandler(this, 1);
        this.clickListenerThree = new ClickHandler(this, 2);
        this.clickListenerFour = new ClickHandler(this, 3);
        invalidateAll();
    }
    // bits 0x1-0x200 follow the observed LiveData, 0x400 and 0x800 the variables, 0x1000 requests a full rebind
    private long dirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1000 appears in every mask in executeBindings, so this bit alone re-reads and
                // re-registers all LiveData and refreshes every view, click listeners included.
                dirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The handler variable goes to setPlayerListener and viewModel to setViewModel. Other ids
        // return false, and a value of the wrong type fails its cast.
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setPlayerListener((ListStateListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((UserAccessoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids are the slots passed to updateLiveDataRegistration in executeBindings. For
        // example, the badge-count LiveData registered at slot 0 comes back here as id 0 and marks
        // 0x1, which reaches the tab views through the 0x1801 mask.
        switch (localFieldId) {
            case 0 :
                return onCountChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onTitleChanged((LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onUserInfoChanged((androidx.lifecycle.MutableLiveData<fm.qingting.lib.zhibo.entity.UserInfo>) object, fieldId);
            case 3 :
                return onRoomNameChanged((LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onBadgeTextChanged((LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onSubtitleChanged((LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onImageUrlChanged((LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onSelectedChanged((LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onFollowingChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onMutedChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        // An id outside 0–9 reports no change, so no rebind follows.
        return false;
    }
    private boolean onCountChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> Count, int fieldId) {
        // LiveData changes arrive with BR._all. Any other field id returns false and sets no bit,
        // and the same holds for each handler below.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onFollowingChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Following, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onMutedChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Muted, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onImageUrlChanged(LiveData<java.lang.String> ImageUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onSelectedChanged(LiveData<java.lang.Boolean> Selected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onBadgeTextChanged(LiveData<java.lang.String> BadgeText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleChanged(LiveData<java.lang.String> Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onRoomNameChanged(LiveData<java.lang.String> RoomName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onSubtitleChanged(LiveData<java.lang.String> Subtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onUserInfoChanged(androidx.lifecycle.MutableLiveData<fm.qingting.lib.zhibo.entity.UserInfo> UserInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public void setPlayerListener(@Nullable ListStateListener PlayerListener) {
        this.liveModel = PlayerListener;
        synchronized(this) {
            // 0x400 is outside 0x1bff and outside every view mask, so a new listener alone
            // re-reads no LiveData and touches no view. Clicks still use it, because onClick reads
            // the field each time.
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    public void setViewModel(@Nullable UserAccessoryViewModel ViewModel) {
        this.roomModel = ViewModel;
        synchronized(this) {
            // 0x800 is in every data mask, so a new model makes the next pass fetch all ten
            // LiveData from it and register them in the same slots, in place of the old model's
            // values.
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The model is read into a local once, so one pass works against a single instance even if
        // setViewModel runs at the same time.
        UserAccessoryViewModel ViewModel = roomModel;
        boolean frameLayoutGone;
        boolean badgeImageGone;
        String imageUrl;
        boolean secondIndicatorGone;
        String avatar;
        boolean countTextSelected;
        Drawable Placeholder;
        String rippleUrl;
        String badgeText;
        Boolean selected;
        boolean hintTextSelected;
        String nobleLevelUrl;
        String nickname;
        String mountUrl;
        String levelUrl;
        String title;
        boolean firstIndicatorGone;

        // 0x1bff is every LiveData bit plus the model and full-rebind bits, leaving out only the
        // listener bit 0x400. When none of these is set, the else branch below only fills
        // defaults, since no view mask can match.
        if((dirtyFlags & 0x1bffL) != 0) {
            if((dirtyFlags & 0x1801L) != 0) {
                LiveData<Integer> countData = null;
                if(ViewModel != null) {
                    countData = ViewModel.getBadgeCount();
                }
                updateLiveDataRegistration(0, countData);
                // A missing LiveData or a null value unboxes to 0, which selects the first tab. 0
                // selects hintText and shows firstIndicator, and 1 selects countText and shows
                // secondIndicator. Any other value, such as 2, deselects both texts and hides both
                // indicators.
                int selectedTab = ViewDataBinding.safeUnbox(countData != null ? countData.getValue() : null);
                hintTextSelected = selectedTab == 0;
                firstIndicatorGone = selectedTab != 0;
                countTextSelected = selectedTab == 1;
                secondIndicatorGone = selectedTab != 1;
            } else {
                secondIndicatorGone = false;
                hintTextSelected = false;
                firstIndicatorGone = false;
                countTextSelected = false;
            }
            // 0x1806 covers the title LiveData and UserInfo as well, because the user icons
            // combine the title with two level URLs from UserInfo. The same test is reused below
            // to decide whether those URLs are read.
            long titleFlags = dirtyFlags & 0x1806L;
            if(titleFlags != 0) {
                LiveData<String> titleData = null;
                if(ViewModel != null) {
                    titleData = ViewModel.getAssetsUrl();
                }
                updateLiveDataRegistration(1, titleData);
                title = titleData != null ? titleData.getValue() : null;
            } else {
                title = null;
            }
            // 0x1896 is the union of the three UserInfo-dependent masks below: avatar 0x1894,
            // nickname 0x1804 and level URLs 0x1806. UserInfo is read and registered if any of
            // them applies.
            if((dirtyFlags & 0x1896L) != 0) {
                LiveData<UserInfo> userInfoData = null;
                if(ViewModel != null) {
                    userInfoData = ViewModel.getUserInfo();
                }
                updateLiveDataRegistration(2, userInfoData);
                UserInfo UserInfo = userInfoData != null ? userInfoData.getValue() : null;
                // The avatar is needed by the ripple view under 0x1894 and by avatarImage under
                // 0x1804, which lies inside 0x1894, so the wider mask serves both.
                if((dirtyFlags & 0x1894L) != 0 && UserInfo != null) {
                    avatar = UserInfo.getAvatar();
                } else {
                    avatar = null;
                }
                nickname = (dirtyFlags & 0x1804L) != 0 && UserInfo != null ? UserInfo.getNickname() : null;
                if(titleFlags != 0 && UserInfo != null) {
                    nobleLevelUrl = UserInfo.getNobleLevelUrl();
                    levelUrl = UserInfo.getLevelUrl();
                } else {
                    levelUrl = null;
                    nobleLevelUrl = null;
                }
            } else {
                levelUrl = null;
                avatar = null;
                nickname = null;
                nobleLevelUrl = null;
            }
            if((dirtyFlags & 0x1808L) != 0) {
                LiveData<String> mountUrlData = null;
                if(ViewModel != null) {
                    mountUrlData = ViewModel.getMountUrl();
                }
                updateLiveDataRegistration(3, mountUrlData);
                mountUrl = mountUrlData != null ? mountUrlData.getValue() : null;
            } else {
                mountUrl = null;
            }
            // The head-frame URL, the head-frame animation flag and the placeholder drawable are
            // read together because SoundRippleView.bindView takes them with the avatar. The
            // placeholder is a plain getter, not LiveData, so it is fetched again only on these
            // passes.
            if((dirtyFlags & 0x1894L) != 0) {
                LiveData<String> badgeTextData;
                LiveData<Boolean> selectedData;
                if(ViewModel != null) {
                    badgeTextData = ViewModel.getHeadFrameUrl();
                    Placeholder = ViewModel.getPlaceholder();
                    selectedData = ViewModel.getHeadFrameAnimated();
                } else {
                    selectedData = null;
                    badgeTextData = null;
                    Placeholder = null;
                }
                // Slots 4 and 7 make later changes set 0x10 and 0x80, and both bits fall inside
                // 0x1894, the mask that drives the ripple rebind.
                updateLiveDataRegistration(4, badgeTextData);
                updateLiveDataRegistration(7, selectedData);
                badgeText = badgeTextData != null ? badgeTextData.getValue() : null;
                selected = selectedData != null ? selectedData.getValue() : null;
            } else {
                selected = null;
                badgeText = null;
                Placeholder = null;
            }
            if((dirtyFlags & 0x1820L) != 0) {
                LiveData<String> rippleUrlData = null;
                if(ViewModel != null) {
                    rippleUrlData = ViewModel.getRippleUrl();
                }
                updateLiveDataRegistration(5, rippleUrlData);
                rippleUrl = rippleUrlData != null ? rippleUrlData.getValue() : null;
            } else {
                rippleUrl = null;
            }
            if((dirtyFlags & 0x1840L) != 0) {
                LiveData<String> imageUrlData = null;
                if(ViewModel != null) {
                    imageUrlData = ViewModel.getChatBubbleUrl();
                }
                updateLiveDataRegistration(6, imageUrlData);
                imageUrl = imageUrlData != null ? imageUrlData.getValue() : null;
            } else {
                imageUrl = null;
            }
            if((dirtyFlags & 0x1900L) != 0) {
                LiveData<Boolean> followingData = null;
                if(ViewModel != null) {
                    followingData = ViewModel.isFollowing();
                }
                updateLiveDataRegistration(8, followingData);
                // A false or null value hides badgeImage; only an explicit true shows it.
                badgeImageGone = !ViewDataBinding.safeUnbox(followingData != null ? followingData.getValue() : null);
            } else {
                badgeImageGone = false;
            }
            if((dirtyFlags & 0x1a00L) != 0) {
                LiveData<Boolean> mutedData = null;
                if(ViewModel != null) {
                    mutedData = ViewModel.isPlaying();
                }
                updateLiveDataRegistration(9, mutedData);
                // frameLayout is likewise shown only while this LiveData holds true, and a null
                // value hides it.
                frameLayoutGone = !ViewDataBinding.safeUnbox(mutedData != null ? mutedData.getValue() : null);
            } else {
                frameLayoutGone = false;
            }
        } else {
            // These defaults only give each local a value. None of them reaches a view, because
            // every view mask below shares its bits with 0x1bff, which is unset on this path.
            frameLayoutGone = false;
            rippleUrl = null;
            nobleLevelUrl = null;
            nickname = null;
            mountUrl = null;
            levelUrl = null;
            title = null;
            selected = null;
            secondIndicatorGone = false;
            countTextSelected = false;
            hintTextSelected = false;
            firstIndicatorGone = false;
            badgeText = null;
            badgeImageGone = false;
            imageUrl = null;
            avatar = null;
            Placeholder = null;
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            // The autoplay URL follows its own LiveData (0x20), separately from the bindView call
            // below, which does not react to that bit.
            this.soundRipple.setRippleAutoPlayUrl(rippleUrl);
        }
        if ((dirtyFlags & 0x1894L) != 0) {
            SoundRippleView.bindView(this.soundRipple, avatar, Placeholder, null, null, null, badgeText, selected);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            // The avatar image and the name are both refreshed on any UserInfo change, even when
            // only one of them differs.
            ImageBindingAdapter.loadImage(this.avatarImage, avatar, Placeholder, null, null, null, null, null, null, null, null, false, 100);
            TextBindingAdapter.setText(this.nameText, nickname);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            VisibilityBindingAdapter.setGone(this.badgeImage, badgeImageGone);
        }
        if ((dirtyFlags & 0x1000L) != 0) {
            // Listeners are attached only on a full rebind. They need no later refresh, because
            // they call back into onClick, which reads the current listener.
            VisibilityBindingAdapter.setOnClick(this.badgeImage, this.clickListenerOne, null);
            VisibilityBindingAdapter.setOnClick(this.badgeImage2, this.clickListenerTwo, null);
            VisibilityBindingAdapter.setOnClick(this.countText, this.clickListenerFour, null);
            VisibilityBindingAdapter.setOnClick(this.hintText, this.clickListenerThree, null);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            VisibilityBindingAdapter.setGone(this.frameLayout, frameLayoutGone);
        }
        // The indicators and the selected states are written together from one count value, so the
        // two tabs can never both appear selected.
        if ((dirtyFlags & 0x1801L) != 0) {
            VisibilityBindingAdapter.setGone(this.firstIndicator, firstIndicatorGone);
            VisibilityBindingAdapter.setGone(this.secondIndicator, secondIndicatorGone);
            this.countText.setSelected(countTextSelected);
            this.hintText.setSelected(hintTextSelected);
        }
        // The banner uses the chat-bubble URL with no placeholder, and is reloaded only when that
        // LiveData or the model changes.
        if ((dirtyFlags & 0x1840L) != 0) {
            ImageBindingAdapter.loadImage(this.bannerImage, imageUrl, null, null, null, null, null, null, null, null, null, false, null);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            this.mountPreview.setPreviewUrl(mountUrl);
        }
        if ((dirtyFlags & 0x1806L) != 0) {
            // The icons take the title value from getAssetsUrl together with the level and
            // noble-level URLs read from UserInfo under the same 0x1806 mask.
            UserIconsView.bindIcons(this.userIcons, title, levelUrl, nobleLevelUrl);
        }
    }

    @Override
    public final void onClick(int index, View callbackArg0) {
        // Indexes 1 and 4, for badgeImage2 and badgeImage, both retry. Indexes 2 and 3 select tab
        // 0 from hintText and tab 1 from countText, the same values that decide selection in
        // executeBindings. With no listener stored, a click does nothing.
        switch(index) {
            case 1: {
                {
                    // localize variables for thread safety
                    ListStateListener androidDatabindingListenerPlayerListener = liveModel;
                    boolean androidDatabindingListenerPlayerListenerNull = false;

                    androidDatabindingListenerPlayerListenerNull = (androidDatabindingListenerPlayerListener) != (null);
                    if (androidDatabindingListenerPlayerListenerNull) {
                        androidDatabindingListenerPlayerListener.onRetry();
                    }
                }
                break;
            }
            case 2: {
                {
                    // localize variables for thread safety
                    ListStateListener androidDatabindingListenerPlayerListener = liveModel;
                    boolean androidDatabindingListenerPlayerListenerNull = false;

                    androidDatabindingListenerPlayerListenerNull = (androidDatabindingListenerPlayerListener) != (null);
                    if (androidDatabindingListenerPlayerListenerNull) {
                        androidDatabindingListenerPlayerListener.onSelect(0);
                    }
                }
                break;
            }
            case 3: {
                {
                    // localize variables for thread safety
                    ListStateListener androidDatabindingListenerPlayerListener = liveModel;
                    boolean androidDatabindingListenerPlayerListenerNull = false;

                    androidDatabindingListenerPlayerListenerNull = (androidDatabindingListenerPlayerListener) != (null);
                    if (androidDatabindingListenerPlayerListenerNull) {
                        androidDatabindingListenerPlayerListener.onSelect(1);
                    }
                }
                break;
            }
            case 4: {
                {
                    // localize variables for thread safety
                    ListStateListener androidDatabindingListenerPlayerListener = liveModel;
                    boolean androidDatabindingListenerPlayerListenerNull = false;

                    androidDatabindingListenerPlayerListenerNull = (androidDatabindingListenerPlayerListener) != (null);
                    if (androidDatabindingListenerPlayerListenerNull) {
                        androidDatabindingListenerPlayerListener.onRetry();
                    }
                }
                break;
            }
        }
    }
}
