/*
 * Binds an accessory list screen to its data. Four setters store the loading flag, the selected
 * accessory, a click listener and a list view model. Each setter ORs its own bit into dirtyFlags
 * and asks for a rebind. executeBindings later takes and clears those bits under the lock, then
 * updates only the view groups whose bits are set, reading the current LiveData values. LiveData
 * objects are observed through local field slots 0 to 3; when one emits, onFieldChange maps the
 * slot to a bit so the next pass refreshes its views. Clicks on three text views reach onClick and
 * are forwarded to the listener by source id.
 */
package app.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView;
import fm.qingting.lib.zhibo.R;
import fm.qingting.lib.zhibo.entity.UserAccessoryInfo;

import app.accessory.AccessoryItem;
import app.accessory.AccessoryItemListener;
import app.accessory.AccessoryListViewModel;
import callback.ClickHandler;
import app.ui.SmartRefreshExtKt;
import app.ui.recycler.RecyclerBinder;
import adapter.VisibilityBindingAdapter;
import adapters.TextBindingAdapter;
import fm.qingting.live.BR;

import java.util.List;

/**
 * Bits of dirtyFlags: 0x1 loading, 0x2 the view model's loading LiveData, 0x4 accessory, 0x8 the
 * view model's items, 0x10 click listener, 0x20 view model, 0x40 full invalidation; 0x80 to 0x400
 * are only ever set in the local copy during a pass.
 */
