/*
 * Binds a summary screen with the host avatar, nickname and room id, six statistic texts, a
 * top-user list with an empty view, and four click targets that call onClose, onFeedback, onShare
 * and onMore. The view model's three LiveData values (user list, host and statistics) are observed
 * in slots 0 to 2, so each update comes back through onFieldChange and sets one bit. The showing
 * flag switches between two header arrangements, and together with the list size it decides
 * whether the share view is shown. executeBindings takes the bits and uses a mask per group, so
 * each change touches only its own views. The action listener is read only in onClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import adapter.ImageBindingAdapter;
import adapter.VisibilityBindingAdapter;
import callback.ClickHandler;
import app.binding.click.ViewClickBindings;
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView;
import fm.qingting.live.page.aldevik.StreamEndFragment;
import fm.qingting.live.page.aldevik.StreamEndViewModel;
import app.streamend.ui.UserLevelItem;
import app.model.LiveSessionSummary;
import app.model.SharedPodcasterInfo;
import app.ui.recycler.RecyclerBinder;
import resources.ResourceUtils;
import adapters.TextBindingAdapter;

import java.util.List;

public class StreamEndBinding2 extends StreamEndBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Nine views that have ids but no expressions are placed in slots 18 to 26 of the bindings
        // array.
        sViewsWithIds.put(2131297918, 18);
        sViewsWithIds.put(2131298244, 19);
        sViewsWithIds.put(2131297926, 20);
        sViewsWithIds.put(2131297921, 21);
        sViewsWithIds.put(2131297930, 22);
        sViewsWithIds.put(2131297924, 23);
        sViewsWithIds.put(2131297920, 24);
        sViewsWithIds.put(2131297919, 25);
        sViewsWithIds.put(2131297927, 26);
    }

    // views
    private final TextView audienceNumText;
    private final DataBindingRecyclerView audienceList;
    private final TextView coinNumText;
    private final TextView durationText;
    private final TextView emptyView;
    private final TextView increasedFansNumText;
    private final TextView increasedFollowersText;
    private final TextView maxPopularityText;
    // listeners
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener thirdClickListener;
    private final View.OnClickListener fourthClickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    public StreamEndBinding2(DataBindingComponent bindingComponent, View root) {
        // 27 slots: slots 0 to 17 hold views with expressions, and slots 18 to 26 hold the id-only
        // views listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private StreamEndBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of LiveData slots used by updateLiveDataRegistration.
        super(bindingComponent, root, 3
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[3]
                , (ImageView) bindings[2]
                , (ImageView) bindings[15]
                , (TextView) bindings[1]
                , (TextView) bindings[18]
                , (TextView) bindings[25]
                , (TextView) bindings[24]
                , (TextView) bindings[21]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[23]
                , (TextView) bindings[16]
                , (TextView) bindings[20]
                , (TextView) bindings[26]
                , (TextView) bindings[12]
                , (TextView) bindings[17]
                , (TextView) bindings[22]
                , (View) bindings[19]);
        rootLayout.setTag(null);
        avatarView.setTag(null);
        closeButton.setTag(null);
        coverView.setTag(null);
        // These eight views are kept here; the other bound views are fields of the superclass.
        increasedFansNumText = (TextView) bindings[10];
        increasedFansNumText.setTag(null);
        durationText = (TextView) bindings[11];
        durationText.setTag(null);
        audienceList = (DataBindingRecyclerView) bindings[13];
        audienceList.setTag(null);
        emptyView = (TextView) bindings[14];
        emptyView.setTag(null);
        coinNumText = (TextView) bindings[6];
        coinNumText.setTag(null);
        increasedFollowersText = (TextView) bindings[7];
        increasedFollowersText.setTag(null);
        audienceNumText = (TextView) bindings[8];
        audienceNumText.setTag(null);
        maxPopularityText = (TextView) bindings[9];
        maxPopularityText.setTag(null);
        headerText.setTag(null);
        roomIdText.setTag(null);
        nicknameText.setTag(null);
        closeText.setTag(null);
        shareView.setTag(null);
        moreActionView.setTag(null);
        setRootTag(root);
        // listeners
        firstClickListener = new ClickHandler(this, 3);
        // Each listener's number is the sourceId that onClick switches on: 3 is close (the first
        // listener), 4 is more, 1 is feedback and 2 is share.
        secondClickListener = new ClickHandler(this, 4);
        thirdClickListener = new ClickHandler(this, 1);
        fourthClickListener = new ClickHandler(this, 2);
        // invalidate all observing fields
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The bits are 0x1 for the user list, 0x2 for the host and 0x4 for statistics (all
            // LiveData updates), 0x8 for a view model set, 0x10 for showing set, 0x20 for a
            // listener set and 0x40 for a full refresh. Every mask below includes 0x40, so this
            // bit alone rebinds all views.
            mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    private boolean onChangeRoomListData(LiveData<List<UserLevelItem>> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAnchorData(androidx.lifecycle.MutableLiveData<SharedPodcasterInfo> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStatisticsData(LiveData<LiveSessionSummary> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 2 match the registration order in executeBindings. Each handler accepts only
        // change id 0 and sets its own bit.
        switch (localFieldId) {
            case 0:
                return onChangeRoomListData((LiveData<List<UserLevelItem>>) object, fieldId);
            case 1:
                return onChangeAnchorData((androidx.lifecycle.MutableLiveData<SharedPodcasterInfo>) object, fieldId);
            case 2:
                return onChangeStatisticsData((LiveData<LiveSessionSummary>) object, fieldId);
        }
        return false;
    }

    // callback impls
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // handler
        StreamEndFragment.ActionListener handler = this.handler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;

        switch (sourceId) {
            case 3: {
                // Every case drops the click when no listener is set.
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onClose();
                }
                break;
            }
            case 4: {
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onMore();
                }
                break;
            }
            case 1: {
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onFeedback();
                }
                break;
            }
            case 2: {
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onShare();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are taken and cleared under the lock, so bits set during the pass schedule
            // another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        StreamEndViewModel viewModel = this.viewModel;
        Boolean showing = this.showing;
        List<UserLevelItem> roomList = null;
        boolean listEmpty = false;
        boolean hasItems = false;
        String roomIdLabel = null;
        String avatar = null;
        String nickName = null;
        String coinNumString = null;
        String increasedFansNumString = null;
        String maxPopularityString = null;
        String durationString = null;
        String increasedFollowersNumString = null;
        String audienceNumString = null;
        // 0x5f is every bit except the listener bit 0x20, which no view depends on.
        if ((0x5fL & dirtyFlags) != 0) {
            // 0x59 means a list change, a view model set, showing set or a full refresh. Showing
            // is included because the share view depends on both showing and the list.
            long listMask = dirtyFlags & 0x59L;
            if (listMask != 0) {
                // viewModel.roomListData
                LiveData<List<UserLevelItem>> roomListData = viewModel != null ? viewModel.getTopUsers() : null;
                // Moves the slot 0 observer to the current view model's LiveData. LiveData updates
                // only arrive once a lifecycle owner has been set on the binding.
                updateLiveDataRegistration(0, roomListData);
                roomList = roomListData != null ? roomListData.getValue() : null;
                int size = roomList != null ? roomList.size() : 0;
                // A null view model, LiveData or value counts as size 0 and therefore as empty.
                listEmpty = size <= 0;
                // Of the two bits, only 0x80 is tested later, to decide whether showing must be
                // unboxed for the share view.
                if (listMask != 0) {
                    // bit 0x100 marks an empty list, bit 0x80 a non-empty one
                    if (listEmpty) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // hasItems needs a list-related bit (0x49). A showing-only pass leaves it false,
                // but that pass also skips the empty-view binding, which uses the same mask.
                hasItems = (dirtyFlags & 0x49L) != 0 && size > 0;
            }
            if ((dirtyFlags & 0x4aL) != 0) {
                // viewModel.anchorData
                LiveData<SharedPodcasterInfo> anchorData = viewModel != null ? viewModel.getHostInfo() : null;
                updateLiveDataRegistration(1, anchorData);
                SharedPodcasterInfo anchor = anchorData != null ? anchorData.getValue() : null;
                String roomId = null;
                if (anchor != null) {
                    roomId = anchor.getRoomId();
                    nickName = anchor.getNickName();
                    avatar = anchor.getAvatar();
                }
                // The label is "ID", then a full-width colon, then the room id.
                roomIdLabel = "ID\uff1a" + roomId;
            }
            if ((dirtyFlags & 0x4cL) != 0) {
                // viewModel.statisticsData
                LiveData<LiveSessionSummary> statisticsData = viewModel != null ? viewModel.getStreamEndInfo() : null;
                updateLiveDataRegistration(2, statisticsData);
                // A null summary leaves all six strings null, which clears those texts.
                LiveSessionSummary statistics = statisticsData != null ? statisticsData.getValue() : null;
                if (statistics != null) {
                    coinNumString = statistics.getCoinNumString();
                    increasedFansNumString = statistics.getIncreasedFansNumString();
                    durationString = statistics.getDurationString();
                    increasedFollowersNumString = statistics.getIncreasedFollowersNumString();
                    audienceNumString = statistics.getAudienceNumString();
                    maxPopularityString = statistics.getMaxPopularityString();
                }
            }
        }
        // 0x50 means showing was set or a full refresh happened. Only then is showing unboxed, and
        // a null Boolean becomes false.
        long showingMask = dirtyFlags & 0x50L;
        boolean showingValue = false;
        boolean notShowing = false;
        if (showingMask != 0) {
            showingValue = ViewDataBinding.safeUnbox(showing);
            notShowing = !showingValue;
        }
        // When only the list changed, showingValue was never computed and stays false. A non-empty
        // list (0x80) therefore reads showing again to get its real value; an empty list does not
        // need it.
        boolean showingForList = (0x80L & dirtyFlags) != 0 ? ViewDataBinding.safeUnbox(showing) : showingValue;
        long listChanged = dirtyFlags & 0x59L;
        // Example: a list of 3 with showing false gives false, so the share view stays visible. An
        // empty list, or showing true, gives true and hides it.
        boolean emptyOrShowing = listChanged != 0 && (listEmpty || showingForList);
        // When showing is true, the avatar, cover, room id and nickname are visible, and the close
        // button, header and more action are gone; closeText becomes invisible but keeps its
        // space. When showing is false, the reverse applies.
        if (showingMask != 0) {
            VisibilityBindingAdapter.bindGone(avatarView, notShowing);
            VisibilityBindingAdapter.bindGone(closeButton, showing);
            VisibilityBindingAdapter.bindGone(coverView, notShowing);
            VisibilityBindingAdapter.bindGone(headerText, showing);
            VisibilityBindingAdapter.bindGone(roomIdText, notShowing);
            VisibilityBindingAdapter.bindGone(nicknameText, notShowing);
            VisibilityBindingAdapter.bindInvisible(closeText, showing);
            VisibilityBindingAdapter.bindGone(moreActionView, showing);
        }
        if ((dirtyFlags & 0x4aL) != 0) {
            ImageView view = avatarView;
            ImageBindingAdapter.loadImage(view, avatar, ResourceUtils.getDrawable(view.getContext(), 2131231026), null, null, Boolean.TRUE, null, null,
                    avatarView.getResources().getDimension(2131165268), ViewDataBinding.getColorFromResource(avatarView, 2131100182), null, false, null);
            TextBindingAdapter.setText(roomIdText, roomIdLabel);
            TextBindingAdapter.setText(nicknameText, nickName);
        }
        // The listeners are final, so clicks are bound once, on a full refresh: closeButton calls
        // onFeedback, closeText calls onClose, shareView calls onShare and moreActionView calls
        // onMore.
        if ((0x40L & dirtyFlags) != 0) {
            ViewClickBindings.bindClick(closeButton, thirdClickListener, null);
            ViewClickBindings.bindClick(closeText, firstClickListener, null);
            ViewClickBindings.bindClick(shareView, fourthClickListener, null);
            ViewClickBindings.bindClick(moreActionView, secondClickListener, null);
        }
        // Example: a statistics update sets 0x4. Only 0x4 & 0x4c is nonzero among the view masks,
        // so these six texts refresh and nothing else does.
        if ((0x4cL & dirtyFlags) != 0) {
            TextBindingAdapter.setText(increasedFansNumText, increasedFansNumString);
            TextBindingAdapter.setText(durationText, durationString);
            TextBindingAdapter.setText(coinNumText, coinNumString);
            TextBindingAdapter.setText(increasedFollowersText, increasedFollowersNumString);
            TextBindingAdapter.setText(audienceNumText, audienceNumString);
            TextBindingAdapter.setText(maxPopularityText, maxPopularityString);
        }
        // roomList may be null. The empty view is gone when hasItems is true, so it shows for a
        // null or empty list.
        if ((dirtyFlags & 0x49L) != 0) {
            RecyclerBinder.bind(audienceList, roomList, null);
            VisibilityBindingAdapter.bindGone(emptyView, hasItems);
        }
        if (listChanged != 0) {
            VisibilityBindingAdapter.bindGone(shareView, emptyOrShowing);
        }
    }

    /**
     * Sets 0x20, which no mask tests, so the new listener takes effect only through onClick.
     */
    @Override
    public void setHandler(StreamEndFragment.ActionListener Handler) {
        this.handler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 146, 109 and 50 are accepted, and any other id returns false.
        boolean variableSet = true;
        switch (variableId) {
            case 146:
                setViewModel((StreamEndViewModel) variable);
                break;
            case 109:
                setShowing((Boolean) variable);
                break;
            case 50:
                setHandler((StreamEndFragment.ActionListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Bit 0x8 reads and registers all three LiveData of the new view model.
     */
    @Override
    public void setViewModel(StreamEndViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }

    /**
     * Bit 0x10 updates the header arrangement and evaluates the list again, so the share view
     * follows the new value.
     */
    @Override
    public void setShowing(Boolean Showing) {
        this.showing = Showing;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }
}
