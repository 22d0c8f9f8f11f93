/*
 * Fills a DataBindingRecyclerView with the items of a view model's LiveData list, together with a
 * click listener. setPresenter sets bit 0x2 and setViewModel sets 0x4, a value change in the
 * observed LiveData sets 0x1 through onFieldChange and onDataChanged, and invalidateAll sets 0x8.
 * When any of these bits is set, executeBindings reads the LiveData again, registers it as local
 * field 0, and passes its current list and the presenter to DataBindingRecyclerView.bindData.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import fm.qingting.lib.view.DataBindingRecyclerView;
import fm.qingting.live.page.snsbind.SnsBindItem;
import fm.qingting.live.page.snsbind.SnsBindViewModel;
import fm.qingting.live.page.snsbind.SnsItemClickListener;

import java.util.List;

public class SnsBindListBinding extends SnsBindBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, the single view, the recycler view root, is found by its tag.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // pending-change bits; invalidateAll() sets the highest one
    private long mDirtyFlags = -1L;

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
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the bindItems LiveData registered in executeBindings, exists, so
        // every other id returns false.
        switch (localFieldId) {
            case 0 :
                return onDataChanged((LiveData<List<SnsBindItem>>) object, fieldId);
        }
        return false;
    }

    /**
     * It returns true, which schedules a rebind, only for field id 0; any other field id leaves
     * the flags unchanged.
     */
    private boolean onDataChanged(LiveData<List<SnsBindItem>> bindItems, int fieldId) {
        switch (fieldId) {
            // field id 0 means the whole value changed
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public SnsBindListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // One slot, holding the recycler view that is also the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SnsBindListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0x1 is the number of observed local fields and matches the single LiveData registration
        // in slot 0.
        super(bindingComponent, root, 0x1
                , (DataBindingRecyclerView) bindings[0x0]
        );
                    // The tag was needed only to find the view during mapping, so it is cleared.
                    this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Ids 50 and 145 match the ids the setters pass to notifyPropertyChanged; an unknown
            // id returns false, and a value of the wrong type throws ClassCastException.
            if (50 == variableId) {
                setPresenter((SnsItemClickListener) variable);
            }
            else      if (145 == variableId) {
                setViewModel((SnsBindViewModel) variable);
            }
            else {
                variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public void setPresenter(SnsItemClickListener Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            // OR keeps any other pending bit, such as 0x8 from invalidateAll.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setViewModel(SnsBindViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SnsItemClickListener Presenter = this.presenter;
        SnsBindViewModel viewModel = this.viewModel;
        List<SnsBindItem> viewModelGetBindItems01 = null;
        LiveData<List<SnsBindItem>> viewModelBindItems = null;

        // 0xf covers all four bits, so even a presenter-only change (0x2) reads the LiveData again
        // and rebinds the whole list.
        if ((dirtyFlags & 0xfL) != 0) {

            if (viewModel != null) {
                // read viewModel.bindItems
                viewModelBindItems = viewModel.getBindItems();
            }
            // This runs on each pass, also with null, so slot 0 follows the bindItems of whichever
            // view model is current.
            updateLiveDataRegistration(0, viewModelBindItems);

            // The list stays null when there is no view model, no LiveData, or no value yet, and
            // bindData then receives null.
            if (viewModelBindItems != null) {
                // read viewModel.bindItems.getValue()
                viewModelGetBindItems01 = viewModelBindItems.getValue();
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // The presenter is passed as it is and may be null if setPresenter was never called.
            DataBindingRecyclerView.bindData(this.recyclerView, viewModelGetBindItems01, Presenter);
        }
    }
}