public class AccessoryItemBinding extends RefreshListBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The loading-state view is looked up by its id and lands in slot 8 of the nine-slot
        // bindings array, which the private constructor passes on as the loading layout.
        sViewsWithIds.put(R.id.layout_state, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout layoutContainer;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener callback1;
    @Nullable
    private final android.view.View.OnClickListener callback3;
    @Nullable
    private final android.view.View.OnClickListener callback2;

    public AccessoryItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a nine-element array of views indexed as the private constructor
        // expects.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AccessoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local field slots, one per observed LiveData, and matches the
        // cases in onFieldChange; each array entry is cast to the view type the base class
        // declares.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.FrameLayout) bindings[0]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Each mapped view has its tag cleared here; the loading layout in slot 8, found by id, is
        // not touched.
        this.emptyText.setTag(null);
        this.errorText.setTag(null);
        this.contentLayout.setTag(null);
        this.refreshLayout.setTag(null);
        // Slot 3 is held only in this class; executeBindings shows it when no accessory value is
        // present.
        this.layoutContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.layoutContainer.setTag(null);
        this.titleText.setTag(null);
        this.recyclerView.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // listeners
        this.callback1 = new ClickHandler(this, 1);
        // The ids 1, 2 and 3 given to ClickHandler come back as sourceId in onClick, which maps
        // them to onShow, onRefresh and onHide.
        this.callback3 = new ClickHandler(this, 3);
        this.callback2 = new ClickHandler(this, 2);
        // Starts with the full-invalidation bit so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 0x40 rather than ORing it in because that bit alone selects every block in
            // executeBindings, so any narrower pending bits would add nothing.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, whether left by a setter or by a LiveData change, means a pass is
            // still owed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare so the caller can tell the variable
        // was ignored; BR.listener is routed to setClickHandler, and a value of the wrong type
        // fails its cast with ClassCastException.
        boolean variableSet = true;
        if (BR.loading == variableId) {
            setLoading((LiveData<Boolean>) variable);
        }
        else if (BR.accessory == variableId) {
            setAccessory((LiveData<AccessoryItem>) variable);
        }
        else if (BR.listener == variableId) {
            setClickHandler((AccessoryItemListener) variable);
        }
        else  if (BR.viewModel == variableId) {
            setViewModel((AccessoryListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLoading(@Nullable LiveData<Boolean> Loading) {
        // Slot 0 now observes this LiveData in place of any earlier one, so later value changes
        // reach onChangeLoading.
        updateLiveDataRegistration(0, Loading);
        this.loading = Loading;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.loading);
        super.requestRebind();
    }
    public void setAccessory(@Nullable LiveData<AccessoryItem> Accessory) {
        // Slot 2 observes the accessory LiveData, so each new value reaches onChangeAccessory and
        // refreshes the accessory views.
        updateLiveDataRegistration(2, Accessory);
        this.accessory = Accessory;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.accessory);
        super.requestRebind();
    }
    public void setClickHandler(@Nullable AccessoryItemListener ClickHandler) {
        // The listener is not observed; onClick reads it directly, and bit 0x10 hands it to the
        // recycler binder.
        this.clickHandler = ClickHandler;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public void setViewModel(@Nullable AccessoryListViewModel ViewModel) {
        // Only the reference is stored; its loading and items LiveData are looked up and
        // registered to slots 1 and 3 during executeBindings, so a new view model swaps both
        // observers on the next pass.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the bits in one synchronized step means a change that arrives
            // mid-pass sets fresh bits for another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        LiveData<Boolean> loading = this.loading;
        LiveData<AccessoryItem> accessory = this.accessory;
        AccessoryItemListener clickHandler = this.clickHandler;
        AccessoryListViewModel viewModel = this.viewModel;
        boolean accessoryObtainable = false;
        // 0x41 selects a change of the loading flag or a full invalidation.
        long dirtyFlagsOne = dirtyFlags & 0x41L;
        boolean wearEnabled;
        String wearText;
        if ((dirtyFlagsOne) != 0) {
            // A null LiveData or null value unboxes to false, so notLoading is true and the wear
            // button is enabled with the wear_accessory_item string; a loading value of true gives
            // notLoading false, a disabled button and the accessory_wear string.
            boolean notLoading = !ViewDataBinding.safeUnbox(loading != null ? loading.getValue() : null);
            if ((dirtyFlagsOne) != 0) {
                dirtyFlags |= notLoading ? 0x100L : 0x80L;
            }
            wearEnabled = ViewDataBinding.safeUnbox(notLoading);
            Resources resources;
            int wearTextId;
            if (notLoading) {
                resources = this.errorText.getResources();
                wearTextId = R.string.wear_accessory_item;
            } else {
                resources = this.errorText.getResources();
                wearTextId = R.string.accessory_wear;
            }
            wearText = resources.getString(wearTextId);
        } else {
            // These defaults are never applied, since the errorText block below is guarded by the
            // same mask.
            wearText = null;
            wearEnabled = false;
        }
        // 0x44 selects a change of the accessory LiveData or a full invalidation.
        long dirtyFlagsThree = dirtyFlags & 0x44L;
        boolean accessoryMissing;
        boolean accessoryOwned;
        boolean notOwned;
        String obtainText;
        boolean notShowing;
        String desc;
        if ((dirtyFlagsThree) != 0) {
            AccessoryItem accessoryValue;
            if (accessory != null) {
                accessoryValue = accessory.getValue();
            } else {
                accessoryValue = null;
            }
            // With no value, owned, showing and obtainable all stay false, so layoutContainer is
            // shown, emptyText is disabled with the cannot-get string, titleText is shown and
            // countText receives null.
            accessoryMissing = accessoryValue == null;
            boolean accessoryShowing;
            UserAccessoryInfo accessoryInfo;
            if (accessoryValue != null) {
                accessoryOwned = accessoryValue.isOwned();
                accessoryInfo = accessoryValue.getAccessory();
                accessoryObtainable = accessoryValue.isObtainable();
                accessoryShowing = accessoryValue.isShowing();
            } else {
                accessoryOwned = false;
                accessoryShowing = false;
                accessoryInfo = null;
            }
            if ((dirtyFlagsThree) != 0) {
                dirtyFlags |= accessoryObtainable ? 0x400L : 0x200L;
            }
            notOwned = !accessoryOwned;
            obtainText = this.emptyText.getResources()
                    .getString(accessoryObtainable ? R.string.go_get_accessory_item : R.string.cannot_get_accessory_item);
            notShowing = !accessoryShowing;
            desc = accessoryInfo != null ? accessoryInfo.getDesc() : null;
        } else {
            // Unused defaults: the accessory block below tests the same bits.
            accessoryOwned = false;
            obtainText = null;
            notShowing = false;
            notOwned = false;
            desc = null;
            accessoryMissing = false;
        }
        // 0x78 covers the view model's items, the listener, the view model and full invalidation,
        // the four inputs of the recycler bind.
        long dirtyFlagsFive = dirtyFlags & 0x78L;
        Boolean viewModelLoading;
        List<AccessoryItem> viewModelItems;
        // 0x7a is the union of the refresh mask 0x62 and the list mask 0x78, so the view model is
        // consulted only when one of them needs it.
        if ((dirtyFlags & 0x7aL) != 0) {
            if ((dirtyFlags & 0x62L) != 0) {
                LiveData<Boolean> viewModelLoadingData;
                if (viewModel != null) {
                    viewModelLoadingData = viewModel.getLoading();
                } else {
                    viewModelLoadingData = null;
                }
                // Registering slot 1 replaces the observer on the previous view model's loading
                // LiveData; with no view model, null is registered and that observer is dropped.
                updateLiveDataRegistration(1, viewModelLoadingData);
                if (viewModelLoadingData != null) {
                    viewModelLoading = viewModelLoadingData.getValue();
                } else {
                    viewModelLoading = null;
                }
            } else {
                viewModelLoading = null;
            }
            if ((dirtyFlagsFive) != 0) {
                LiveData<List<AccessoryItem>> viewModelItemsData;
                if (viewModel != null) {
                    viewModelItemsData = viewModel.getItems();
                } else {
                    viewModelItemsData = null;
                }
                // Slot 3 likewise follows the current view model's items LiveData, so a new list
                // value sets bit 0x8 through onChangeViewModelItems.
                updateLiveDataRegistration(3, viewModelItemsData);
                if (viewModelItemsData != null) {
                    viewModelItems = viewModelItemsData.getValue();
                } else {
                    viewModelItems = null;
                }
            } else {
                viewModelItems = null;
            }
        } else {
            viewModelLoading = null;
            viewModelItems = null;
        }
        if ((dirtyFlags & 0x44L) != 0) {
            this.emptyText.setEnabled(accessoryObtainable);
            TextBindingAdapter.setText(this.emptyText, obtainText);
            // bindVisible gets notOwned for emptyText and accessoryOwned for errorText, so exactly
            // one of the two receives true.
            VisibilityBindingAdapter.bindVisible(this.emptyText, notOwned);
            VisibilityBindingAdapter.bindVisible(this.errorText, accessoryOwned);
            VisibilityBindingAdapter.bindVisible(this.layoutContainer, accessoryMissing);
            VisibilityBindingAdapter.bindVisible(this.titleText, notShowing);
            TextBindingAdapter.setText(this.countText, desc);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The listeners are final, so they are bound only on full invalidation.
            VisibilityBindingAdapter.bindClick(this.emptyText, this.callback2, null);
            VisibilityBindingAdapter.bindClick(this.errorText, this.callback3, null);
            VisibilityBindingAdapter.bindClick(this.titleText, this.callback1, null);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            // errorText is both the owned-state view toggled above and the wear button, whose
            // enabled state and text follow the loading flag.
            this.errorText.setEnabled(wearEnabled);
            TextBindingAdapter.setText(this.errorText, wearText);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // viewModelLoading is null when there is no view model or no value, and it is passed
            // on as a boxed Boolean.
            SmartRefreshExtKt.setRefreshEnabled(this.refreshLayout, viewModelLoading);
        }
        if ((dirtyFlagsFive) != 0) {
            // A null view model or an unset items value gives a null list here.
            RecyclerBinder.bind(this.recyclerView, viewModelItems, clickHandler);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls: 0 loading, 1 view model
        // loading, 2 accessory, 3 view model items; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeAccessory((LiveData<AccessoryItem>) object, fieldId);
            case 3 :
                return onChangeViewModelItems((androidx.lifecycle.MutableLiveData<List<AccessoryItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(LiveData<Boolean> loading, int fieldId) {
        // Only the whole-object change id marks the bit; returning true reports that the binding
        // is now dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccessory(LiveData<AccessoryItem> accessory, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.lifecycle.MutableLiveData<List<AccessoryItem>> items, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 0x8 alone selects only the recycler block.
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<Boolean> loading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 0x2 alone selects only the refresh-enabled block.
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        AccessoryItemListener clickHandler = this.clickHandler;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;

        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {

            // Source 2 comes from emptyText, 1 from titleText and 3 from errorText; with no
            // listener set, the click is dropped.
            switch (sourceId) {
                case 2: {
                    clickHandler.onRefresh();
                    break;
                }
                case 1: {
                    clickHandler.onShow();
                    break;
                }
                case 3: {
                    clickHandler.onHide();
                    break;
                }
            }
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
