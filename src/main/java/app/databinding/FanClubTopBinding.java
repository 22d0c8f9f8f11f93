/*
 * Binds a fan club ranking screen to a view model that supplies six LiveData values (club name,
 * member list, member count and three ranked slots), and to a callbacks object that supplies four
 * click actions. Each setter, observed LiveData change or invalidateAll sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings later takes and clears those bits under the instance
 * lock, re-reads only the values whose bits are set, and pushes them into the views. LiveData are
 * re-registered on every read through numbered slots 0 to 5, and onFieldChange maps those slots
 * back to dirty bits. The four nested handler classes are reused across passes and rebound to the
 * current callbacks.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import adapters.TextBindingAdapter;
import app.binding.click.ViewClickBindings;
import app.model.Fan;
import rank.RankPosition;
import app.rank.model.FanClubFragment;
import app.rank.model.FanClubInfoItem;
import fm.qingting.lib.view.DataBindingRecyclerView;
import fm.qingting.live.page.streaming.fanclub.FanClubViewModel;
import fm.qingting.live.page.streaming.fanclub.view.FanClubTopItem;

import java.util.List;

/**
 * Dirty bits are 0x1 club name, 0x2 member list, 0x4 member count, 0x8 third slot, 0x10 first
 * slot, 0x20 second slot, 0x40 callbacks, 0x80 view model and 0x100 full invalidation. Every mask
 * tested in executeBindings includes 0x100, so invalidateAll refreshes every view. Every mask for
 * a LiveData value also includes 0x80, so swapping the view model re-reads all six values.
 */
