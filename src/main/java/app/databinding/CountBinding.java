/*
 * Binds a SectionItem to a one-line count label. setViewModel stores the item and sets a dirty
 * bit, and executeBindings later formats the item's section id into a string resource and writes
 * it to the TextView. When the id is 0, the label is passed to bindGone with true. Setters and the
 * binding pass share mDirtyFlags only under the object's lock, so a setter can run while a pass is
 * pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.messages.model.SectionItem;
import adapter.VisibilityBindingAdapter;
import io.rong.imkit.R;
import adapters.TextBindingAdapter;

public class CountBinding extends PlainViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the divider view id to binding slot 2, so mapBindings fills that slot and the
     * constructor can pass it to the superclass as the divider.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Bit 0x1 marks a new view model and bit 0x2 a full invalidate; the -1 start value is replaced
     * when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;
    private final TextView mboundView1;

    static {
        sViewsWithIds.put(R.id.divider, 2);
    }

    public CountBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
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
                // Only the full-refresh bit is set, but executeBindings tests the mask 0x3, so
                // this alone is enough to rebind the label.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Variable id 64 is the only one this layout accepts; any other id returns false so the
        // caller knows the value was ignored.
        if (64 == variableId) {
            setViewModel((SectionItem) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(SectionItem ViewModel) {
        this.mviewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a setter call during this pass sets fresh
            // bits and schedules another pass instead of being lost.
            mDirtyFlags = 0L;
        }
        SectionItem viewModel = mviewModel;
        String sectionCountText = null;
        boolean sectionCountZero = false;
        long viewModelDirty = dirtyFlags & 0x3L;
        if (viewModelDirty != 0L) {
            int viewModelSectionId;
            if (viewModel != null) {
                viewModelSectionId = viewModel.getSectionId();
            } else {
                // Example: a null view model gives id 0, so the label text is the format applied
                // to 0 and bindGone receives true.
                viewModelSectionId = 0;
            }
            sectionCountText = String.format(this.mboundView1.getResources().getString(2131755591), Integer.valueOf(viewModelSectionId));
            if (viewModelSectionId == 0) {
                sectionCountZero = true;
            }
        }
        if (viewModelDirty != 0L) {
            TextBindingAdapter.setText(this.mboundView1, sectionCountText);
            VisibilityBindingAdapter.bindGone(this.mboundView1, sectionCountZero);
        }
    }
}
