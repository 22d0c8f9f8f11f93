/*
 * Binds an area-code screen: an index bar of letter titles and a recycler list of area-code items,
 * both read from LiveData on the view model, with the adapter object handed to the list binder.
 * Setters store a variable, set its bit in dirtyFlags and request a rebind. LiveData changes
 * arrive through onFieldChange and set bits 1 and 2. executeBindings takes and clears the flags
 * under the lock, re-registers the LiveData observers as it reads them, and rebinds only the
 * widgets whose inputs changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import fm.qingting.lib.view.DataBindingRecyclerView;
import fm.qingting.live.page.areacode.AreaCodeItem;
import fm.qingting.live.page.areacode.AreaCodeView;
import fm.qingting.live.page.areacode.AreaCodeViewModel;
import fm.qingting.live.view.RecyclerIndexBar;

import java.util.List;

public class AreaCodeBinding2 extends AreaCodeBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // Bit set of the bindings that still have to be executed.
    private long dirtyFlags = -1L;
    private final ConstraintLayout layout;

    public AreaCodeBinding2(DataBindingComponent bindingC, View view) {
        // mapBindings fills three slots from the layout: slot 0 is the root layout, 1 the list and
        // 2 the index bar, which the private constructor casts in that order.
        this(bindingC, view, ViewDataBinding.mapBindings(bindingC, view, 3, sIncludes, sViewsWithIds));
    }

    private AreaCodeBinding2(DataBindingComponent bindingC, View view, Object[] objArr) {
        // The 2 is the count of observable slots, matching the two LiveData cases handled in
        // onFieldChange.
        super(bindingC, view, 2, (RecyclerIndexBar) objArr[2], (DataBindingRecyclerView) objArr[1]);
        this.indexBar.setTag(null);
        this.layout = (ConstraintLayout) objArr[0];
        this.layout.setTag(null);
        this.areaList.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 stands for a full rebind; masks 29 and 26 in executeBindings both contain it,
            // so both the list and the index bar are redrawn.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    private boolean onCitiesChanged(LiveData<List<AreaCodeItem>> liveData, int fieldId) {
        // Only fieldId 0 counts as a change; any other id returns false and leaves the flags
        // untouched.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onLettersChanged(LiveData<List<String>> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onCitiesChanged((LiveData) object, fieldId);
            case 1:
                return onLettersChanged((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // Id 50 goes to setAdapter and 145 to setViewModel; any other id is reported as unhandled.
        if (50 == variableId) {
            setAdapter((AreaCodeView) variable);
        } else if (145 != variableId) {
            handled = false;
        } else {
            setViewModel((AreaCodeViewModel) variable);
        }
        return handled;
    }

    @Override
    public void setAdapter(AreaCodeView areaCodeView) {
        this.adapter = areaCodeView;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setViewModel(AreaCodeViewModel areaCodeViewModel) {
        this.viewModel = areaCodeViewModel;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        List<AreaCodeItem> areaCodes;
        AreaCodeView areaCodeView;
        long flags;
        AreaCodeViewModel areaCodeViewModel;
        LiveData<List<AreaCodeItem>> cities;
        LiveData<List<String>> titles;
        // Taking and clearing the flags in one locked step means a change that arrives during
        // binding sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        areaCodeView = this.adapter;
        areaCodeViewModel = this.viewModel;
        List<String> titleList = null;
        areaCodes = null;
        // Mask 29 is 16|8|4|1: a full rebind, a new view model, a new adapter or a changed city
        // list all rebind the list. For example a setAdapter call alone gives flags 4, which hits
        // 29 but not 26.
        long citiesFlags = flags & 29;
        if ((flags & 31) != 0) {
            if (citiesFlags != 0) {
                if (areaCodeViewModel != null) {
                    cities = areaCodeViewModel.getAreaCodeList();
                } else {
                    cities = null;
                }
                // Registers the current city LiveData under slot 0 so its later changes come back
                // through onFieldChange case 0; with a null view model, cities is null and the
                // list is bound with null items.
                updateLiveDataRegistration(0, cities);
                if (cities != null) {
                    areaCodes = cities.getValue();
                }
            }
            // Mask 26 is 16|8|2: a full rebind, a new view model or a changed title list refreshes
            // the index bar.
            if ((26 & flags) != 0) {
                if (areaCodeViewModel != null) {
                    titles = areaCodeViewModel.getTitles();
                } else {
                    titles = null;
                }
                updateLiveDataRegistration(1, titles);
                if (titles != null) {
                    titleList = titles.getValue();
                }
            }
        }
        if ((flags & 26) != 0) {
            // titleList stays null when the view model or its title LiveData is null, and that
            // null is passed to the index bar.
            RecyclerIndexBar.bindIndexList(this.indexBar, titleList);
        }
        if (citiesFlags != 0) {
            DataBindingRecyclerView.bindData(this.areaList, areaCodes, areaCodeView);
        }
    }
}