public class FanClubTopBinding extends FanClubFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no binding expressions get fixed slots 14 to 16 in the array that
     * mapBindings fills, so the constructor can hand them to the superclass.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131297029, 14);
        sViewsWithIds.put(2131298271, 15);
        sViewsWithIds.put(2131296953, 16);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    /**
     * The member list view, taken from binding slot 11 and filled through
     * DataBindingRecyclerView.bindData when bit 0x2 or a broader mask is set.
     */
    @NonNull
    private final DataBindingRecyclerView mRankList;
    @NonNull
    private final android.widget.TextView mRankText;
    @NonNull
    private final android.widget.TextView mFansCountText;
    // variables
    private PrimaryClickHandler mPrimaryHandler;
    /**
     * Like the other handler fields, this is created lazily in executeBindings the first time
     * callbacks are non-null, then kept and rebound to whichever callbacks are current.
     */
    private SecondaryClickHandler mSecondaryHandler;
    private TertiaryClickHandler mTertiaryHandler;
    private QuaternaryClickHandler mQuaternaryHandler;
    // runtime
    private long mDirtyFlags = -1L;


    /**
     * mapBindings walks the inflated tree and fills a 17-slot array, using the binding tags and
     * the sViewsWithIds table; the private constructor then unpacks that array.
     */
    public FanClubTopBinding(DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17,
                sIncludes, sViewsWithIds));
    }

    private FanClubTopBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The literal 6 is the number of observable slots and matches localFieldId 0 to 5 in
        // onFieldChange.
        super(bindingComponent, root, 6
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[6]
                , (android.view.View) bindings[10]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[12]
                , (android.view.View) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
                , (fm.qingting.live.page.streaming.fanclub.view.FanClubTopItem) bindings[7]
                , (fm.qingting.live.page.streaming.fanclub.view.FanClubTopItem) bindings[8]
                , (fm.qingting.live.page.streaming.fanclub.view.FanClubTopItem) bindings[9]
                , (android.view.View) bindings[14]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[15]
        );
        // Each bound view's tag is cleared once mapBindings has located it.
        this.viewAllButton.setTag(null);
        this.inviteButton.setTag(null);
        this.moreView.setTag(null);
        this.shareButton.setTag(null);
        this.emptyImage.setTag(null);
        this.backButton.setTag(null);
        this.firstItem.setTag(null);
        this.secondItem.setTag(null);
        this.thirdItem.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mRankList = (DataBindingRecyclerView) bindings[11];
        this.mRankList.setTag(null);
        this.mRankText = (android.widget.TextView) bindings[13];
        this.mRankText.setTag(null);
        this.mFansCountText = (android.widget.TextView) bindings[5];
        this.mFansCountText.setTag(null);
        this.fansTextView.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // invalidate all
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means the views are stale, including the full-invalidation bit the
        // constructor leaves for the first pass.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because 0x100 on its own is enough when every mask in
            // executeBindings contains it.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Called through onFieldChange for slot 1. Field id 0 is the whole-object change that LiveData
     * reports; it marks the member list stale (0x2) and returns true, so a rebind is scheduled.
     * Any other field id is ignored.
     */
    private boolean onChangeRankList(LiveData<List<FanClubInfoItem>> drawable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0, the club name, sets bit 0x1.
     */
    private boolean onChangeFansText(LiveData<String> drawable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2, the member count, sets bit 0x4, which drives both the count text and the invite
     * button.
     */
    private boolean onChangeCount(LiveData<Integer> drawable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4, the first ranked slot, sets bit 0x10, which also drives the rank caption.
     */
    private boolean onChangeTopRank(LiveData<Fan> drawable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5, the second ranked slot, sets bit 0x20.
     */
    private boolean onChangeSecondRank(LiveData<Fan> drawable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3, the third ranked slot, sets bit 0x8.
     */
    private boolean onChangeThirdRank(LiveData<Fan> drawable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings.
        // The slots are not in rank order: 3 is the third slot, 4 the first and 5 the second. An
        // unknown slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0:
                return onChangeFansText((LiveData<String>) object, fieldId);
            case 1:
                return onChangeRankList((LiveData<List<FanClubInfoItem>>) object, fieldId);
            case 2:
                return onChangeCount((LiveData<Integer>) object, fieldId);
            case 3:
                return onChangeThirdRank((LiveData<Fan>) object, fieldId);
            case 4:
                return onChangeTopRank((LiveData<Fan>) object, fieldId);
            case 5:
                return onChangeSecondRank((LiveData<Fan>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 50 and 145 are the same ids that setItem and setViewModel pass to
        // notifyPropertyChanged. Any other id returns false and changes nothing.
        if (50 == variableId) {
            setItem((FanClubFragment.FanClubCallbacks) variable);
        } else if (145 == variableId) {
            setViewModel((FanClubViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable FanClubFragment.FanClubCallbacks item) {
        this.item = item;
        synchronized (this) {
            // Only the click-listener step tests 0x40 (mask 0x140), so new callbacks rewire the
            // four buttons without re-reading any LiveData.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable FanClubViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x80 is in every LiveData mask, so a new view model re-reads and re-registers all
            // six values; the click listeners are left as they are.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    // Listener Stub Implementations
    public static class PrimaryClickHandler implements android.view.View.OnClickListener {
        private FanClubFragment.FanClubCallbacks mListener;

        /**
         * Returns null for a null listener, so the button gets no handler rather than one that
         * calls through null. Otherwise it returns this same instance with its target replaced.
         */
        public PrimaryClickHandler bindListener(FanClubFragment.FanClubCallbacks listener) {
            this.mListener = listener;
            return (listener == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Attached to viewAllButton.
            mListener.onViewAllClick(arg0);
        }
    }

    /**
     * Same pattern as PrimaryClickHandler, but forwards to onBackClick; executeBindings attaches
     * it to backButton.
     */
    public static class SecondaryClickHandler implements android.view.View.OnClickListener {
        private FanClubFragment.FanClubCallbacks mListener;

        public SecondaryClickHandler bindListener(FanClubFragment.FanClubCallbacks listener) {
            this.mListener = listener;
            return (listener == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            mListener.onBackClick(arg0);
        }
    }

    /**
     * Same pattern, forwarding to onInviteClick; attached to inviteButton.
     */
    public static class TertiaryClickHandler implements android.view.View.OnClickListener {
        private FanClubFragment.FanClubCallbacks mListener;

        public TertiaryClickHandler bindListener(FanClubFragment.FanClubCallbacks listener) {
            this.mListener = listener;
            return (listener == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            mListener.onInviteClick(arg0);
        }
    }

    /**
     * Same pattern, forwarding to onShareClick; attached to shareButton.
     */
    public static class QuaternaryClickHandler implements android.view.View.OnClickListener {
        private FanClubFragment.FanClubCallbacks mListener;

        public QuaternaryClickHandler bindListener(FanClubFragment.FanClubCallbacks listener) {
            this.mListener = listener;
            return (listener == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            mListener.onShareClick(arg0);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the dirty bits under the lock. A change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        FanClubFragment.FanClubCallbacks callbacks = item;
        FanClubViewModel viewModel = this.viewModel;
        PrimaryClickHandler androidViewViewOnClickListenerPrimaryClickHandler6;
        TertiaryClickHandler androidViewViewOnClickListenerTertiaryClickHandler9;
        SecondaryClickHandler androidViewViewOnClickListenerSecondaryClickHandler5;
        QuaternaryClickHandler androidViewViewOnClickListenerQuaternaryClickHandler8;
        // Runs when the callbacks changed or a full invalidation is pending. With null callbacks
        // all four handlers stay null, and those nulls are what the buttons receive below.
        if ((dirtyFlags & 0x140L) != 0 && callbacks != null) {
            // read callbacks::onViewAllClick
            if (mPrimaryHandler == null) {
                mPrimaryHandler = new PrimaryClickHandler();
            }
            androidViewViewOnClickListenerPrimaryClickHandler6 = mPrimaryHandler.bindListener(callbacks);

            // read callbacks::onInviteClick
            if (mTertiaryHandler == null) {
                mTertiaryHandler = new TertiaryClickHandler();
            }
            androidViewViewOnClickListenerTertiaryClickHandler9 = mTertiaryHandler.bindListener(callbacks);

            // read callbacks::onBackClick
            if (mSecondaryHandler == null) {
                mSecondaryHandler = new SecondaryClickHandler();
            }
            androidViewViewOnClickListenerSecondaryClickHandler5 = mSecondaryHandler.bindListener(callbacks);

            // read callbacks::onShareClick
            if (mQuaternaryHandler == null) {
                mQuaternaryHandler = new QuaternaryClickHandler();
            }
            androidViewViewOnClickListenerQuaternaryClickHandler8 = mQuaternaryHandler.bindListener(callbacks);
        } else {
            androidViewViewOnClickListenerQuaternaryClickHandler8 = null;
            androidViewViewOnClickListenerPrimaryClickHandler6 = null;
            androidViewViewOnClickListenerTertiaryClickHandler9 = null;
            androidViewViewOnClickListenerSecondaryClickHandler5 = null;
        }

        // Stays 0 when the list or its LiveData is null, and 0 counts as empty below.
        int rankListSize = 0;
        List<FanClubInfoItem> rankList;
        String rankText;
        int emptyVisibility;
        String fansText;
        int inviteVisibility;
        int moreVisibility;
        Fan topRank;
        String fansCountText;
        Fan thirdRank;
        Fan secondRank;
        // 0x1bf is every bit except 0x40, so a pass caused only by a callbacks change skips all
        // LiveData reads.
        if ((dirtyFlags & 0x1bfL) != 0) {
            if ((dirtyFlags & 0x181L) != 0) {
                LiveData<String> fansTextData;
                if (viewModel != null) {
                    fansTextData = viewModel.getClubName();
                } else {
                    fansTextData = null;
                }
                // Registering slot 0 on each read replaces whatever that slot observed before.
                // After a view-model swap only the new LiveData, or none when the model is null,
                // triggers changes.
                updateLiveDataRegistration(0, fansTextData);
                if (fansTextData != null) {
                    fansText = fansTextData.getValue();
                } else {
                    fansText = null;
                }
            } else {
                fansText = null;
            }
            // This is the default for the invite button; only a positive member count below makes
            // it visible.
            inviteVisibility = View.GONE;
            long rankListFlags = dirtyFlags & 0x182L;
            if (rankListFlags != 0) {
                LiveData<List<FanClubInfoItem>> rankListData;
                if (viewModel != null) {
                    rankListData = viewModel.getOtherMembers();
                } else {
                    rankListData = null;
                }
                updateLiveDataRegistration(1, rankListData);
                if (rankListData != null) {
                    rankList = rankListData.getValue();
                } else {
                    rankList = null;
                }
                if (rankList != null) {
                    rankListSize = rankList.size();
                }
                // For example, 4 items make hasMore and notEmpty true, so moreView is shown and
                // the empty image and rank caption are hidden. With 3 items moreView is hidden.
                // With 0 items or a null list, the empty image and rank caption are shown.
                boolean hasMore = rankListSize > 3;
                boolean notEmpty = rankListSize > 0;
                if (rankListFlags != 0) {
                    dirtyFlags |= hasMore ? 0x10000L : 0x8000L;
                }
                if ((dirtyFlags & 0x182L) != 0) {
                    dirtyFlags |= notEmpty ? 0x400L : 0x200L;
                }
                moreVisibility = hasMore ? View.VISIBLE : View.GONE;
                // the empty placeholder is shown only while the list has no items
                emptyVisibility = notEmpty ? View.GONE : View.VISIBLE;
            } else {
                // These zeros equal View.VISIBLE but are never applied, because the step that
                // would use them is guarded by the same mask.
                moreVisibility = 0;
                emptyVisibility = 0;
                rankList = null;
            }
            long countFlags = dirtyFlags & 0x184L;
            boolean topRankEmpty = false;
            if (countFlags != 0) {
                LiveData<Integer> countData;
                if (viewModel != null) {
                    countData = viewModel.getMemberCount();
                } else {
                    countData = null;
                }
                updateLiveDataRegistration(2, countData);
                Integer count10;
                if (countData != null) {
                    count10 = countData.getValue();
                } else {
                    count10 = null;
                }
                // The count is formatted with a string resource looked up through the count text
                // view's resources on every count change.
                String countFormat = mFansCountText.getResources().getString(2131755260);
                fansCountText = String.format(countFormat, count10);
                // safeUnbox turns a null count into 0. A count of 5 shows the invite button, while
                // 0 or null leaves it GONE.
                boolean hasCount = ViewDataBinding.safeUnbox(count10) > 0;
                if (countFlags != 0) {
                    dirtyFlags |= hasCount ? 0x1000L : 0x800L;
                }
                if (hasCount) {
                    inviteVisibility = View.VISIBLE;
                }
            } else {
                fansCountText = null;
                inviteVisibility = 0;
            }
            long topRankFlags = dirtyFlags & 0x190L;
            if (topRankFlags != 0) {
                Fan emptyRank;
                LiveData<Fan> topRankData;
                if (viewModel != null) {
                    // The placeholder is read directly and is not observed. The first slot counts
                    // as empty only when it holds that same object, compared by reference rather
                    // than equals.
                    emptyRank = viewModel.getPlaceholder();
                    topRankData = viewModel.getFirstSlot();
                } else {
                    emptyRank = null;
                    topRankData = null;
                }
                updateLiveDataRegistration(4, topRankData);
                if (topRankData != null) {
                    topRank = topRankData.getValue();
                } else {
                    topRank = null;
                }
                // With no view model both sides are null, so the first slot is treated as empty.
                if (topRank == emptyRank) {
                    topRankEmpty = true;
                }
                if (topRankFlags != 0) {
                    dirtyFlags |= topRankEmpty ? 0x4000L : 0x2000L;
                }
                // The rank caption uses one of two string resources, chosen by that emptiness.
                rankText = mRankText.getResources().getString(topRankEmpty ? 2131755266 : 2131755267);
            } else {
                rankText = null;
                topRank = null;
            }
            // The second and third slots are only forwarded to their items; unlike the first slot,
            // they are not compared with the placeholder.
            if ((dirtyFlags & 0x188L) != 0) {
                LiveData<Fan> thirdRankData;
                if (viewModel != null) {
                    thirdRankData = viewModel.getThirdSlot();
                } else {
                    thirdRankData = null;
                }
                updateLiveDataRegistration(3, thirdRankData);
                if (thirdRankData != null) {
                    thirdRank = thirdRankData.getValue();
                } else {
                    thirdRank = null;
                }
            } else {
                thirdRank = null;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                LiveData<Fan> secondRankData;
                if (viewModel != null) {
                    secondRankData = viewModel.getSecondSlot();
                } else {
                    secondRankData = null;
                }
                updateLiveDataRegistration(5, secondRankData);
                if (secondRankData != null) {
                    secondRank = secondRankData.getValue();
                } else {
                    secondRank = null;
                }
            } else {
                secondRank = null;
            }
        } else {
            // Reached only when the callbacks bit alone is set. None of these defaults reaches a
            // view, since each apply step below has its own mask without 0x40.
            rankText = null;
            fansCountText = null;
            topRank = null;
            secondRank = null;
            thirdRank = null;
            inviteVisibility = 0;
            moreVisibility = 0;
            emptyVisibility = 0;
            rankList = null;
            fansText = null;
        }
        // batch finished

        if ((dirtyFlags & 0x140L) != 0) {
            // A null handler here comes from null callbacks in the step above.
            ViewClickBindings.setThrottledClickListener(viewAllButton, androidViewViewOnClickListenerPrimaryClickHandler6, null);
            ViewClickBindings.setThrottledClickListener(inviteButton, androidViewViewOnClickListenerTertiaryClickHandler9, null);
            ViewClickBindings.setThrottledClickListener(shareButton, androidViewViewOnClickListenerQuaternaryClickHandler8, null);
            ViewClickBindings.setThrottledClickListener(backButton, androidViewViewOnClickListenerSecondaryClickHandler5, null);
        }

        if ((dirtyFlags & 0x184L) != 0) {
            // Invite visibility and the count text share the member-count mask 0x184.
            inviteButton.setVisibility(inviteVisibility);
            TextBindingAdapter.setText(mFansCountText, fansCountText);
        }

        if ((dirtyFlags & 0x182L) != 0) {
            moreView.setVisibility(moreVisibility);
            // The empty image and the rank caption share emptyVisibility, so both follow the
            // member list and not the first slot.
            emptyImage.setVisibility(emptyVisibility);
            DataBindingRecyclerView.bindData(mRankList, rankList, null);
            mRankText.setVisibility(emptyVisibility);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Rank positions are constants, so they are set only on a full invalidation (0x100).
            firstItem.setRankingRes(RankPosition.FIRST);
            secondItem.setRankingRes(RankPosition.SECOND);
            thirdItem.setRankingRes(RankPosition.THIRD);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // The first slot's data and the caption derived from it are updated together under
            // 0x190.
            firstItem.setRemoteData(topRank);
            TextBindingAdapter.setText(mRankText, rankText);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            secondItem.setRemoteData(secondRank);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            thirdItem.setRemoteData(thirdRank);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // The club name text is applied under bit 0x1, the view model or a full invalidation.
            TextBindingAdapter.setText(fansTextView, fansText);
        }
    }
}
