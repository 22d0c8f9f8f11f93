/*
 * Binds a guild list screen made of a title, a refresh layout and a recycler view, all driven by
 * the view model's items LiveData. setPresenter(), setViewModel() and the LiveData observer
 * reached through onFieldChange() each set a dirty bit and request a rebind. executeBindings()
 * then reads the current list once and sets the visibility of the title and refresh layout from
 * whether the list is empty. It also hands the list and the presenter to the recycler. Dirty bits
 * are 0x1 list value, 0x2 presenter, 0x4 view model and 0x8 full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import adapter.VisibilityBindingAdapter;
import fm.qingting.lib.view.DataBindingRecyclerView;
import guild.quit.GuildFragment;

public class GuildListBinding extends GuildBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final FrameLayout rootLayout;

    private long dirtyFlags = -1;

    public GuildListBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private GuildListBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] objects) {
        // The 1 is the number of observed slots. Slot 0 holds the items LiveData registered in
        // executeBindings().
        super(bindingComponent, root, 1
                , (android.widget.TextView) objects[3]
                , (DataBindingRecyclerView) objects[2]
                , (com.scwang.smartrefresh.layout.SmartRefreshLayout) objects[1]
        );
        this.titleText.setTag(null);
        this.recyclerView.setTag(null);
        this.rootLayout = (FrameLayout) objects[0];
        this.rootLayout.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 falls inside both masks executeBindings() tests, 0xf and 0xd. A full rebind
            // therefore refreshes both the visibility and the recycler contents.
            this.dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public void setPresenter(final GuildFragment.GuildEventListener presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setViewModel(final fm.qingting.live.page.guild.viewmodel.GuildViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(146);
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
        // Local id 0 is the only one in use; it is the LiveData passed to
        // updateLiveDataRegistration(0, ...).
        switch (localFieldId) {
            case 0:
                return onListChanged((LiveData<java.util.List<DataBindingRecyclerView.BindingItem>>) object, fieldId);
        }
        return false;
    }

    private boolean onListChanged(final LiveData<java.util.List<DataBindingRecyclerView.BindingItem>> list, final int fieldId) {
        // fieldId 0 signals that the LiveData value changed. Any other id leaves the bits
        // untouched.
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
        GuildFragment.GuildEventListener presenter = this.mPresenter;
        fm.qingting.live.page.guild.viewmodel.GuildViewModel viewModel = this.mViewModel;
        java.util.List<DataBindingRecyclerView.BindingItem> listGetValue = null;
        boolean listIsEmpty1 = false;
        boolean listIsEmpty2 = false;

        // Every stored bit falls in 0xf, so any pending change re-registers the items LiveData and
        // rereads its value.
        final boolean dirtyFlagsBit4 = (dirtyFlags & 0xfL) != 0;
        if (dirtyFlagsBit4) {
            final boolean viewModelNotNull = viewModel != null;
            final LiveData<java.util.List<DataBindingRecyclerView.BindingItem>> listLive = (viewModelNotNull ? viewModel.getItems() : null);
            // When the view model is missing, null is passed here, which drops the observer on the
            // previous list.
            updateLiveDataRegistration(0, listLive);
            if (listLive != null) {
                listGetValue = listLive.getValue();
            }
            // 0xd leaves out the presenter bit 0x2. Changing only the presenter therefore rebinds
            // the recycler without recomputing visibility.
            if ((dirtyFlags & 0xdL) != 0) {
                // A null value counts as not empty. A null list or a list of two items gives
                // listIsEmpty1 false and listIsEmpty2 true, so the title is visible and the
                // refresh layout hidden. An empty list gives the reverse.
                listIsEmpty1 = (listGetValue) == null ? false : listGetValue.isEmpty();
                listIsEmpty2 = !listIsEmpty1;
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            VisibilityBindingAdapter.setVisible(this.titleText, listIsEmpty2);
            VisibilityBindingAdapter.setVisible(this.refreshLayout, listIsEmpty1);
        }
        if (dirtyFlagsBit4) {
            // The recycler gets a null list when either the view model or its LiveData value is
            // missing.
            DataBindingRecyclerView.bindData(this.recyclerView, listGetValue, presenter);
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Id 50 selects the presenter and id 146 the view model; any other id returns false.
        if (50 == variableId) {
            setPresenter((GuildFragment.GuildEventListener) variable);
        } else if (146 == variableId) {
            setViewModel((fm.qingting.live.page.guild.viewmodel.GuildViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
