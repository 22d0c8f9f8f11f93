/*
 * Binds a host list page to a PodHostInListViewModel. A list LiveData feeds the recycler together
 * with a click handler, two boolean LiveData drive a loading view and a loading layout, and their
 * combination with the list size decides whether the empty layout is hidden; the title text comes
 * from itemHandler. The input bits are 0x1 list (slot 0), 0x2 slot 1, 0x4 slot 2, 0x8 handler,
 * 0x10 itemHandler, 0x20 view model and 0x40 full refresh. executeBindings derives further bits on
 * its local copy only: 0x80 and 0x100 for not loading and loading, and 0x200 and 0x400 for neither
 * or either of loading and refreshing. It uses these bits to read the refresh state and the list
 * size only when the empty-layout decision needs them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import adapter.VisibilityBindingAdapter;
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView;
import fm.qingting.live.page.streaming.garbenia.PodHostInListViewModel;
import podhostin.PodHostInListItem;
import fm.qingting.live.R;
import podhostin.PodHostTabsFragment;
import app.ui.recycler.RecyclerBinder;

import java.util.List;

public class PodHostInListBindingImpl extends PodHostInListBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // These views carry no binding expressions and are found by id into slots 6 to 8.
        viewsWithIds.put(R.id.refresher_layout, 6);
        viewsWithIds.put(R.id.loading_view, 7);
        viewsWithIds.put(R.id.loading_desc, 8);
    }
    // views
    private final FrameLayout rootLayout;
    private final TextView titleView;

    public PodHostInListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are nine slots; slot 0 (the root) and slot 3 (the title view) are kept here, and
        // the rest go to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }
    private PodHostInListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed fields, one per onFieldChange case.
        super(bindingComponent, root, 3
            , (LinearLayout) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (DataBindingRecyclerView) bindings[1]
            , (LinearLayout) bindings[4]
            , (LottieAnimationView) bindings[5]
            , (SmartRefreshLayout) bindings[6]
            );
        this.emptyLayout.setTag(null);
        this.hostList.setTag(null);
        this.loadingLayout.setTag(null);
        this.loadingView.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every mask below, so a full refresh runs every block.
                this.dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers are those used by updateLiveDataRegistration in executeBindings: 0 the
        // list, 1 the loading LiveData and 2 the refresh LiveData.
        switch (localFieldId) {
            case 0 :
                return onChangeHostList((LiveData<List<PodHostInListItem>>) object, fieldId);
            case 1 :
                return onChangeRefreshing((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeEmpty((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHostList(LiveData<List<PodHostInListItem>> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRefreshing(androidx.lifecycle.MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmpty(androidx.lifecycle.MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (50 == variableId) {
            setHandler((PodHostInListItem.ClickHandler) variable);
        }
        else if (138 == variableId) {
            setItemHandler((PodHostTabsFragment.TabType) variable);
        }
        else if (145 == variableId) {
            setViewModel((PodHostInListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(PodHostInListItem.ClickHandler Handler) {
        this.handler = Handler;
        synchronized(this) {
            // 0x8 appears only in 0x69 and 0x6f, so a new handler just rebinds the recycler.
            this.dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setItemHandler(PodHostTabsFragment.TabType ItemHandler) {
        this.itemHandler = ItemHandler;
        synchronized(this) {
            // 0x10 is only in 0x50, so a new itemHandler only resets the title.
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(138);
        super.requestRebind();
    }
    @Override
    public void setViewModel(PodHostInListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            this.dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // handler
        PodHostInListItem.ClickHandler handler = this.handler;
        // itemHandler
        PodHostTabsFragment.TabType itemHandler = this.itemHandler;
        // viewModel
        PodHostInListViewModel viewModel = this.viewModel;
        // itemHandler.getTitleRes()
        int itemHandlerTitleRes = (dirtyFlags & 0x50L) != 0 && itemHandler != null ? itemHandler.getEmptyTxt() : 0;
        // viewModel.getRefreshLiveData()
        androidx.lifecycle.MutableLiveData<Boolean> viewModelRefreshLiveData = null;
        // viewModel.getRefreshLiveData().getValue()
        Boolean viewModelRefreshLiveDataValue = null;
        // viewModel.getListListLiveData()
        LiveData<List<PodHostInListItem>> viewModelListListLiveData = null;
        // viewModel.getListListLiveData().getValue()
        List<PodHostInListItem> viewModelListListLiveDataValue = null;
        // Boolean.TRUE.equals(viewModel.getLoadingLiveData().getValue())
        boolean viewModelLoadingLiveDataValueBoolean = false;
        // !viewModelLoadingLiveDataValueBoolean
        boolean viewModelLoadingLiveDataValueBooleanFalse = false;
        // Boolean.TRUE.equals(viewModel.getRefreshLiveData().getValue())
        boolean viewModelRefreshLiveDataValueBoolean = false;
        // !viewModelRefreshLiveDataValueBoolean
        boolean viewModelRefreshLiveDataValueBooleanFalse = false;

        // 0x6f is every input bit except 0x10.
        if ((dirtyFlags & 0x6fL) != 0) {
            if ((dirtyFlags & 0x69L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getListListLiveData()
                    viewModelListListLiveData = viewModel.getListLiveData();
                }
                updateLiveDataRegistration(0, viewModelListListLiveData);
                if(viewModelListListLiveData != null) {
                    // read viewModel.getListListLiveData().getValue()
                    viewModelListListLiveDataValue = viewModelListListLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x67L) != 0) {
                // read viewModel.getLoadingLiveData()
                LiveData<Boolean> viewModelLoadingLiveData = null;
                if (viewModel != null) {
                    viewModelLoadingLiveData = viewModel.getLoadingLiveData();
                }
                updateLiveDataRegistration(1, viewModelLoadingLiveData);
                // A null view model, LiveData or value all count as not loading.
                viewModelLoadingLiveDataValueBoolean = ViewDataBinding.safeUnbox(viewModelLoadingLiveData != null ? viewModelLoadingLiveData.getValue() : null);
                // 0x100: loading, 0x80: not loading
                if(viewModelLoadingLiveDataValueBoolean) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
                // Only the loading view depends on the negated loading flag, so it is computed
                // just when slot 1, the view model or a full refresh is dirty.
                if((dirtyFlags & 0x62L) != 0) {
                    viewModelLoadingLiveDataValueBooleanFalse = !viewModelLoadingLiveDataValueBoolean;
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getRefreshLiveData()
                    viewModelRefreshLiveData = viewModel.getRefreshLiveData();
                }
                updateLiveDataRegistration(2, viewModelRefreshLiveData);
                if(viewModelRefreshLiveData != null) {
                    // read viewModel.getRefreshLiveData().getValue()
                    viewModelRefreshLiveDataValue = viewModelRefreshLiveData.getValue();
                }
                // The negated refresh flag drives the loading layout; a null refresh value counts
                // as not refreshing.
                viewModelRefreshLiveDataValueBoolean = ViewDataBinding.safeUnbox(viewModelRefreshLiveDataValue);
                viewModelRefreshLiveDataValueBooleanFalse = !viewModelRefreshLiveDataValueBoolean;
            }
        }
        // not loading: the refresh state is read as well
        if ((dirtyFlags & 0x80L) != 0) {
            // This block runs whenever loading is false, even if the refresh LiveData did not
            // fire, so the combined flag below never uses a default refresh value. For example, if
            // slot 1 fires with false, the flags are 0x2: the 0x64 block is skipped, but 0x80 is
            // set, so the refresh value is read here.
            LiveData<Boolean> refreshLiveData = viewModel != null ? viewModel.getRefreshLiveData() : viewModelRefreshLiveData;
            updateLiveDataRegistration(2, refreshLiveData);
            viewModelRefreshLiveDataValueBoolean = ViewDataBinding.safeUnbox(refreshLiveData != null ? refreshLiveData.getValue() : viewModelRefreshLiveDataValue);
        }
        // loading ? true : refreshing
        boolean loadingOrRefreshing = false;
        if ((dirtyFlags & 0x67L) != 0) {
            loadingOrRefreshing = viewModelLoadingLiveDataValueBoolean ? true : viewModelRefreshLiveDataValueBoolean;
            // 0x400: loading or refreshing, 0x200: neither
            if(loadingOrRefreshing) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }
        // the list size only matters when neither loading nor refreshing
        boolean viewModelListHasItems = false;
        if ((dirtyFlags & 0x200L) != 0) {
            if (viewModel != null) {
                viewModelListListLiveData = viewModel.getListLiveData();
            }
            updateLiveDataRegistration(0, viewModelListListLiveData);
            if(viewModelListListLiveData != null) {
                viewModelListListLiveDataValue = viewModelListListLiveData.getValue();
            }
            // A null list counts as size 0, so it reads as having no items.
            viewModelListHasItems = (viewModelListListLiveDataValue != null ? viewModelListListLiveDataValue.size() : 0) > 0;
        }
        boolean emptyLayoutGone = false;
        if ((dirtyFlags & 0x67L) != 0) {
            // For example, not loading, not refreshing and a list of 3 items gives true, while the
            // same with an empty or null list gives false. Loading or refreshing gives true
            // regardless of the list.
            emptyLayoutGone = loadingOrRefreshing ? true : viewModelListHasItems;
        }
        if ((dirtyFlags & 0x67L) != 0) {
                // The empty layout is the only view whose state combines all three LiveData
                // sources.
                VisibilityBindingAdapter.setGone(this.emptyLayout, emptyLayoutGone);
        }
        if ((dirtyFlags & 0x69L) != 0) {
                // The same handler is passed on every rebind of the list, and the list may be
                // null.
                RecyclerBinder.bind(this.hostList, viewModelListListLiveDataValue, handler);
        }
        if ((dirtyFlags & 0x64L) != 0) {
                // Passes true when not refreshing.
                VisibilityBindingAdapter.setGone(this.loadingLayout, viewModelRefreshLiveDataValueBooleanFalse);
        }
        if ((dirtyFlags & 0x62L) != 0) {
                // Passes true when not loading.
                VisibilityBindingAdapter.setGone(this.loadingView, viewModelLoadingLiveDataValueBooleanFalse);
        }
        if ((dirtyFlags & 0x50L) != 0) {
                // Uses the value taken from itemHandler at the top of the pass.
                this.titleView.setText(itemHandlerTitleRes);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
