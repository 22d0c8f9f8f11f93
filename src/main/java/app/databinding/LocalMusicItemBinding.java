/*
 * Links a LocalMusicViewModel to a list row so that the title text's selected state follows a
 * LiveData<Boolean> taken from the model. setViewModel and the observer callback in onFieldChange
 * both set bit 0x1, and invalidateAll sets bit 0x2. When either bit is set, executeBindings reads
 * the LiveData again, registers it as local field 0 so that later value changes reach
 * onFieldChange, and copies its value into titleText.setSelected.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import fm.qingting.lib.view.ViewBindingAdapters;
import fm.qingting.live.R;
import fm.qingting.live.page.localmusic.LocalMusicViewModel;

public class LocalMusicItemBinding extends LocalMusicBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The id map fills slots 2 and 3, while slot 0 (root) and slot 1 (title text) are found by
     * tag, which is why the constructor clears those two tags.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;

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
            // Bit 0x2 means "rebind everything" and bit 0x1 means "view model or its playing value
            // changed". Together they form the 0x3 mask that executeBindings tests.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is viewModel.headsetPlugged, registered in executeBindings.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that the change matters, so it schedules a
            // rebind.
            return true;
        }
        return false;
    }

    public LocalMusicItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots, indexed 0 to 3, match the indices used in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root_layout, 0x2);
        sViewsWithIds.put(R.id.play_indicator, 0x3);
    }

    private LocalMusicItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0x1 is the number of observed local fields, matching the single registration slot 0 used
        // in executeBindings.
        super(bindingComponent, root, 0x1
                , (LinearLayout) bindings[0x3]
                , (TextView) bindings[0x1]
                , (TextView) bindings[0x2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0x0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 146 is the id that setViewModel passes to notifyPropertyChanged; any other id returns
        // false.
        if (146 == variableId) {
            setViewModel((LocalMusicViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(LocalMusicViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // OR is used so that a pending 0x2 from invalidateAll survives until the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // It stays false when neither bit is set, but then the setter below is skipped by the same
        // mask.
        boolean viewModelIsPlayingItem010 = false;
        LocalMusicViewModel viewModel = this.mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {

            LiveData<Boolean> viewModelPlaying = null;
            if (viewModel != null) {
                // read viewModel.headsetPlugged, which the page sets while the player plays
                viewModelPlaying = viewModel.getHeadsetPlugged();
            }
            // This runs on every pass, also with null, so slot 0 always follows the LiveData of
            // the current view model.
            updateLiveDataRegistration(0, viewModelPlaying);
            // safeUnbox turns null into false, which happens when there is no view model, no
            // LiveData, or no value yet.
            viewModelIsPlayingItem010 = ViewDataBinding.safeUnbox(viewModelPlaying != null ? viewModelPlaying.getValue() : null);
        }
        // With a new view model the flags are 0x1, and 0x1 & 0x3 is non-zero, so the selection is
        // refreshed along with the read above.
        if ((dirtyFlags & 0x3L) != 0) {

            this.titleText.setSelected(viewModelIsPlayingItem010);
        }
    }
}
