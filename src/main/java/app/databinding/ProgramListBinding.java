/*
 * Binds a program list screen. A DataBindingRecyclerView gets the view model's grouped items
 * together with a ProgramItemListener, and an included layout is held as toolbar, a child
 * LinearTextBinding3 that this binding drives. The dirty bits are: toolbar change 0x1, the
 * getGroups LiveData 0x2, view model 0x4, click handler 0x8 and invalidateAll 0x10. Pending state,
 * invalidation, lifecycle owner and execution are all forwarded to toolbar so the included layout
 * stays in step with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import fm.qingting.lib.view.DataBindingRecyclerView;
import fm.qingting.live.page.program.AudioDraftItem;
import fm.qingting.live.page.program.ProgramItemListener;
import fm.qingting.live.page.program.ProgramsViewModel;

import java.util.List;

public class ProgramListBinding extends ProgramsBinding {

    //opt binding params
    private static final IncludedLayouts sIncludes;
    /**
     * Unlike the other bindings here, this one has include data, filled in the static block.
     */
    private static final SparseIntArray sViewsWithIds;

    //root
    private final ConstraintLayout mRootLayout;

    //flag
    private long mDirtyFlags = -1;


    public ProgramListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: root, recycler, the included toolbar binding, and the id-mapped linear layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    //private  构造
    private ProgramListBinding(@NonNull DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields (toolbar and the programs LiveData); the casts follow the superclass
        // parameter order.
        super(bindingComponent, root, 2
                , (LinearTextBinding3) bindings[2]
                , (LinearLayout) bindings[3]
                , (DataBindingRecyclerView) bindings[1]  //program recycler
        );

        // Marks toolbar as a child binding of this one.
        setContainedBinding(toolbar);
        //root
        mRootLayout = (ConstraintLayout) bindings[0];
        mRootLayout.setTag(null);
        //pro list
        programList.setTag(null);

        setRootTag(root);
        // Must follow the toolbar assignment, because invalidateAll calls toolbar.invalidateAll.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either this binding or the included toolbar has any.
        return toolbar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is 0x10, the full-invalidate bit inside the 0x1e list mask.
            mDirtyFlags = 16;
        }
        // Invalidates the child too, so a full refresh also rebinds the included layout.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the toolbar binding and field 1 the LiveData registered in executeBindings;
        // other ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeListAdapter((LinearTextBinding3) object, fieldId);
            case 1:
                return onChangeViewModelPrograms((LiveData<List<AudioDraftItem>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeListAdapter(LinearTextBinding3 ListAdapter, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelPrograms(LiveData<List<AudioDraftItem>> Programs, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so LiveData observed by the included layout follows the same lifecycle owner.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 146 is the view model id and 50 the click handler id; other ids return false.
        if (146 == variableId) {
            setViewModel((ProgramsViewModel) variable);
        }
        else if (50 == variableId) {
            setClickHandler((ProgramItemListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable ProgramItemListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized(this) {
            // 0x8 is inside the 0x1e mask, so a new handler rebinds the list with it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ProgramsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x4 makes executeBindings fetch getGroups from the new model and move the field-1
            // registration.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ProgramsViewModel viewModel = this.viewModel;
        ProgramItemListener clickHandler = this.clickHandler;

        List<AudioDraftItem> programsViewModelAudioItems = null;
        LiveData<List<AudioDraftItem>> programsViewModelAudioItemsValue;

        // 0x1e covers 0x2, 0x4, 0x8 and 0x10 but not 0x1, so a toolbar-only change (dirty 0x1)
        // leaves the list untouched.
        long flagBits = dirtyFlags & 0x1eL;
        if (flagBits != 0) {

            programsViewModelAudioItemsValue = (viewModel != null) ? viewModel.getGroups() : null;
            // A null model registers null, which drops any earlier observation under field 1.
            updateLiveDataRegistration(1, programsViewModelAudioItemsValue);

            programsViewModelAudioItems = programsViewModelAudioItemsValue != null ? programsViewModelAudioItemsValue.getValue() : null;
        }

        // Same mask as the compute block, so the list is bound only with items fetched in this
        // pass (null when there is no model or value).
        if (flagBits == 0) {
        }
        else {
            //refresh program
            DataBindingRecyclerView.bindData(programList, programsViewModelAudioItems, clickHandler);
        }

        // Runs the child's pending bindings after this one's own writes.
        executeBindingsOn(toolbar);
    }


    static {
        // included empty-list layout
        sIncludes = new IncludedLayouts(4);
        // The view in slot 0 includes one layout, whose binding goes in slot 2, with the given
        // layout resource id.
        sIncludes.setIncludes(0,
                new String[]{"view_audio_list_empty"}
                , new int[]{2}
                , new int[]{2131493460});

        sViewsWithIds = new SparseIntArray();
        // Slot 3 is the id-mapped linear layout.
        sViewsWithIds.put(2131296995, 3);
    }
}
