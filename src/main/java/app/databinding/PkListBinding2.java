/*
 * Binds a PK list page. Three variables (an item click handler, a tab type and a PkListViewModel)
 * and four LiveData values from the view model drive the visibility of three views, the recycler
 * contents, the tracking params on the root and two texts. Setters and LiveData callbacks each OR
 * a bit into mDirtyFlags and request a rebind. executeBindings then snapshots and clears those
 * bits and recomputes only the values whose mask intersects them. LiveData are re-registered in
 * slots 0 to 3 during that pass, so observation follows whichever view model is current.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.autotrack.AutoTrackHelper;
import app.ui.recycler.RecyclerBinder;

import fm.qingting.live.page.streaming.garbenia.PkListViewModel;

import java.util.List;

import adapter.VisibilityBindingAdapter;
import podhostin.PkStatusItem;
import podhostin.PodHostInListItem;
import podhostin.PodHostTabsFragment;

public class PkListBinding2 extends PkListBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views with no binding expressions, placed by resource id into slots 7, 8 and 9 of the
        // ten-entry bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297598, 7);
        sViewsWithIds.put(2131296680, 8);
        sViewsWithIds.put(2131296679, 9);
    }

    /**
     * Bit layout: 0x1 list, 0x2 loading, 0x4 refresh and 0x8 show-empty LiveData; 0x10 item
     * handler, 0x20 tab type, 0x40 view model; 0x80 full invalidate. Higher bits are set only on
     * the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1;
    private final FrameLayout mRootLayout;
    private final TextView mCountText;

    public PkListBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10,
                sIncludes, sViewsWithIds));
    }

    private PkListBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 4 is the number of LiveData slots this binding observes, matching the cases in
        // onFieldChange.
        super(bindingComponent, view, 4
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[8]
                , (fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView) bindings[1]
                , (android.widget.LinearLayout) bindings[5]
                , (com.airbnb.lottie.LottieAnimationView) bindings[6]
                , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[7]
                , (android.widget.TextView) bindings[4]
        );
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.emptyLayout.setTag(null);
        this.animationView.setTag(null);
        // Slots 0 and 3 are kept in this class's own fields; slot 0 holds the root.
        this.mRootLayout = (android.widget.FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mCountText = (android.widget.TextView) bindings[3];
        this.mCountText.setTag(null);
        this.countText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 50, 138 and 145 route to the three setters. Any other id returns false, which tells
        // the caller that the variable does not belong to this layout.
        if (50 == variableId) {
            setItemHandler((PodHostInListItem.ClickHandler) variable);
        } else if (138 == variableId) {
            setPageHandler((PodHostTabsFragment.TabType) variable);
        } else if (145 == variableId) {
            setViewModel((PkListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemHandler(PodHostInListItem.ClickHandler ItemHandler) {
        // Each setter stores the value, marks its own bit, notifies the property id used in
        // setVariable and schedules a rebind. The views change only when executeBindings runs.
        this.itemHandler = ItemHandler;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setPageHandler(PodHostTabsFragment.TabType PageHandler) {
        this.pageHandler = PageHandler;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(138);
        super.requestRebind();
    }

    @Override
    public void setViewModel(PkListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration, so slot 2 holds the view
        // model's refresh LiveData. A true result tells the base class that the change matters and
        // a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeUserList((LiveData<List<PkStatusItem>>) object, fieldId);
            case 1:
                return onChangeIsLoading((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeIsMuted((MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeIsEnabled((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUserList(LiveData<List<PkStatusItem>> UserList, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; only then is bit 0x1 set.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsLoading(MutableLiveData<Boolean> IsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsMuted(MutableLiveData<Boolean> IsMuted, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsEnabled(LiveData<Boolean> IsEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are copied and cleared under the lock, so a change that arrives during the pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PodHostInListItem.ClickHandler itemHandler = this.itemHandler;
        PodHostTabsFragment.TabType pageHandler = this.pageHandler;
        PkListViewModel viewModel = this.viewModel;
        int titleRes = 0;
        String countString = null;
        String trackPage = null;

        // 0xa0 means the tab type changed or a full invalidate ran. isHistory chooses which of two
        // string resources fills countText. A null tab type leaves titleRes at 0 and primaryId
        // null, and string concatenation then yields the track page "null_page".
        if ((dirtyFlags & 0xa0L) != 0) {
            boolean isHistory = pageHandler == PodHostTabsFragment.TabType.PK_HISTORY;
            if ((dirtyFlags & 0xa0L) != 0) {
                if (isHistory) {
                    // 0x200 and 0x100 only record which branch was taken; nothing later in this
                    // method reads them.
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            String primaryId = null;
            if (pageHandler != null) {
                primaryId = pageHandler.getPrimaryId();
                titleRes = pageHandler.getEmptyTxt();
            }
            Resources resources = countText.getResources();
            countString = resources.getString(isHistory ? 2131755769 : 2131755354);
            trackPage = primaryId + "_page";
        }

        List<PkStatusItem> listValue = null;
        boolean isLoading = false;
        boolean notLoading = false;
        LiveData<Boolean> refreshLiveData = null;
        Boolean refreshValue = null;
        boolean isRefreshing = false;
        boolean notRefreshing = false;
        // 0xdf covers every input except the tab type, which none of these LiveData reads depend
        // on.
        if ((dirtyFlags & 0xdfL) != 0) {
            // 0xd1 means the list LiveData, item handler, view model or full invalidate changed.
            // Re-registering slot 0 swaps observation to the current view model's list. With a
            // null view model the list stays null.
            if ((dirtyFlags & 0xd1L) != 0) {
                LiveData<List<PkStatusItem>> listLiveData = null;
                if (viewModel != null) {
                    listLiveData = viewModel.getListLiveData();
                }
                updateLiveDataRegistration(0, listLiveData);
                if (listLiveData != null) {
                    listValue = listLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0xceL) != 0) {
                LiveData<Boolean> loadingLiveData = null;
                if (viewModel != null) {
                    loadingLiveData = viewModel.getLoadingLiveData();
                }
                updateLiveDataRegistration(1, loadingLiveData);
                isLoading = ViewDataBinding.safeUnbox(loadingLiveData != null ? loadingLiveData.getValue() : null);
                if ((dirtyFlags & 0xceL) != 0) {
                    if (isLoading) {
                        // 0x400 marks the not-loading branch and makes the block after this one
                        // read the refresh state.
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0xc2L) != 0) {
                    notLoading = !isLoading;
                }
            }
            // 0xc4 means the refresh LiveData, view model or full invalidate changed; emptyLayout
            // visibility follows notRefreshing.
            if ((dirtyFlags & 0xc4L) != 0) {
                if (viewModel != null) {
                    refreshLiveData = viewModel.getRefreshLiveData();
                }
                updateLiveDataRegistration(2, refreshLiveData);
                if (refreshLiveData != null) {
                    refreshValue = refreshLiveData.getValue();
                }
                isRefreshing = ViewDataBinding.safeUnbox(refreshValue);
                notRefreshing = !isRefreshing;
            }
        }
        // the refresh state is only needed when not loading
        if ((dirtyFlags & 0x400L) != 0) {
            // Example: only the show-empty LiveData changes (0x8). The 0xc4 block is skipped,
            // loading reads false and sets 0x400, so the refresh value is fetched here because
            // loadingOrRefreshing needs it.
            if (viewModel != null) {
                refreshLiveData = viewModel.getRefreshLiveData();
            }
            updateLiveDataRegistration(2, refreshLiveData);
            isRefreshing = ViewDataBinding.safeUnbox(refreshLiveData != null ? refreshLiveData.getValue() : refreshValue);
        }
        boolean loadingOrRefreshing = false;
        if ((dirtyFlags & 0xceL) != 0) {
            // Loading wins; otherwise the refresh state decides. 0x1000 marks that neither is
            // true, and only then is the show-empty LiveData read and re-registered in slot 3.
            loadingOrRefreshing = isLoading ? true : isRefreshing;
            if ((dirtyFlags & 0xceL) != 0) {
                if (loadingOrRefreshing) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
        }
        boolean notShowEmpty = false;
        if ((dirtyFlags & 0x1000L) != 0) {
            LiveData<Boolean> showEmptyLiveData = null;
            if (viewModel != null) {
                showEmptyLiveData = viewModel.getShowEmptyLiveData();
            }
            updateLiveDataRegistration(3, showEmptyLiveData);
            // With no view model or a null value this is true, so rootLayout stays visible.
            notShowEmpty = !ViewDataBinding.safeUnbox(showEmptyLiveData != null ? showEmptyLiveData.getValue() : null);
        }

        boolean rootVisible = false;
        if ((dirtyFlags & 0xceL) != 0) {
            // rootLayout is visible while loading or refreshing, and otherwise only when the list
            // is not marked empty. For example, loading false, refreshing false and show-empty
            // true gives hidden.
            rootVisible = loadingOrRefreshing ? true : notShowEmpty;
        }
        if ((dirtyFlags & 0xceL) != 0) {
            VisibilityBindingAdapter.setVisible(this.rootLayout, rootVisible);
        }
        if ((dirtyFlags & 0xd1L) != 0) {
            // The recycler gets the current list and the item handler together, so a change to
            // either one rebinds it.
            RecyclerBinder.bind(this.recyclerView, listValue, itemHandler);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            VisibilityBindingAdapter.setVisible(this.emptyLayout, notRefreshing);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            VisibilityBindingAdapter.setVisible(this.animationView, notLoading);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // 0x80 is set only by invalidateAll, so auto tracking is switched on once per full
            // rebind.
            AutoTrackHelper.setAutoTrack(this.mRootLayout, true);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            // The tracking params and both texts depend only on the tab type, so they refresh
            // together under 0xa0: mCountText gets the tab's empty-text resource and countText
            // gets the chosen string.
            AutoTrackHelper.setTrackParams(this.mRootLayout, "pk_window", trackPage, "button_type", null, null, null, null, null, null, null);
            mCountText.setText(titleRes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, countString);
        }
    }
}
