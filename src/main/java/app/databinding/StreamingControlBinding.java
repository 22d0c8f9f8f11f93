/*
 * Binds a streaming status panel to a StreamingViewModel: an avatar image, a volume-driven
 * equalizer, an online-count text, a time text and connection-status views. Four LiveData values
 * are registered in slots 0 to 3; a new value reaches onFieldChange, sets that slot's dirty bit
 * and triggers a pass that refreshes only its dependent views. Dirty bits: 0x1 connection state,
 * 0x2 volume, 0x4 online count, 0x8 time text, 0x10 view model, 0x20 full invalidation. The avatar
 * is a plain getter, so it is reloaded only when the view model is set or everything is
 * invalidated.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class StreamingControlBinding extends CircleEqualizerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 7 is filled by resource id rather than by binding tag and is passed to the
        // superclass as the fourth view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297255, 7);
    }
    // views
    private final android.widget.TextView mBoundView5;
    // variables
    private long mDirtyFlags = -1L;

    public StreamingControlBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array has 8 slots: 0 is the root constraint layout, 1 to 6 are tagged views and 7 is
        // the id-mapped view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private StreamingControlBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 reserves the LiveData slots 0 to 3 used in executeBindings.
        super(bindingComponent, root, 4
            , (fm.qingting.live.view.CircleEqualizerView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.equalizer.setTag(null);
        this.mBoundView5 = (android.widget.TextView) bindings[5];
        this.mBoundView5.setTag(null);
        this.titleText.setTag(null);
        this.iconImage.setTag(null);
        this.rightDivider.setTag(null);
        this.statusText.setTag(null);
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Sets only the full bit 0x20; every mask below includes it, so the first pass binds all
        // views.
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
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds getConnectionState(), which is registered in executeBindings under
                // that slot.
                return onChangeModelPlayState(((androidx.lifecycle.LiveData<app.live.NetworkQuality>) object), fieldId);
            // Slots 1, 2 and 3 hold getVolume(), getOnlineCount() and getTimeText() in that order,
            // as registered in executeBindings.
            case 1 :
                return onChangeModelVolume(((androidx.lifecycle.LiveData<java.lang.Integer>) object), fieldId);
            case 2 :
                return onChangeModelCount(((androidx.lifecycle.LiveData<java.lang.Integer>) object), fieldId);
            case 3 :
                return onChangeModelTitle(((androidx.lifecycle.LiveData<java.lang.String>) object), fieldId);
        }
        return false;
    }
    private boolean onChangeModelPlayState(androidx.lifecycle.LiveData<app.live.NetworkQuality> ModelPlayState, int fieldId) {
        // A LiveData change arrives with field id 0; any other id is ignored and causes no rebind.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeModelVolume(androidx.lifecycle.LiveData<java.lang.Integer> ModelVolume, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeModelCount(androidx.lifecycle.LiveData<java.lang.Integer> ModelCount, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeModelTitle(androidx.lifecycle.LiveData<java.lang.String> ModelTitle, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void setViewModel(fm.qingting.live.page.streaming.StreamingViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in every mask in executeBindings, so a new view model re-reads the avatar
            // and all four LiveData values and moves the registrations to its LiveData objects.
            // 145 is the id setVariable accepts.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        fm.qingting.live.page.streaming.StreamingViewModel viewModel = this.viewModel;
        // ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getVolume().getValue() : null)
        int ModelVolumeGetValueAndroidDatabindingViewDataBindingV = 0;
        // viewModel != null ? viewModel.getConnectionState().getValue() : null
        app.live.NetworkQuality ModelPlayStateGetValue = null;
        // viewModel != null ? viewModel.getAvatar() : null
        java.lang.String ViewModelC0 = null;
        // countView's resources formatted with viewModel.getOnlineCount().getValue()
        java.lang.String countText = null;
        // viewModel != null ? viewModel.getTimeText().getValue() : null
        java.lang.String ModelTitleValue = null;

        // 0x3f covers every defined bit, so this block runs whenever any input has changed.
        if ((dirtyFlags & 0x3fL) != 0) {
            // getAvatar is not LiveData and is never registered, so only bits 0x10 and 0x20
            // refresh it.
            if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                ViewModelC0 = viewModel.getAvatar();
            }
            if ((dirtyFlags & 0x31L) != 0) {
                androidx.lifecycle.LiveData<app.live.NetworkQuality> ModelPlayState = null;
                if (viewModel != null) {
                    ModelPlayState = viewModel.getConnectionState();
                }
                // Passing null when the view model is null removes the observer slot 0 held, so
                // the old connection state stops triggering rebinds.
                updateLiveDataRegistration(0, ModelPlayState);
                if (ModelPlayState != null) {
                    ModelPlayStateGetValue = ModelPlayState.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> ModelVolume = null;
                if (viewModel != null) {
                    ModelVolume = viewModel.getVolume();
                }
                updateLiveDataRegistration(1, ModelVolume);
                // safeUnbox turns a null Integer into 0, so a missing view model, missing LiveData
                // or unset value all give volume 0.
                ModelVolumeGetValueAndroidDatabindingViewDataBindingV = ViewDataBinding.safeUnbox(ModelVolume != null ? ModelVolume.getValue() : null);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> ModelCount = null;
                if (viewModel != null) {
                    ModelCount = viewModel.getOnlineCount();
                }
                updateLiveDataRegistration(2, ModelCount);
                java.lang.Integer ModelCountValue = ModelCount != null ? ModelCount.getValue() : null;
                // The online count is formatted into a string resource through titleText's
                // resources; the boxed value, possibly null, is the single format argument.
                countText = this.titleText.getResources().getString(2131756611, ModelCountValue);
            }
            if ((dirtyFlags & 0x38L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> ModelTitle = null;
                if (viewModel != null) {
                    ModelTitle = viewModel.getTimeText();
                }
                updateLiveDataRegistration(3, ModelTitle);
                if (ModelTitle != null) {
                    ModelTitleValue = ModelTitle.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x32L) != 0) {
            // The unboxed volume goes straight to the equalizer view's setVolume.
            this.equalizer.setVolume(ModelVolumeGetValueAndroidDatabindingViewDataBindingV);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // The time text goes to mBoundView5, while titleText receives the formatted online
            // count below.
            adapters.TextBindingAdapter.setText(this.mBoundView5, ModelTitleValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            adapters.TextBindingAdapter.setText(this.titleText, countText);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            android.widget.ImageView coverView = this.iconImage;
            // loadImage receives the avatar string, which may be null, and a drawable resolved
            // from the image view's context; every other argument is fixed and independent of the
            // view model.
            adapter.ImageBindingAdapter.loadImage(coverView, ViewModelC0, resources.ResourceUtils.getDrawable(coverView.getContext(), 2131231026), null, null, Boolean.TRUE, null, null, null, null, null, false, null);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The divider background and the status text are driven by the same connection-state
            // value, which is null until the LiveData holds one.
            app.binding.click.ViewClickBindings.setBackgroundForStatus(this.rightDivider, ModelPlayStateGetValue);
            app.binding.click.ConnectionStatusBindings.bindConnectionStatus(this.statusText, ModelPlayStateGetValue);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 145, the one setViewModel notifies, is accepted; other ids return false.
        if (145 == variableId) {
            setViewModel((fm.qingting.live.page.streaming.StreamingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
