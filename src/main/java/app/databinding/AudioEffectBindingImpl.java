/*
 * Binds the audio-effect list layout: setHandler and setViewModel store their argument, set a
 * dirty bit and request a rebind, and executeBindings later turns those bits into one update. On
 * each pass it reads the view model's effect-items LiveData, registers it as local field 0 so that
 * new values set bit 0x1 through onChangeDataList, and hands the current list and the handler to
 * the recycler view. The dirty bits are 0x1 for list changed, 0x2 for handler, 0x4 for view model
 * and 0x8 for invalidateAll, and all of them are read and written under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fm.qingting.live.R;

public class AudioEffectBindingImpl extends BlurListBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The view with id parent has no binding tag, so it is looked up by id into slot 2, which
        // the private constructor casts to BlurView; slots 0 and 1 are the tagged root layout and
        // recycler view.
        sViewsWithIds.put(R.id.parent, 2);
    }


    public AudioEffectBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 3 is the size of the bindings array, which must cover the highest slot index used
        // below (2).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AudioEffectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observable slot, index 0, used for the effect-items
        // LiveData.
        super(bindingComponent, root, 1
            , (eightbitlab.com.blurview.BlurView) bindings[2]
            , (fm.qingting.lib.view.DataBindingRecyclerView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Clearing the tags that mapBindings used to find these views keeps them from being
        // matched again as binding targets.
        this.mRecyclerView.setTag(null);
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x8 alone already passes the 0xf mask in
                // executeBindings and forces a full rebind.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 50 and 145 are the same ids the setters pass to notifyPropertyChanged; any other id
        // leaves state unchanged and returns false.
        if (50 == variableId) {
            setHandler((fragment.AudioEffects.AudioEffectCallback) variable);
        }
        else if (145 == variableId) {
            setViewModel((fm.qingting.live.page.streaming.audioeffect.AudioEffectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable fragment.AudioEffects.AudioEffectCallback Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Only marks the handler as changed; the view is updated on the next executeBindings
            // pass, not here.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable fm.qingting.live.page.streaming.audioeffect.AudioEffectViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field, registered in executeBindings; any other slot
                // is not handled and reports no change.
                return onChangeDataList((androidx.lifecycle.LiveData<java.util.List<fragment.EffectItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataList(androidx.lifecycle.LiveData<java.util.List<fragment.EffectItem>> DataList, int fieldId) {
        // Only fieldId 0 marks the list dirty and returns true, which is what lets the caller
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one locked step means a change that arrives while
            // binding runs sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.util.List<fragment.EffectItem>> viewModelDataList = null;
        java.util.List<fragment.EffectItem> dataListGetValue = null;
        fragment.AudioEffects.AudioEffectCallback handler = mHandler;
        fm.qingting.live.page.streaming.audioeffect.AudioEffectViewModel viewModel = mViewModel;

        // The mask takes in all four bits, so even a handler-only change (0x2) re-reads the list;
        // with no view model both the LiveData and the list stay null.
        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    viewModelDataList = viewModel.getEffectItems();
                }
                // Re-registering on every pass moves the observer to whatever LiveData the current
                // view model returns; passing null when there is no view model drops the earlier
                // registration.
                updateLiveDataRegistration(0, viewModelDataList);


                if (viewModelDataList != null) {
                    // getValue can still be null if the LiveData has never been set, in which case
                    // null is what reaches bindData.
                    dataListGetValue = viewModelDataList.getValue();
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Both the list and the handler go in together, so a change to either re-applies both
            // to the recycler view.
            fm.qingting.lib.view.DataBindingRecyclerView.bindData(this.mRecyclerView, dataListGetValue, handler);
        }
    }
}
