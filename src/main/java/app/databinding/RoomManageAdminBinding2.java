/*
 * Binds an admin-management screen: a ViewModel's LiveData list feeds a DataBindingRecyclerView
 * together with an AdminItemListener, and the root background colour depends on whether that list
 * is empty. The LiveData is observed as local field 0, so its emissions arrive through
 * onFieldChange and onDataChanged, which set a dirty bit and so cause a rebind. The bits are 0x1
 * for list contents, 0x2 for the listener, 0x4 for the ViewModel and 0x8 for a full invalidate.
 * executeBindings reads them to decide which views to touch.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView;
import fm.qingting.live.page.roommanage.viewmodel.RoomManageAdminViewModel;

import io.rong.imkit.R;

import java.util.ArrayList;

import app.ui.recycler.RecyclerBinder;
import app.hilt.AdminItemListener;

public class RoomManageAdminBinding2 extends RoomManageAdminBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Only the divider is mapped by id, into slot 2, which the constructor hands to the parent as
     * a plain View.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.divider, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final DataBindingRecyclerView recyclerView;

    private long dirtyFlags = -1;

    public RoomManageAdminBinding2(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }

    private RoomManageAdminBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 1 tells the parent there is one observable local field, the LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 1, (android.view.View) bindings[2]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x8 falls inside both the 0xf and 0xd masks in executeBindings, so a full
            // invalidate rebuilds both the list and the background.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 50 stores the listener and id 146 stores the ViewModel; any other id returns false.
        if (50 == variableId) {
            setAdminItem((AdminItemListener) variable);
        }
        else if (146 == variableId) {
            setViewModel((RoomManageAdminViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the only observed field, and the cast assumes the object is the
                // LiveData registered under that index.
                return onDataChanged((androidx.lifecycle.LiveData<java.util.ArrayList<fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView.RecyclerItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onDataChanged(LiveData<ArrayList<DataBindingRecyclerView.RecyclerItem>> ArrayListliveData, int fieldId) {
        switch (fieldId) {
            // Only property id 0 sets bit 0x1; returning true tells the caller that a rebind is
            // needed.
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setAdminItem(@Nullable AdminItemListener AdminItem) {
        this.adminItem = AdminItem;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable RoomManageAdminViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        AdminItemListener adminItem = this.adminItem;
        RoomManageAdminViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.util.ArrayList<fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView.RecyclerItem>> dataListviewModelGetDataListLive = null;
        java.util.ArrayList<fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView.RecyclerItem> dataListGetValue = null;
        boolean dataListAdapterItemCount0 = false;
        int rootLayoutColor = 0;
        int dataListAdapterItemCount01MessagelayoutcolorcardbackgroundRootLayoutColorRootLayoutColorRes = 0;

        if ((dirtyFlags & 0xfL) != 0) {

                if (viewModel != null) {
                    // read viewModel.dataListLive()
                    dataListviewModelGetDataListLive = viewModel.getDataListLive();
                }
            // Re-registering on every pass moves the observer to the current ViewModel's LiveData,
            // or drops it when the ViewModel or its LiveData is null.
            updateLiveDataRegistration(0, dataListviewModelGetDataListLive);

            if (dataListviewModelGetDataListLive != null) {
                // read viewModel.dataListLive().getValue()
                dataListGetValue = dataListviewModelGetDataListLive.getValue();
            }

                // Mask 0xd leaves out the listener bit, so a new listener alone rebinds the list
                // but keeps the current background.
                if ((dirtyFlags & 0xdL) != 0) {
                        // an absent list counts as empty
                    dataListAdapterItemCount0 = (dataListGetValue != null ? dataListGetValue.size() : 0) == 0;
                        if((dirtyFlags & 0xdL) != 0) {
                            if(dataListAdapterItemCount0) {
                                    dirtyFlags |= 0x20L;
                            }
                            else {
                                    dirtyFlags |= 0x10L;
                            }
                        }

                    // For example, a list of three items gives false and selects the second colour
                    // resource; a null or empty list selects the first.
                    dataListAdapterItemCount01MessagelayoutcolorcardbackgroundRootLayoutColorRootLayoutColorRes = dataListAdapterItemCount0 ? 2131099734 : 2131100295;
                    // The colour resource is resolved against the root layout and is then turned
                    // into a colour drawable for the background.
                    rootLayoutColor = getColorFromResource(rootLayout, dataListAdapterItemCount01MessagelayoutcolorcardbackgroundRootLayoutColorRootLayoutColorRes);
                }
        }

        if ((dirtyFlags & 0xdL) != 0) {
            ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(rootLayoutColor));
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // The list and listener are rebound whenever any of the four bits is pending,
            // including when only the listener changed.
            RecyclerBinder.bind(this.recyclerView, dataListGetValue, adminItem);
        }
    }
}
