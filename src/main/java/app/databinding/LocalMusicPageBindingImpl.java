/*
 * Binds the local music page to a LocalMusicViewModel. The current item decides whether the play
 * view shows, a boolean LiveData drives the play view's playing state, the music list feeds the
 * recycler together with the item-action listener, and a count fills the empty-state text through
 * a format string. There are five LiveData slots (0 current item, 1 the included empty-view
 * binding, 2 count, 3 list, 4 the boolean), and onFieldChange maps each to a dirty bit; further
 * bits cover the handler (0x20), the view model (0x40) and a full refresh (0x80). executeBindings
 * reads and re-registers only the sources whose own bits, the view-model bit or the refresh bit
 * are set, and always runs the included binding afterwards.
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

import adapters.TextBindingAdapter;
import fm.qingting.lib.view.DataBindingRecyclerView;
import fm.qingting.lib.view.ViewBindingAdapters;
import fm.qingting.live.page.localmusic.LocalMusicFragment;
import fm.qingting.live.page.localmusic.LocalMusicItemData;
import fm.qingting.live.page.localmusic.LocalMusicViewModel;
import fm.qingting.live.R;
import fm.qingting.live.view.MusicPlayView;

import java.util.List;

public class LocalMusicPageBindingImpl extends LocalMusicBinding2  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        // There are six binding slots; index 0 (the root) includes the view_audio_list_empty
        // layout, whose binding lands at slot 4.
        includes = new ViewDataBinding.IncludedLayouts(6);
        includes.setIncludes(0, new String[]{"view_audio_list_empty"}, new int[]{4}, new int[]{2131493460});
        viewsWithIds = new SparseIntArray();
        // view_empty has no binding expressions, so it is located by its id and stored at slot 5.
        viewsWithIds.put(R.id.view_empty, 5);
    }
    // views
    private final ConstraintLayout rootLayout;

    public LocalMusicPageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private LocalMusicPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the count of observed local fields and matches cases 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5
            , (LinearTextBinding3) bindings[4]
            , (MusicPlayView) bindings[3]
            , (DataBindingRecyclerView) bindings[2]
            , (TextView) bindings[1]
            , (View) bindings[5]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the included binding as a child so that its rebind requests go through this
        // binding.
        setContainedBinding(this.includedToolbar);
        this.playView.setTag(null);
        this.musicList.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x80L;
        }
        // The included binding keeps its own dirty flags, so it has to be invalidated separately.
        this.includedToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that LiveData in the included layout is observed with the same lifecycle.
        this.includedToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration; fieldId 0 means the
        // LiveData value itself changed, and returning true makes the base class schedule a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeCurrentMusic((LiveData<LocalMusicItemData>) object, fieldId);
            case 1 :
                return onChangeEmptyView((LinearTextBinding3) object, fieldId);
            case 2 :
                return onChangeCount((LiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeMusicList((LiveData<List<LocalMusicItemData>>) object, fieldId);
            case 4 :
                return onChangePlaying((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCurrentMusic(LiveData<LocalMusicItemData> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlaying(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMusicList(LiveData<List<LocalMusicItemData>> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCount(LiveData<Integer> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyView(LinearTextBinding3 ViewEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // No mask in executeBindings contains 0x2; the included binding is refreshed by
                // executeBindingsOn on each pass.
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (50 == variableId) {
            setHandler((LocalMusicFragment.MusicItemActionListener) variable);
        }
        else if (146 == variableId) {
            setViewModel((LocalMusicViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(LocalMusicFragment.MusicItemActionListener Handler) {
        this.handler = Handler;
        synchronized(this) {
            // 0x20 appears only in the list mask 0xe8, so a new handler rebinds the recycler and
            // touches nothing else.
            this.dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setViewModel(LocalMusicViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x40 appears in every mask, so a new view model re-reads and re-registers all four
            // LiveData sources.
            this.dirtyFlags |= 0x40L;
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
        LocalMusicFragment.MusicItemActionListener handler = this.handler;
        LocalMusicViewModel viewModel = this.viewModel;
        // unboxed viewModel.getPlaying() value
        boolean viewModelPlayingValue = false;
        // viewModel.getCurrentMusic() value != null
        boolean viewModelCurrentMusicNotNull = false;
        // count text shown in emptyText
        String emptyTextValue = null;
        List<LocalMusicItemData> viewModelMusicListValue = null;

        // 0xfd is every bit except 0x2. For example, when only the count LiveData fires,
        // dirtyFlags is 0x4, so only the 0xc4 block reads the count and only emptyText is set.
        if ((dirtyFlags & 0xfdL) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {
                LiveData<LocalMusicItemData> viewModelCurrentMusic = null;
                if (viewModel != null) {
                    viewModelCurrentMusic = viewModel.getCurrentItem();
                }
                // Registering moves the observer in slot 0 to the new LiveData, or drops it when
                // the view model or its LiveData is null.
                updateLiveDataRegistration(0, viewModelCurrentMusic);
                // Only whether a current item exists matters here; its contents are not read.
                viewModelCurrentMusicNotNull = (viewModelCurrentMusic != null ? viewModelCurrentMusic.getValue() : null) != null;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                LiveData<Integer> viewModelCount = null;
                if (viewModel != null) {
                    viewModelCount = viewModel.getMusicCount();
                }
                updateLiveDataRegistration(2, viewModelCount);
                Integer viewModelCountValue = viewModelCount != null ? viewModelCount.getValue() : null;
                // The count is boxed and may be null when the view model or LiveData is missing;
                // the format string comes from a fixed resource id.
                emptyTextValue = String.format(this.emptyText.getResources().getString(2131755684), viewModelCountValue);
            }
            if ((dirtyFlags & 0xe8L) != 0) {
                LiveData<List<LocalMusicItemData>> viewModelMusicList = null;
                if (viewModel != null) {
                    viewModelMusicList = viewModel.getLocalMusics();
                }
                updateLiveDataRegistration(3, viewModelMusicList);
                if (viewModelMusicList != null) {
                    viewModelMusicListValue = viewModelMusicList.getValue();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                LiveData<Boolean> viewModelPlaying = null;
                if (viewModel != null) {
                    viewModelPlaying = viewModel.getHeadsetPlugged();
                }
                updateLiveDataRegistration(4, viewModelPlaying);
                // safeUnbox turns a missing value into false.
                viewModelPlayingValue = ViewDataBinding.safeUnbox(viewModelPlaying != null ? viewModelPlaying.getValue() : null);
            }
        }
        if ((dirtyFlags & 0xd0L) != 0) {
                this.playView.setIsPlaying(viewModelPlayingValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
                ViewBindingAdapters.bindVisible(this.playView, viewModelCurrentMusicNotNull);
        }
        if ((dirtyFlags & 0xe8L) != 0) {
                // The handler is passed along with the list, which is null when no list is
                // available.
                DataBindingRecyclerView.bindData(this.musicList, viewModelMusicListValue, handler);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
                TextBindingAdapter.setText(this.emptyText, emptyTextValue);
        }
        // Runs the included binding's pending work after this binding's own, on every pass.
        executeBindingsOn(this.includedToolbar);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
