/*
 * Binds a podcaster card, held in a frame, to a streaming view model's seven LiveData values and
 * to two handler variables: a gift click handler and a card action callback. Each setter or
 * LiveData change ORs a bit into mDirtyFlags and requests a rebind. executeBindings swaps the bits
 * out under the lock, re-reads and re-registers only the stale values, and passes each one to its
 * card setter. Clicks on the root frame go through a ClickHandler that calls back into
 * handleClick, which asks the current callback to dismiss.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import callback.ClickHandler;
import app.binding.click.ViewClickBindings;
import app.model.PodcasterGiftsInfo;
import app.streaming.dialog.StreamingCardDialog;
import fm.qingting.lib.zhibo.entity.FansRankInfo;
import fm.qingting.lib.zhibo.entity.PodcasterCardInfo;
import fm.qingting.lib.zhibo.view.card.GiftBriefView;
import fm.qingting.lib.zhibo.view.card.PodcasterCardView;
import fm.qingting.live.page.streaming.StreamingViewModel;

import java.util.List;

/**
 * Dirty bits are 0x1 week top, 0x2 fans club count, 0x4 emblems count, 0x8 follows count, 0x10
 * gift info, 0x20 emblem URLs, 0x40 podcaster info, 0x80 view model, 0x100 gift handler, 0x200
 * card callback and 0x400 full invalidation. 0x400 is in every mask. 0x80 is in every LiveData
 * mask but not in the handler masks 0x500 and 0x600.
 */
