/*
 * Binds the recording screen's views to a RecordViewModel's duration and recording LiveData and
 * sends clicks on four views to a RecordListener. A change in either LiveData sets a bit through
 * onFieldChange, and executeBindings re-reads only the affected value. The duration decides
 * whether the finish and cancel controls are shown, and the recording flag picks the action
 * button's icon and caption. Click listeners and the fixed time-limit label are set only on the
 * full-refresh pass, and onClick looks the presenter up at click time.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.binding.click.ViewClickBindings;
import callback.ClickHandler;
import app.util5.DateUtils;

import fm.qingting.live.page.record.RecordFragment;
import fm.qingting.live.page.record.RecordViewModel;
import fm.qingting.live.view.RecorderWaveView;

/**
 * Layout of mDirtyFlags: 0x1 is duration (slot 0), 0x2 is recording (slot 1), 0x4 marks a new view
 * model, 0x8 a new presenter and 0x10 a full refresh.
 */
public class RecordFragmentBinding extends RecordBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * ClickHandlers with source ids 1 to 4, attached to stopView (1), recordActionView (2),
     * finishView (3) and cancelView (4).
     */
    @NonNull
    private final View.OnClickListener clickCallback4;
    @NonNull
    private final View.OnClickListener clickCallback2;
    @NonNull
    private final View.OnClickListener clickCallback3;
    @NonNull
    private final View.OnClickListener clickCallback1;
    // views
    @NonNull
    private final ConstraintLayout layoutRoot;
    /**
     * Its text is a constant, so it is written only on the 0x10 pass.
     */
    @NonNull
    private final TextView tvTimeLimit;
    /**
     * Set to -1 until the constructor's invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Indices 9 to 11 are views that carry ids but no binding expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.udesk.R.id.layoutRoot, 9);
        sViewsWithIds.put(cn.udesk.R.id.record_button_view, 10);
        sViewsWithIds.put(cn.udesk.R.id.record_duration_view, 11);
    }

    /**
     * Snapshots and clears the flags under the lock, reads the LiveData whose masks match while
     * re-registering their observers, and then writes the results to the views under the same
     * masks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String recordingViewModelRecordingGetStringRecordingViewModelButtonDescriptionL = null;
        int recordingViewModelDurationVisibility = 0;
        RecordViewModel viewModel = this.viewModel;
        boolean recordingViewModelDurationLongEnough = false;
        java.lang.Long recordingViewModelDurationValue = null;
        Drawable recordingViewModelButtonDrawable = null;
        java.lang.Boolean recordingViewModelRecordingValue = null;
        boolean recordingViewModelRecordingSafeUnbox = false;

        // 0x17 covers both read blocks: 0x15 for duration and 0x16 for recording, each including
        // 0x4 and 0x10.
        if ((dirtyFlags & 0x17L) != 0) {
            if ((dirtyFlags & 0x15L) != 0) {
                LiveData<java.lang.Long> viewModelDuration = null;
                if (viewModel != null) {
                    // read viewModel.duration
                    viewModelDuration = viewModel.getDuration();
                }
                // Keeps the slot 0 observer on the current view model's duration LiveData, or
                // drops it when that is null.
                updateLiveDataRegistration(0, viewModelDuration);
                if (viewModelDuration != null) {
                    recordingViewModelDurationValue = viewModelDuration.getValue();
                }
                // safeUnbox maps null to 0. So 4999 or no value gives GONE below, while 5000 or
                // more gives VISIBLE.
                recordingViewModelDurationLongEnough = ViewDataBinding.safeUnbox(recordingViewModelDurationValue) >= 5000L;
                if ((dirtyFlags & 0x15L) != 0) {
                    if (recordingViewModelDurationLongEnough) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }

                // hidden until at least five seconds have been recorded
                recordingViewModelDurationVisibility = recordingViewModelDurationLongEnough ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x16L) != 0) {
                LiveData<java.lang.Boolean> viewModelRecording = null;
                if (viewModel != null) {
                    // read viewModel.recording
                    viewModelRecording = viewModel.getRecording();
                }
                updateLiveDataRegistration(1, viewModelRecording);
                if (viewModelRecording != null) {
                    recordingViewModelRecordingValue = viewModelRecording.getValue();
                }
                // A null LiveData or value counts as not recording.
                recordingViewModelRecordingSafeUnbox = ViewDataBinding.safeUnbox(recordingViewModelRecordingValue);
                if ((dirtyFlags & 0x16L) != 0) {
                    if (recordingViewModelRecordingSafeUnbox) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                    }
                }

                // Caption and icon each switch between two resources on the recording flag. The
                // caption is resolved through actionTextView's resources and the drawable through
                // recordActionView's context.
                recordingViewModelRecordingGetStringRecordingViewModelButtonDescriptionL = actionTextView.getResources().getString(recordingViewModelRecordingSafeUnbox ? 2131756446 : 2131755160);
                recordingViewModelButtonDrawable = AppCompatResources.getDrawable(recordActionView.getContext(), recordingViewModelRecordingSafeUnbox ? 2131231852 : 2131231851);
            }
        }
        // All four finish and cancel views share the one visibility value.
        if ((dirtyFlags & 0x15L) != 0) {
            this.finishView.setVisibility(recordingViewModelDurationVisibility);
            this.cancelView.setVisibility(recordingViewModelDurationVisibility);
            this.finishTextView.setVisibility(recordingViewModelDurationVisibility);
            this.cancelTextView.setVisibility(recordingViewModelDurationVisibility);
        }
        // Every click listener gets 250L as the third argument. Clicks dispatch as follows:
        // finishView id 3 to onFinishRequested, stopView 1 to onStopRequested, cancelView 4 to
        // onDiscardRequested, recordActionView 2 to onTimeLimitReached.
        if ((dirtyFlags & 0x10L) != 0) {
            ViewClickBindings.setThrottledClickListener(this.finishView, clickCallback3, 250L);
            ViewClickBindings.setThrottledClickListener(this.stopView, clickCallback1, 250L);
            ViewClickBindings.setThrottledClickListener(this.cancelView, clickCallback4, 250L);
            ViewClickBindings.setThrottledClickListener(this.recordActionView, clickCallback2, 250L);
            // The label is a slash followed by DateUtils.formatMillis of 5400000 ms, which is 90
            // minutes.
            TextViewBindingAdapter.setText(this.tvTimeLimit, ("/" + DateUtils.formatMillis(5400000L)));
        }
        if ((dirtyFlags & 0x16L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.recordActionView, recordingViewModelButtonDrawable);
            TextViewBindingAdapter.setText(this.actionTextView, recordingViewModelRecordingGetStringRecordingViewModelButtonDescriptionL);
        }
    }

    /**
     * True while any bit is set, including the initial -1.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 0x10 is in every mask in executeBindings, so the next pass re-reads both LiveData,
     * re-attaches the listeners and rewrites the label.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Slot 0 (duration) sets 0x1 and slot 1 (recording) sets 0x2; any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDuration((LiveData<java.lang.Long>) object, fieldId);
            case 1 :
                return onChangeViewModelRecording((LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * A null presenter makes any click a no-op. Because the presenter is read here, setPresenter's
     * 0x8 bit is in no executeBindings mask.
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 4: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                RecordFragment.RecordListener presenter = mPresenter;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onDiscardRequested();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                RecordFragment.RecordListener presenter = mPresenter;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onFinishRequested();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                RecordFragment.RecordListener presenter = mPresenter;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onTimeLimitReached();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                RecordFragment.RecordListener presenter = mPresenter;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onStopRequested();
                }
                break;
            }
        }
    }

    /**
     * Id 146 routes to setViewModel and id 50 to setPresenter, both as unchecked casts; other ids
     * return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (146 == variableId) {
            setViewModel((RecordViewModel) variable);
        }        else if (50 == variableId) {
            setPresenter((RecordFragment.RecordListener) variable);
        }        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable RecordFragment.RecordListener Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    /**
     * 0x4 lies in both read masks, so a new or null view model re-registers and re-reads both
     * duration and recording.
     */
    @Override
    public void setViewModel(@Nullable RecordViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }

    /**
     * Collects 12 views from the inflated root into an array, which the private constructor then
     * indexes.
     */
    public RecordFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    /**
     * The 2 passed to the base class is the number of LiveData slots, duration and recording.
     */
    private RecordFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (ImageView) bindings[4]
            , (ImageView) bindings[1]
            , (ImageView) bindings[5]
            , (ImageView) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[11]
            , (View) bindings[9]
            , (RecorderWaveView) bindings[10]
            );
        // Clears the tags used to locate the bound views.
        this.finishView.setTag(null);
        this.stopView.setTag(null);
        this.cancelView.setTag(null);
        this.recordActionView.setTag(null);
        this.layoutRoot = (ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvTimeLimit = (TextView) bindings[2];
        this.tvTimeLimit.setTag(null);
        this.finishTextView.setTag(null);
        this.cancelTextView.setTag(null);
        this.actionTextView.setTag(null);
        setRootTag(root);
        // Each ClickHandler gets this binding and the source id that onClick switches on;
        // invalidateAll then schedules the pass that attaches them.
        clickCallback4 = new ClickHandler(this, 4);
        clickCallback2 = new ClickHandler(this, 2);
        clickCallback3 = new ClickHandler(this, 3);
        clickCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }
    /**
     * fieldId 0 means the duration value changed, which marks 0x1; other field ids return false.
     */
    private boolean onChangeViewModelDuration(LiveData<java.lang.Long> ViewModelDuration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 0 means the recording flag changed, which marks 0x2.
     */
    private boolean onChangeViewModelRecording(LiveData<java.lang.Boolean> ViewModelRecording, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
