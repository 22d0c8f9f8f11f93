/*
 * Shows a label list whose items come from a LiveData held by the view model, and hands the list
 * and a selection listener to RecyclerBinder. The constructor declares one observed field.
 * executeBindings registers the current LiveData in slot 0; when that LiveData changes,
 * onFieldChange routes to onEditLabelsChanged, which sets bit 0x1 to cause another pass. A change
 * to listModel, viewModel or the LiveData, or a full invalidation, rebinds the list with all
 * current inputs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView;
import fm.qingting.live.page.createprogram.EditLabelViewModel;
import fm.qingting.live.page.createprogram.KeywordItem;
import fm.qingting.live.view.TitleBarView;

import io.rong.imkit.R;

import java.util.List;

import app.createprogram.label.LabelSearchFragment;

import app.ui.recycler.RecyclerBinder;

public class ActivityBindingF extends EditLabelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The title bar, input, divider and a text view are found by id into slots 2 to 5;
        // labelList at slot 1 is found by its tag.
        sViewsWithIds.put(2131297863, 2);
        sViewsWithIds.put(2131296658, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(2131296666, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mRootView;
    /**
     * Bit 0x1 marks new LiveData content, 0x2 listModel, 0x4 viewModel and 0x8 invalidateAll.
     * executeBindings reacts to any of them through the mask 0xf.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityBindingF(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityBindingF(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 here is the count of observed local fields, which provides the slot used by
        // updateLiveDataRegistration(0, ...).
        super(bindingComponent, root, 1
            , (DataBindingRecyclerView) bindings[1]
            , (View) bindings[4]
            , (EditText) bindings[3]
            , (TextView) bindings[5]
            , (TitleBarView) bindings[2]
            );
        this.labelList.setTag(null);
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the keyword LiveData; no other slot exists, so any other id returns
        // false.
        switch(localFieldId) {
            case 0 :
                return onEditLabelsChanged((LiveData<List<KeywordItem>>) object, fieldId);
        }
        return false;
    }

    private boolean onEditLabelsChanged(LiveData<List<KeywordItem>> editLabels, int fieldId) {
        switch (fieldId) {
            // Returning true marks the change as relevant, after which a rebind is requested. The
            // new bit makes that pass re-read the list.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 50 sets listModel and 147 sets viewModel; any other id returns false.
        if (50 == variableId) {
            setListModel((LabelSearchFragment.OnLabelSelectListener) variable);
        }
        else if (147 == variableId) {
            setViewModel((EditLabelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListModel(@Nullable LabelSearchFragment.OnLabelSelectListener listModel) {
        this.listModel = listModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable EditLabelViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(147);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<fm.qingting.live.page.createprogram.KeywordItem> viewModelEditLabelsGetValue = null;
        LabelSearchFragment.OnLabelSelectListener listModel = this.listModel;
        EditLabelViewModel viewModel = this.viewModel;
        LiveData<java.util.List<fm.qingting.live.page.createprogram.KeywordItem>> viewModelEditLabels = null;

        if ((dirtyFlags & 0xfL) != 0) {



                // A null viewModel leaves the LiveData null, which clears the slot-0 registration
                // and passes a null list on.
                if (viewModel != null) {
                    // read viewModel.getKeywordLiveData()
                    viewModelEditLabels = viewModel.getKeywordLiveData();
                }
                // Registering in slot 0 replaces any observer on a previous LiveData. Observation
                // only happens while a LifecycleOwner is set on this binding.
                updateLiveDataRegistration(0, viewModelEditLabels);


                // getValue reads the current contents, and stays null until the LiveData has been
                // given a value.
                if (viewModelEditLabels != null) {
                    // read viewModel.getKeywordLiveData().getValue()
                    viewModelEditLabelsGetValue = viewModelEditLabels.getValue();
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Example: after setListModel alone, dirtyFlags is 0x2 and 0x2 & 0xf is non-zero. The
            // list is rebound with the new listener and with the value re-read from the LiveData.
            RecyclerBinder.bind(this.labelList, viewModelEditLabelsGetValue, listModel);
        }
    }
}
