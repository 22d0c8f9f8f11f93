/*
 * Binds a program list screen: the view model's programs LiveData is passed to the recycler view
 * together with the presenter, and an included layout held as toolbar is bound as a child binding.
 * Setting the view model or the presenter, or a change in the observed list, sets a dirty bit and
 * requests a rebind. executeBindings re-reads the list and passes it to
 * DataBindingRecyclerView.bindData, then always lets the child run its own pending bindings.
 * Invalidation, pending-binding checks and the lifecycle owner are all forwarded to the child so
 * both stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fm.qingting.lib.view.DataBindingRecyclerView;
import fm.qingting.live.R;
import fm.qingting.live.page.program.ProgramItem;
import fm.qingting.live.page.program.ProgramItemListener2;
import fm.qingting.live.page.program.ProgramsViewModel;

import java.util.List;

public class ProgramListBinding2 extends ProgramsBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The root at slot 0 includes view_audio_list_empty, whose binding goes into slot 3 of the
        // six-slot array and becomes the toolbar field.
        sIncludes.setIncludes(0, new String[]{"view_audio_list_empty"}, new int[]{3}, new int[]{R.layout.view_audio_list_empty});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 2);
        sViewsWithIds.put(R.id.refresh_live, 4);
        // Slots 2, 4 and 5 are fixed by id; together with the root, the program list at slot 1 and
        // the include at slot 3 they fill all six slots.
        sViewsWithIds.put(R.id.hint, 5);
    }

    private final ConstraintLayout rootLayout;

    /**
     * Bits: 0x1 included binding changed, 0x2 programs LiveData changed, 0x4 view model replaced,
     * 0x8 presenter replaced, 0x10 full rebind.
     */
    private long dirtyFlags = -1L;

    public ProgramListBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ProgramListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (LinearTextBinding3) bindings[3], (View) bindings[2],
                (DataBindingRecyclerView) bindings[1], (SmartRefreshLayout) bindings[4], (TextView) bindings[5]);
        // Registers the included binding as a child of this one.
        setContainedBinding(this.toolbar);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.programList.setTag(null);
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
        // Work still pending in the included binding also counts as pending here.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner so its own LiveData observers follow this screen's
        // lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (146 == variableId) {
            setViewModel((ProgramsViewModel) variable);
        } else if (50 == variableId) {
            setPresenter((ProgramItemListener2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(ProgramItemListener2 Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            // Bit 0x8 is inside the 0x1e mask, so a new presenter re-runs bindData with the
            // current list even when the list is unchanged.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ProgramsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty = 0;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        ProgramsViewModel v = ProgramListBinding2.this.viewModel;
        ProgramItemListener2 p = ProgramListBinding2.this.presenter;

        List<ProgramItem> programVal = null;
        // Mask 0x1e covers every bit except 0x1. For example, a programs change sets 0x2, and 0x2
        // & 0x1e is nonzero, so the list is re-read and rebound; a lone 0x1 skips this block.
        if ((dirty & 0x1e) != 0) {
            LiveData<List<ProgramItem>> programs = null;
            if (v != null) {
                // read v.programs
                programs = v.getPrograms();
            }
            // Moves observer slot 1 to the current programs LiveData, or drops it when the view
            // model is null; in that case the list passed on is null.
            updateLiveDataRegistration(1, programs);


            if (programs != null) {
                // read v.programs.getValue()
                programVal = programs.getValue();
            }
        }
        if ((dirty & 0x1e) != 0) {
            // 绑定 program 数据
            DataBindingRecyclerView.bindData(programList, programVal, p);
        }
        // Runs on every pass, whatever the bits; the child decides from its own flags what to
        // update.
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }

    private boolean onChangeEmptyView(LinearTextBinding3 emptyView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProgramList(LiveData<List<ProgramItem>> programList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local id 0 is the included binding and id 1 is the programs LiveData; only
                // fieldId 0 marks a bit.
                return onChangeEmptyView((LinearTextBinding3) object, fieldId);
            case 1:
                return onChangeProgramList((LiveData<List<ProgramItem>>) object, fieldId);
        }
        return false;
    }

}
