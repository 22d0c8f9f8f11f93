/*
 * Binds a charm-rank view model to a clickable row holding a rank badge and a charm text. Setters
 * and LiveData callbacks set bits in mDirtyFlags under the object lock and request a rebind.
 * executeBindings then takes and clears those bits in one step, reads the view model's rank and
 * program-charm LiveData, subscribes to both, and writes the badge background, badge label and
 * charm text. Ranks 1, 2 and 3 each get their own badge drawable, other positive ranks share one
 * drawable, and zero or negative ranks get another. A row click reaches the handler's
 * onCharmRankClick.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.appcompat.content.res.AppCompatResources;

import app.binding.click.ViewClickBindings;
import app.binding.handler.ClickHandler;
import fm.qingting.live.page.streaming.StreamingActivity;
import fm.qingting.live.page.streaming.charm.CharmRankViewModel;

public class CharmRankBindingImpl extends CharmRankBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // 0x1 rank, 0x2 programCharm, 0x4 handler, 0x8 viewModel, 0x10 all; higher bits select the rank branches
    private long mDirtyFlags = -1L;
    private final LinearLayout container;
    private final TextView badgeView;
    private final TextView rankText;
    /**
     * Built once in the constructor and attached to the container only on a full rebind (0x10), so
     * the same listener instance is reused.
     */
    private final View.OnClickListener mCallback;

    public CharmRankBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the layout's three views into an array that the private constructor
        // reads by index: container, badgeView, rankText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CharmRankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots. Slot 0 watches the rank LiveData and slot 1 watches the
        // program-charm LiveData, matching onFieldChange and the updateLiveDataRegistration calls.
        super(bindingComponent, root, 2);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.badgeView = (TextView) bindings[1];
        this.badgeView.setTag(null);
        this.rankText = (TextView) bindings[2];
        this.rankText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickHandler(this, 1);
        // Marks everything dirty, so the first executeBindings sets the click listener and
        // computes both the badge and the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits rather than ORing them in; 0x10 alone is enough because every
            // branch mask in executeBindings includes it.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including one set by a LiveData change, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 50 and 145 are the same ids the two setters pass to notifyPropertyChanged; any other id
        // returns false, because this layout has no such variable.
        if (50 == variableId) {
            setHandler((StreamingActivity.ClickListener) variable);
        } else if (145 == variableId) {
            setViewModel((CharmRankViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(StreamingActivity.ClickListener handler) {
        // Only the dirty bit is guarded by the lock. Bit 0x4 is in no branch mask of
        // executeBindings, so a new handler alone redraws nothing; the click path reads the field
        // directly.
        this.handler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setViewModel(CharmRankViewModel viewModel) {
        // Bit 0x8 is in every branch mask, so a new view model re-fetches both LiveData objects
        // and re-registers slots 0 and 1 against them.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Returning true makes the
        // base class schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelRank((LiveData<Integer>) object, fieldId);
            case 1:
                return onChangeViewModelProgramCharm((LiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelRank(LiveData<Integer> viewModelRank, int fieldId) {
        // Only fieldId 0, a change of the whole LiveData value, marks the rank dirty; other ids
        // return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelProgramCharm(LiveData<Integer> viewModelProgramCharm, int fieldId) {
        // Same rule as the rank callback. Bit 0x2 alone passes the 0x1a mask but not 0x19, so only
        // the charm text is recomputed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the bits in one locked step means a change that arrives during the
        // rest of this pass sets fresh bits and causes another pass, instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CharmRankViewModel viewModel = this.viewModel;
        // Stays true unless the general-badge branch below finds a rank of zero or less.
        boolean rankPositive = true;
        LiveData<Integer> viewModelRank;
        Integer viewModelRankValue;
        int rank;
        boolean rankGt0;
        boolean rankIs1;
        String charmText;
        // 0x1b covers rank, program charm, view model and full invalidation; a handler-only change
        // skips this block and leaves the locals at their defaults.
        if ((dirtyFlags & 0x1bL) != 0L) {
            long rankDirty = dirtyFlags & 0x19L;
            if (rankDirty != 0L) {
                if (viewModel != null) {
                    viewModelRank = viewModel.getRank();
                } else {
                    viewModelRank = null;
                }
                // Registering on each pass keeps slot 0 pointed at the current view model's rank
                // LiveData, null included.
                updateLiveDataRegistration(0, viewModelRank);
                if (viewModelRank != null) {
                    viewModelRankValue = viewModelRank.getValue();
                } else {
                    viewModelRankValue = null;
                }
                // safeUnbox turns a null value into 0, so a missing view model or an unset rank
                // takes the non-positive path.
                rank = ViewDataBinding.safeUnbox(viewModelRankValue);
                rankGt0 = rank > 0;
                rankIs1 = rank == 1;
                // Branch bits are added to the local copy only. 0x40 or 0x20 records whether the
                // rank is above zero, and 0x100 or 0x80 whether it equals 1; 0x80 opens the rank-2
                // check below.
                if (rankDirty != 0L) {
                    if (rankGt0) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                if ((dirtyFlags & 0x800L) != 0L) {
                    if (rankGt0) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x19L) != 0L) {
                    if (rankIs1) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
            } else {
                viewModelRank = null;
                viewModelRankValue = null;
                rank = 0;
                rankGt0 = false;
                rankIs1 = false;
            }
            // 0x1a covers program charm, view model and full invalidation. The charm value is
            // passed as it is, possibly null, to String.format with a string resource from
            // rankText's resources.
            if ((dirtyFlags & 0x1aL) != 0L) {
                LiveData<Integer> viewModelProgramCharm;
                if (viewModel != null) {
                    viewModelProgramCharm = viewModel.getProgramCharm();
                } else {
                    viewModelProgramCharm = null;
                }
                updateLiveDataRegistration(1, viewModelProgramCharm);
                Integer viewModelProgramCharmValue = viewModelProgramCharm != null ? viewModelProgramCharm.getValue() : null;
                charmText = String.format(this.rankText.getResources().getString(2131756581), viewModelProgramCharmValue);
            } else {
                charmText = null;
            }
        } else {
            viewModelRank = null;
            viewModelRankValue = null;
            charmText = null;
            rank = 0;
            rankGt0 = false;
            rankIs1 = false;
        }
        // rank is not 1: check for 2
        long rankNot1Dirty = dirtyFlags & 0x80L;
        boolean rankIs2;
        // Reads the rank again when a view model exists, otherwise reuses the first block's value.
        // Sets 0x4000 for rank 2, or 0x2000 to go on to the rank-3 check.
        if (rankNot1Dirty != 0L) {
            if (viewModel != null) {
                viewModelRank = viewModel.getRank();
            }
            updateLiveDataRegistration(0, viewModelRank);
            if (viewModelRank != null) {
                viewModelRankValue = viewModelRank.getValue();
            }
            rank = ViewDataBinding.safeUnbox(viewModelRankValue);
            rankIs2 = rank == 2;
            if (rankNot1Dirty != 0L) {
                if (rankIs2) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
        } else {
            rankIs2 = false;
        }
        // rank is neither 1 nor 2: check for 3
        long rankNot2Dirty = dirtyFlags & 0x2000L;
        boolean rankIs3;
        // Reached only when the rank is neither 1 nor 2. Sets 0x1000 for rank 3, or 0x800 to fall
        // through to the general positive or non-positive badge.
        if (rankNot2Dirty != 0L) {
            if (viewModel != null) {
                viewModelRank = viewModel.getRank();
            }
            updateLiveDataRegistration(0, viewModelRank);
            rank = ViewDataBinding.safeUnbox(viewModelRank != null ? viewModelRank.getValue() : viewModelRankValue);
            rankIs3 = rank == 3;
            if (rankNot2Dirty != 0L) {
                if (rankIs3) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
        } else {
            rankIs3 = false;
        }
        Drawable badgeBackground;
        // Handles ranks other than 1, 2 and 3. For example, rank 7 keeps rankPositive true and
        // picks the first drawable, while rank 0 or a null value picks the second and leaves
        // rankGt0 false.
        if ((dirtyFlags & 0x800L) != 0L) {
            if (rank <= 0) {
                rankPositive = false;
            }
            if ((dirtyFlags & 0x19L) != 0L) {
                if (rankPositive) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x800L) != 0L) {
                dirtyFlags |= rankPositive ? 1024L : 512L;
            }
            badgeBackground = AppCompatResources.getDrawable(this.badgeView.getContext(), rankPositive ? 2131231153 : 2131231120);
            rankGt0 = rankPositive;
        } else {
            badgeBackground = null;
        }
        // The badge checks run from rank 3 up to rank 1, so the more specific match overwrites the
        // earlier one. An else resets the drawable to null only when an earlier rank already
        // matched and a later check sets it again, or when the badge is not refreshed at all.
        // Example: rank 3 first gets the general drawable, this check replaces it with the rank-3
        // one, and the checks for 2 and 1 leave it alone.
        if ((dirtyFlags & 0x2000L) != 0L) {
            if (rankIs3) {
                badgeBackground = AppCompatResources.getDrawable(this.badgeView.getContext(), 2131231152);
            }
        } else {
            badgeBackground = null;
        }
        if ((dirtyFlags & 0x80L) != 0L) {
            if (rankIs2) {
                badgeBackground = AppCompatResources.getDrawable(this.badgeView.getContext(), 2131231151);
            }
        } else {
            badgeBackground = null;
        }
        // 0x19 is the same test that decides whether the badge view is written at the end, so the
        // background and label apply only after a rank, view-model or full change.
        long badgeDirty = dirtyFlags & 0x19L;
        if (badgeDirty != 0L) {
            if (rankIs1) {
                badgeBackground = AppCompatResources.getDrawable(this.badgeView.getContext(), 2131231150);
            }
        } else {
            badgeBackground = null;
        }
        // The number is shown as decimal text only for ranks above zero, and a zero or negative
        // rank gets an empty label. For example, rank 1 shows "1" on the rank-1 badge and rank 0
        // shows "".
        String rankLabel = (dirtyFlags & 0x40L) != 0L ? String.valueOf(rank) : null;
        if (badgeDirty != 0L) {
            if (!rankGt0) {
                rankLabel = "";
            }
        } else {
            rankLabel = null;
        }
        // batch finished
        if ((0x10L & dirtyFlags) != 0L) {
            // Only a full invalidation attaches the listener. Clicks then go through the throttled
            // click binding to mCallback.
            ViewClickBindings.setThrottledClickListener(this.container, mCallback, null);
        }
        if (badgeDirty != 0L) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.badgeView, badgeBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.badgeView, rankLabel);
        }
        // The charm text is written only when its own inputs changed, independent of the badge.
        if ((dirtyFlags & 0x1aL) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rankText, charmText);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        StreamingActivity.ClickListener handler = this.handler;
        boolean handlerNotNull = handler != null;
        // A click with no handler set is dropped. sourceId and the view are not checked, since the
        // only callback created has id 1.
        if (handlerNotNull) {
            handler.onCharmRankClick();
        }
    }
}
