/*
 * Binds a playlist editor screen, driven by a PlayMusicViewModel and a PlaylistItemActions
 * presenter. The screen has a title bar, a drag-enabled list of PlayMusicItem entries, left and
 * right buttons, and an included empty-state layout. executeBindings registers four view-model
 * LiveData sources in slots 0, 2, 3 and 4, and a change in any slot sets its own dirty bit. Each
 * group of views is rebound only when its own bit, the view-model bit 0x20 or the full bit 0x80 is
 * present. The included binding is invalidated, checked for pending work, given the lifecycle
 * owner and executed together with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.binding.click.ViewClickBindings;
import fm.qingting.lib.view.DataBindingRecyclerView;
import fm.qingting.lib.view.ViewBindingAdapters;
import fm.qingting.live.page.streaming.playmusic.PlayMusicViewModel;
import fm.qingting.live.view.TitleBarView;
import playlist.PlaylistEditorFragment;
import app.playmusic.PlayMusicItem;

import java.util.List;

public class PlayMusicBinding2 extends PlayMusicBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The included empty-state layout sits inside the root (index 0) and fills slot 5 of the
        // 8-entry bindings array.
        sIncludes.setIncludes(0
            , new String[] {"view_audio_list_empty"}
            , new int[] {5}
            , new int[] {2131493460});
        sViewsWithIds = new SparseIntArray();
        // These ids give the two views without expressions slots 6 and 7.
        sViewsWithIds.put(2131297945, 6);
        sViewsWithIds.put(2131297023, 7);
    }
    /**
     * Each listener holder is created once, on first use, and afterwards only re-pointed at the
     * current presenter, so a rebind does not allocate new listeners.
     */
    private PlayClickListener mPresenterOnClickKotlinJvmFunctionsFunction1Cast;
    private StopClickListener mPresenterOnAddClickKotlinJvmFunctionsFunction1Cast;

    public PlayMusicBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PlayMusicBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (Button) bindings[4]
            , (Button) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (LinearLayout) bindings[7]
            , (LinearTextBinding3) bindings[5]
            , (DataBindingRecyclerView) bindings[2]
            , (TextView) bindings[6]
            , (TitleBarView) bindings[1]
            );
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        this.container.setTag(null);
        // Registers the included binding as a child, so its rebind requests go through this
        // binding.
        setContainedBinding(this.toolbar);
        this.listView.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
            synchronized(this) {
                    // 0x80 is the full-rebind bit and is part of every mask in executeBindings.
                    // The included binding is invalidated too, so both layouts redraw.
                    mDirtyFlags = 0x80L;
            }
        this.toolbar.invalidateAll();
            requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
            synchronized(this) {
                    if (mDirtyFlags != 0) {
                        return true;
                    }
            }
        // Pending work in the included layout counts as pending here, because this binding's
        // executeBindings runs it.
        if (this.toolbar.hasPendingBindings()) {
                return true;
            }
            return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (146 == variableId) {
            setViewModel((PlayMusicViewModel) variable);
        }
        else if (50 == variableId) {
            setPresenter((PlaylistEditorFragment.PlaylistItemActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(PlayMusicViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x20 lies in every data mask (0xa1, 0xa4, 0xa8, 0xb0), so a new view model refreshes
            // all data-driven views and re-registers every LiveData.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }
    @Override
    public void setPresenter(PlaylistEditorFragment.PlaylistItemActions Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // 0x40 appears only in the listener mask 0xc0, so a new presenter re-points the click
            // listeners without touching any text.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the included binding observe LiveData on the same lifecycle as
        // this one.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the registration slot: 0 is the list, 2 the select-all state, 3
        // the selected count and 4 the list-empty flag. Each is registered through
        // updateLiveDataRegistration below.
        switch (localFieldId) {
            case 0 :
                return onChangeAudioList((LiveData<List<PlayMusicItem>>) object, fieldId);
            case 1 :
                return onChangeEmptyState((LinearTextBinding3) object, fieldId);
            case 2 :
                return onChangeSwitchState((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeCount((LiveData<Integer>) object, fieldId);
            case 4 :
                return onChangeLoading((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAudioList(LiveData<List<PlayMusicItem>> AudioList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeEmptyState(LinearTextBinding3 EmptyState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeSwitchState(LiveData<Boolean> SwitchState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeCount(LiveData<Integer> Count, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeLoading(LiveData<Boolean> Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                    return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlayMusicViewModel viewModel = this.viewModel;
        PlaylistEditorFragment.PlaylistItemActions presenter = this.presenter;
        List<PlayMusicItem> viewModelAudioListGetValue = null;
        String rightButtonText = null;
        Integer viewModelCountGetValue = null;
        boolean viewModelCountIsZero = false;
        boolean viewModelLoadingInverse = false;
        boolean leftButtonEnabled = false;

        // 0xbd is the union of the four data masks. For example, a count change alone gives 0x8,
        // which passes 0xa8 but not 0xa1, 0xa4 or 0xb0, so only the left button is updated.
        if ((dirtyFlags & 0xbdL) != 0) {
            if ((dirtyFlags & 0xa1L) != 0) {
                LiveData<List<PlayMusicItem>> viewModelAudioList = null;
                if (viewModel != null) {
                    // read viewModel.audioList
                    viewModelAudioList = viewModel.getMusicList();
                }
                updateLiveDataRegistration(0, viewModelAudioList);

                if (viewModelAudioList != null) {
                    // read viewModel.audioList.getValue()
                    viewModelAudioListGetValue = viewModelAudioList.getValue();
                }
            }
            if ((dirtyFlags & 0xa4L) != 0) {
                LiveData<Boolean> viewModelSwitchState = null;
                if (viewModel != null) {
                    // read viewModel.switchState
                    viewModelSwitchState = viewModel.getAllSelected();
                }
                updateLiveDataRegistration(2, viewModelSwitchState);

                // read safeUnbox(viewModel.switchState.getValue())
                boolean switchOn = ViewDataBinding.safeUnbox(viewModelSwitchState != null ? viewModelSwitchState.getValue() : null);
                if (switchOn) {
                        dirtyFlags |= 0x200L;
                } else {
                        dirtyFlags |= 0x100L;
                }
                rightButtonText = rightButton.getResources().getString(switchOn ? 2131756741 : 2131756517);
            }
            if ((dirtyFlags & 0xa8L) != 0) {
                LiveData<Integer> viewModelCount = null;
                if (viewModel != null) {
                    // read viewModel.count
                    viewModelCount = viewModel.getSelectedCount();
                }
                updateLiveDataRegistration(3, viewModelCount);

                if (viewModelCount != null) {
                    // read viewModel.count.getValue()
                    viewModelCountGetValue = viewModelCount.getValue();
                }

                // read safeUnbox(viewModel.count.getValue()) == 0
                viewModelCountIsZero = ViewDataBinding.safeUnbox(viewModelCountGetValue) == 0;
                if (viewModelCountIsZero) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                } else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
                leftButtonEnabled = !viewModelCountIsZero;
            }
            if ((dirtyFlags & 0xb0L) != 0) {
                LiveData<Boolean> viewModelLoading = null;
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getListEmpty();
                }
                updateLiveDataRegistration(4, viewModelLoading);

                // read !safeUnbox(viewModel.loading.getValue())
                viewModelLoadingInverse = !ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
            }
        }
        // The click listeners depend only on the presenter, so they are rebuilt only for a new
        // presenter (0x40) or a full rebind (0x80).
        long listenerFlags = dirtyFlags & 0xc0L;
        PlayClickListener playClickListener = null;
        StopClickListener stopClickListener = null;
        // With a null presenter both listeners stay null, and the buttons' click listeners are
        // then set to null below.
        if (listenerFlags != 0 && presenter != null) {
            if (mPresenterOnClickKotlinJvmFunctionsFunction1Cast == null) {
                mPresenterOnClickKotlinJvmFunctionsFunction1Cast = new PlayClickListener();
            }
            playClickListener = mPresenterOnClickKotlinJvmFunctionsFunction1Cast.setValue(presenter);
            if (mPresenterOnAddClickKotlinJvmFunctionsFunction1Cast == null) {
                mPresenterOnAddClickKotlinJvmFunctionsFunction1Cast = new StopClickListener();
            }
            stopClickListener = mPresenterOnAddClickKotlinJvmFunctionsFunction1Cast.setValue(presenter);
        }
        // Earlier in this pass, bit 0x400 is set only for a non-zero count, so the formatted count
        // string is built only in that case.
        String leftButtonText = (dirtyFlags & 0x400L) != 0 ? String.format(leftButton.getResources().getString(2131755792), viewModelCountGetValue) : null;
        long countFlags = dirtyFlags & 0xa8L;
        // When the count mask is present and the count is zero, the zero-count string replaces the
        // formatted one. When the mask is absent, the text is left null, and it is not applied
        // below.
        if (countFlags != 0) {
            if (viewModelCountIsZero) {
                leftButtonText = leftButton.getResources().getString(2131755187);
            }
        } else {
            leftButtonText = null;
        }
        if (countFlags != 0) {
            this.leftButton.setEnabled(leftButtonEnabled);
            TextViewBindingAdapter.setText(this.leftButton, leftButtonText);
        }
        if (listenerFlags != 0) {
            ViewClickBindings.setThrottledClickListener(this.leftButton, playClickListener, null);
            ViewClickBindings.setThrottledClickListener(this.rightButton, stopClickListener, null);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            TextViewBindingAdapter.setText(this.rightButton, rightButtonText);
        }
        if ((dirtyFlags & 0xb0L) != 0) {
            ViewBindingAdapters.bindVisible(this.listView, viewModelLoadingInverse);
        }
        // Drag support and the title text do not depend on data, so they are applied only on a
        // full rebind.
        if ((dirtyFlags & 0x80L) != 0) {
            DataBindingRecyclerView.enableDragAndSwipe(this.listView, true, false);
            TitleBarView titleBarView = this.titleBar;
            titleBarView.setTitle(titleBarView.getResources().getString(2131755796));
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            DataBindingRecyclerView.bindData(this.listView, viewModelAudioListGetValue, null);
        }
        // Runs the included layout's pending bindings after this layout's, within the same pass.
        executeBindingsOn(toolbar);
    }
    /**
     * Forwards a tap to the presenter's onAddClick. This listener is attached to the right button.
     */
    public static class StopClickListener implements View.OnClickListener{
        private PlaylistEditorFragment.PlaylistItemActions value;
        public StopClickListener setValue(PlaylistEditorFragment.PlaylistItemActions viewModel) {
            this.value = viewModel;
            // Returning null for a null presenter lets the caller clear the view's listener
            // instead of attaching one with nothing to call.
            return (viewModel == null) ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onAddClick(arg0);
        }
    }

    /**
     * Forwards a tap to the presenter's onToggleSelection. This listener is attached to the left
     * button.
     */
    public static class PlayClickListener implements View.OnClickListener{
        private PlaylistEditorFragment.PlaylistItemActions value;
        public PlayClickListener setValue(PlaylistEditorFragment.PlaylistItemActions viewModel) {
            this.value = viewModel;
            return (viewModel == null) ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onToggleSelection(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