public class PodcasterCardBinding extends StreamingGiftBinding implements ClickHandler.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There are no id-only views, so mapBindings fills just two slots: the root frame (0) and the
     * card (1).
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final FrameLayout mRoot;
    private final PodcasterCardView mPodcasterCard;
    /**
     * Both listeners are created once in the constructor. The number given to each ClickHandler is
     * the sourceId passed back to handleClick: 2 for the card listener and 1 for the root
     * listener.
     */
    private final android.view.View.OnClickListener mHeaderClickListener;
    private final android.view.View.OnClickListener mPodcasterClickListener;
    /**
     * Holds -1 until the constructor's invalidateAll replaces it with 0x400.
     */
    private long mDirtyFlags = -1;

    public PodcasterCardBinding(DataBindingComponent bindingComponent, View root) {
        // The literal 2 is the size of the bindings array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PodcasterCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observed LiveData slots and matches localFieldId 0 to 6.
        super(bindingComponent, root, 7);
        this.mRoot = (FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mPodcasterCard = (PodcasterCardView) bindings[1];
        this.mPodcasterCard.setTag(null);
        setRootTag(root);
        // listeners
        mHeaderClickListener = new ClickHandler(this, 2);
        // Created before invalidateAll, so the first pass, driven by 0x400, has both listeners to
        // attach.
        mPodcasterClickListener = new ClickHandler(this, 1);
        // invalidate all
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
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
            // 0x400 alone is enough because every mask in executeBindings includes it.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Slot 0, week top, sets bit 0x1. As in every onChange method here, only the whole-object
     * change (field id 0) counts, and returning true schedules a rebind.
     */
    private boolean onChangeWeekTop(LiveData<FansRankInfo> drawable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1, fans club count, sets bit 0x2.
     */
    private boolean onChangeFansClubCount(LiveData<Integer> drawable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEmblemsCount(LiveData<Integer> drawable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFollowsCount(LiveData<Integer> drawable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4, gift info, sets bit 0x10, which feeds two card setters: the gift count and the gift
     * URL list.
     */
    private boolean onChangeGiftInfo(LiveData<PodcasterGiftsInfo> drawable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEmblemsUrlList(LiveData<List<String>> drawable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6, podcaster info, sets bit 0x40.
     */
    private boolean onChangePodcasterInfo(LiveData<PodcasterCardInfo> drawable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the registration order in executeBindings and map one-to-one onto bits 0x1
        // to 0x40. Unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeWeekTop((LiveData<FansRankInfo>) object, fieldId);
            case 1:
                return onChangeFansClubCount((LiveData<Integer>) object, fieldId);
            case 2:
                return onChangeEmblemsCount((LiveData<Integer>) object, fieldId);
            case 3:
                return onChangeFollowsCount((LiveData<Integer>) object, fieldId);
            case 4:
                return onChangeGiftInfo((LiveData<PodcasterGiftsInfo>) object, fieldId);
            case 5:
                return onChangeEmblemsUrlList((LiveData<List<String>>) object, fieldId);
            case 6:
                return onChangePodcasterInfo((LiveData<PodcasterCardInfo>) object, fieldId);
        }
        return false;
    }

    @Override
    public final void handleClick(int sourceId, android.view.View view) {
        // only the root listener (source 1) forwards the click
        if (sourceId == 1) {
            // The callback is read at click time, so the latest setItem value is used, and nothing
            // happens while it is null.
            StreamingCardDialog.CardActionCallback item = this.item;
            if (item != null) {
                item.onDismissRequested();
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 146, 22 and 50 are the ids each setter passes to notifyPropertyChanged. Unknown ids
        // return false.
        boolean variableSet = true;
        if (146 == variableId) {
            setViewModel((StreamingViewModel) variable);
        } else if (22 == variableId) {
            setGift((GiftBriefView.GiftBriefClickHandler) variable);
        } else if (50 == variableId) {
            setItem((StreamingCardDialog.CardActionCallback) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setGift(@Nullable GiftBriefView.GiftBriefClickHandler giftHandler) {
        this.gift = giftHandler;
        synchronized (this) {
            // 0x100 drives only the card's gift click handler step (mask 0x500); no LiveData is
            // re-read.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable StreamingCardDialog.CardActionCallback cardCallback) {
        this.item = cardCallback;
        synchronized (this) {
            // 0x200 reaches only setPodcasterCardClickHandler (mask 0x600). The root click reads
            // this field when it happens, without needing a rebind.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable StreamingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x80 is in every LiveData mask, so all seven values are re-read and re-registered
            // from the new model, and the handlers are not touched.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Swapping the bits out under the lock means a change during this pass sets fresh bits and
        // triggers another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        StreamingViewModel viewModel = this.viewModel;
        GiftBriefView.GiftBriefClickHandler gift = this.gift;
        StreamingCardDialog.CardActionCallback item = this.item;
        // Each default stays null unless its group is re-read. Each value reaches the card only
        // under the same mask that re-reads it, so an unread null never reaches the card, but a
        // null view model or a null LiveData value does.
        FansRankInfo weekTop = null;
        Integer emblemsCount = null;
        Integer fansClubCount = null;
        Integer currentCollection = null;
        List<String> giftUrlList = null;
        Integer followsCount = null;
        List<String> emblemsUrlList = null;
        PodcasterCardInfo podcasterInfo = null;

        // 0x4ff covers the LiveData bits, the view model and full invalidation. A pass triggered
        // only by the gift handler or the callback skips every read.
        if ((dirtyFlags & 0x4ffL) != 0) {
            if ((dirtyFlags & 0x481L) != 0) {
                LiveData<FansRankInfo> weekTopData = null;
                if (viewModel != null) {
                    // read viewModel.weekTop
                    weekTopData = viewModel.getFansRankData();
                }
                // Registration replaces whatever slot 0 observed before, so after a view-model
                // swap only the new LiveData triggers changes.
                updateLiveDataRegistration(0, weekTopData);
                if (weekTopData != null) {
                    weekTop = weekTopData.getValue();
                }
            }
            if ((dirtyFlags & 0x482L) != 0) {
                LiveData<Integer> fansClubCountData = null;
                if (viewModel != null) {
                    // read viewModel.fansClubCount
                    fansClubCountData = viewModel.getFansTotalData();
                }
                updateLiveDataRegistration(1, fansClubCountData);
                if (fansClubCountData != null) {
                    fansClubCount = fansClubCountData.getValue();
                }
            }
            if ((dirtyFlags & 0x484L) != 0) {
                LiveData<Integer> emblemsCountData = null;
                if (viewModel != null) {
                    // read viewModel.emblemsCount
                    emblemsCountData = viewModel.getEmblemsTotalData();
                }
                updateLiveDataRegistration(2, emblemsCountData);
                if (emblemsCountData != null) {
                    emblemsCount = emblemsCountData.getValue();
                }
            }
            if ((dirtyFlags & 0x488L) != 0) {
                LiveData<Integer> followsCountData = null;
                if (viewModel != null) {
                    // read viewModel.followsCount
                    followsCountData = viewModel.getPodcasterFollowsTotalData();
                }
                updateLiveDataRegistration(3, followsCountData);
                if (followsCountData != null) {
                    followsCount = followsCountData.getValue();
                }
            }
            if ((dirtyFlags & 0x490L) != 0) {
                LiveData<PodcasterGiftsInfo> giftInfoData = null;
                if (viewModel != null) {
                    // read viewModel.giftInfo
                    giftInfoData = viewModel.getPodcasterGiftsData();
                }
                updateLiveDataRegistration(4, giftInfoData);
                PodcasterGiftsInfo giftInfo = null;
                if (giftInfoData != null) {
                    giftInfo = giftInfoData.getValue();
                }
                // A null gift info leaves both the gift count and the URL list null.
                if (giftInfo != null) {
                    currentCollection = giftInfo.getCurrentCollection();
                    giftUrlList = giftInfo.getGiftUrlList();
                }
            }
            if ((dirtyFlags & 0x4a0L) != 0) {
                LiveData<List<String>> emblemsUrlListData = null;
                if (viewModel != null) {
                    // read viewModel.emblemsUrlList
                    emblemsUrlListData = viewModel.getEmblemsUrlsData();
                }
                updateLiveDataRegistration(5, emblemsUrlListData);
                if (emblemsUrlListData != null) {
                    emblemsUrlList = emblemsUrlListData.getValue();
                }
            }
            if ((dirtyFlags & 0x4c0L) != 0) {
                LiveData<PodcasterCardInfo> podcasterInfoData = null;
                if (viewModel != null) {
                    // read viewModel.podcasterInfo
                    podcasterInfoData = viewModel.getPodcasterCardData();
                }
                updateLiveDataRegistration(6, podcasterInfoData);
                if (podcasterInfoData != null) {
                    podcasterInfo = podcasterInfoData.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x400L) != 0) {
            // Attached on each full invalidation: the root gets the dismissing source-1 listener,
            // the card gets the source-2 listener, and the card's report option is switched off.
            ViewClickBindings.setThrottledClickListener(mRoot, mPodcasterClickListener, null);
            mPodcasterCard.setShowReport(Boolean.FALSE);
            ViewClickBindings.setThrottledClickListener(mPodcasterCard, mHeaderClickListener, null);
        }
        if ((dirtyFlags & 0x484L) != 0) {
            // Each card setter is guarded by its own value's mask. For example, a new follows
            // count (0x8) calls only setFollowsCount.
            mPodcasterCard.setEmblemsCount(emblemsCount);
        }
        if ((dirtyFlags & 0x4a0L) != 0) {
            mPodcasterCard.setEmblemsUrlList(emblemsUrlList);
        }
        if ((dirtyFlags & 0x482L) != 0) {
            mPodcasterCard.setFansClubCount(fansClubCount);
        }
        if ((dirtyFlags & 0x488L) != 0) {
            mPodcasterCard.setFollowsCount(followsCount);
        }
        if ((dirtyFlags & 0x500L) != 0) {
            // The gift handler is passed on even when it is null.
            mPodcasterCard.setGiftBriefClickHandler(gift);
        }
        if ((dirtyFlags & 0x490L) != 0) {
            mPodcasterCard.setGiftCount(currentCollection);
            mPodcasterCard.setGiftUrlList(giftUrlList);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            // The callback object goes straight to the card as its click handler, separately from
            // the root's dismiss listener.
            mPodcasterCard.setPodcasterCardClickHandler(item);
        }
        if ((dirtyFlags & 0x4c0L) != 0) {
            mPodcasterCard.setPodcasterInfo(podcasterInfo);
        }
        if ((dirtyFlags & 0x481L) != 0) {
            mPodcasterCard.setWeekTop(weekTop);
        }
    }
}
