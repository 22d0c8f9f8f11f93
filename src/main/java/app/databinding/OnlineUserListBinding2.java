/*
 * Shows the online-user total in a title text that switches between a formatted count string and a
 * fixed string. setViewModel() and the observer on the view model's ObservableInt total set dirty
 * bits and request a rebind. executeBindings() then re-registers on the total, picks the title
 * string and writes it. Only the root and the title text carry binding tags; the other six views
 * are reached through the id table and are only handed to the superclass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import fm.qingting.live.page.streaming.onlineuser.OnlineUserListViewModel;

/**
 * Binds the online-user title to OnlineUserListViewModel. Dirty bits: 0x1 total count, 0x2 view
 * model, 0x4 full rebind. Bits 0x8 and 0x10 are set only on the local copy inside executeBindings().
 */
public class OnlineUserListBinding2 extends OnlineUserListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1;

    public OnlineUserListBinding2(final androidx.databinding.DataBindingComponent bindingComponent,
            final View root) {
        // 8 view slots. Slots 0 and 1 are tagged, and slots 2 to 7 are filled from the id table in
        // the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes,
                sViewsWithIds));
    }

    private OnlineUserListBinding2(final androidx.databinding.DataBindingComponent bindingComponent,
            final View root, final Object[] objects) {
        // There is 1 observed slot: the ObservableInt total at local id 0.
        super(bindingComponent, root, 1
                , (android.widget.TextView) objects[1]
                , (android.widget.TextView) objects[2]
                , (android.view.View) objects[4]
                , (Guideline) objects[6]
                , (android.view.View) objects[5]
                , (android.view.View) objects[3]
                , (androidx.viewpager2.widget.ViewPager2) objects[7]
        );
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(
            final fm.qingting.live.page.streaming.onlineuser.OnlineUserListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        // Id 145 is the only variable id this binding handles; setVariable() tests the same
        // number.
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onItemCountChanged((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onItemCountChanged(final androidx.databinding.ObservableInt itemCount,
            final int fieldId) {
        // fieldId 0 is the value-change notification; any other id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int count = 0;
        java.lang.String titleCountText = null;
        boolean titleHasCount = false;
        final OnlineUserListViewModel viewModel = this.viewModel;

        // 0x7 covers all three stored bits, so any change to the count, the view model or the
        // whole binding rebuilds the title.
        final boolean viewModelDirty = (dirtyFlags & 0x7L) != 0;
        if (viewModelDirty) {
            final boolean viewModelNotNull = viewModel != null;
            final androidx.databinding.ObservableInt countLive = (viewModelNotNull ? viewModel.getTotal() : null);
            // The total is an ObservableInt, so it uses updateRegistration() rather than the
            // LiveData form. A null total drops the previous registration.
            updateRegistration(0, countLive);
            // A missing view model or counter yields 0, which leads to the fixed string.
            count = (countLive != null) ? countLive.get() : 0;
            titleHasCount = count > 0;

            if ((dirtyFlags & 0x7L) != 0) {
                // Only the local copy receives this bit, which picks the string built next.
                if (titleHasCount) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
        }
        // Example: a total of 12 sets 0x10, so the formatted string resource is filled with 12.
        if ((dirtyFlags & 0x10L) != 0) {
            titleCountText = this.titleText.getResources().getString(2131755719,
                    Integer.valueOf(count));
        }
        // Example: a total of 0, or any negative total, leaves titleHasCount false. The fixed
        // string resource then replaces the count text, which is still null.
        if ((dirtyFlags & 0x7L) != 0) {
            titleCountText = titleHasCount ? titleCountText
                    : this.titleText.getResources().getString(2131755718);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextBindingAdapter.setText(this.titleText, titleCountText);
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        if (145 == variableId) {
            setViewModel(
                    (fm.qingting.live.page.streaming.onlineuser.OnlineUserListViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        OnlineUserListBinding2.sViewsWithIds.put(2131297978, 2);
        OnlineUserListBinding2.sViewsWithIds.put(2131298231, 3);
        OnlineUserListBinding2.sViewsWithIds.put(2131298225, 4);
        OnlineUserListBinding2.sViewsWithIds.put(2131298230, 5);
        OnlineUserListBinding2.sViewsWithIds.put(2131298228, 6);
        OnlineUserListBinding2.sViewsWithIds.put(2131298282, 7);
    }
}
