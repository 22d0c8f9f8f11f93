/*
 * Binds a recording-crop screen. Three LiveData values from the view model drive the duration
 * text, the current position text, and the play button image with its state label, and three
 * buttons forward clicks to a crop listener. Each LiveData has its own observer slot and dirty
 * bit: 0x1 duration, 0x2 position, 0x4 playing. Bit 0x8 marks a new view model, 0x10 a new
 * listener and 0x20 a full refresh. executeBindings refreshes each group of views only when one of
 * its bits is set, so a position change rewrites just the position text, and click handling reads
 * the listener at click time.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.adapter.DrawableBindingAdapter;
import adapters.TextBindingAdapter;
import app.binding.click.ViewClickBindings;
import app.callback.ClickHandler;
import resources.ResourceUtils;
import app.util5.DateUtils;
import fm.qingting.live.page.record.RecordCropViewModel;
import fm.qingting.live.page.record.RecordFragment2;
import io.rong.imkit.R;

public class RecordCropBinding2 extends RecordCropBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 7 to 11 are views reached by id; the divider's id comes from a different R class
        // than the other four.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 7);
        sViewsWithIds.put(fm.qingting.live.R.id.guideline, 8);
        sViewsWithIds.put(fm.qingting.live.R.id.iv_voice_animate, 9);
        sViewsWithIds.put(fm.qingting.live.R.id.iv_voice_dot, 10);
        sViewsWithIds.put(fm.qingting.live.R.id.iv_voice_shadow, 11);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Source ids are 1 for the play button, 2 for close and 3 for crop; onCallbackClick turns each
     * one into a listener call.
     */
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;
    /**
     * All bits are set until the constructor's invalidateAll sets the flags to 0x20.
     */
    private long mDirtyFlags = -1;

    public RecordCropBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has twelve slots: 0 is the root, 1 to 6 are tagged views, and 7 to 11 are
        // views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private RecordCropBinding2(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 3 observed local fields: slot 0 is the duration, 1 the position and 2 the
        // playing state.
        super(bindingComponent, root, 3,
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[2],
                (android.widget.ImageView) bindings[4],
                (android.widget.ImageView) bindings[5],
                (android.widget.ImageView) bindings[3],
                (fm.qingting.live.page.record.WaveIndicatorView) bindings[9],
                (android.widget.TextView) bindings[1],
                (android.widget.TextView) bindings[10],
                (android.widget.TextView) bindings[11],
                (android.widget.TextView) bindings[6],
                (fm.qingting.live.page.record.ScrollWaveformView) bindings[8]
        );
        this.positionText.setTag(null);
        this.closeButton.setTag(null);
        this.cropButton.setTag(null);
        this.playButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.durationText.setTag(null);
        this.playStateText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickHandler(this, 2);
        // The listeners are created before invalidateAll, whose 0x20 bit is the only one that
        // attaches them.
        mCallback3 = new ClickHandler(this, 3);
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 lies in every mask below, so this one bit refreshes every text, the drawable
            // and the click listeners.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 146 sets the view model and 50 the listener; any other id is refused with false.
        if (146 == variableId) {
            setViewModel((fm.qingting.live.page.record.RecordCropViewModel) variable);
        }
        else if (50 == variableId) {
            setListener((fm.qingting.live.page.record.RecordFragment2.RecordCropListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(@Nullable fm.qingting.live.page.record.RecordFragment2.RecordCropListener Listener) {
        this.mHandler = Listener;
        synchronized(this) {
            // 0x10 is outside every mask in executeBindings, so swapping the listener touches no
            // view; clicks read mHandler directly.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable fm.qingting.live.page.record.RecordCropViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 lies in masks 0x29, 0x2a and 0x2c, so a new view model re-fetches and
            // re-observes all three LiveData values.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldID, Object object, int fieldID) {
        // localFieldID is the slot that was passed to updateLiveDataRegistration. Each handler
        // sets the bit of its own slot when fieldID is 0 and returns false otherwise.
        switch (localFieldID) {
            case 0 :
                return onChangeViewModelStreamingTime((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldID);
            case 1 :
                return onChangeViewModelDatabaseId((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldID);
            case 2 :
                return onChangeViewModelType((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldID);
                    }
        return false;
    }
    private boolean onChangeViewModelStreamingTime(androidx.lifecycle.LiveData<java.lang.Long> ViewModelStreamingTime, int fieldID) {
        if (fieldID == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDatabaseId(androidx.lifecycle.LiveData<java.lang.Long> ViewModelDatabaseId, int fieldID) {
        if (fieldID == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelType(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelType, int fieldID) {
        if (fieldID == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onCallbackClick(int sourceId , View callbackArg_0) {
        // Each case reads mHandler once into a local and skips the call when it is null. Id 1, the
        // play button, asks for a split, 2 closes, and 3 asks for a crop.
        switch(sourceId) {
            case 1: {
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                RecordFragment2.RecordCropListener listener = mHandler;


                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.onSplitRequested();
                }
                break;
            }
            case 2: {
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                RecordFragment2.RecordCropListener listener = mHandler;


                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.onClose();
                }
                break;
            }
            case 3: {
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                RecordFragment2.RecordCropListener listener = mHandler;


                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.onCropRequested();
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears under the lock, so any change landing while the views update sets
            // fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecordCropViewModel viewModel = mViewModel;
        java.lang.String positionString = null;
        Drawable playButtonDrawable;
        java.lang.String durationString;
        java.lang.String playStateString;

        // 0x2f covers every bit except 0x10; when none of them is set, all three outputs stay null
        // and none of the data-driven views below is touched.
        if ((dirtyFlags & 0x2fL) != 0) {
            // The duration block runs for 0x1, 0x8 or 0x20. For example, with dirtyFlags of 0x1,
            // 0x1 & 0x29 is 0x1, so this block runs, while 0x1 & 0x2a and 0x1 & 0x2c are 0 and the
            // other two blocks are skipped.
            if ((dirtyFlags & 0x29L) != 0) {
                LiveData<java.lang.Long> viewModelStreamingTime = null;
                if (viewModel != null) {
                    // read viewModel.streamingTime
                    viewModelStreamingTime = viewModel.getDuration();
                }
                updateLiveDataRegistration(0, viewModelStreamingTime);
                // A missing view model or an unset value unboxes to 0, so the text shows
                // formatMillis(0).
                durationString = DateUtils.formatMillis(ViewDataBinding.safeUnbox(viewModelStreamingTime != null ? viewModelStreamingTime.getValue() : null));
            } else {
                durationString = null;
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                LiveData<java.lang.Long> viewModelPosition = null;
                if (viewModel != null) {
                    // read viewModel.position
                    viewModelPosition = viewModel.getPosition();
                }
                // Slot 1 is re-pointed at the current view model's position LiveData, or released
                // when that is null.
                updateLiveDataRegistration(1, viewModelPosition);
                positionString = DateUtils.formatMillis(ViewDataBinding.safeUnbox(viewModelPosition != null ? viewModelPosition.getValue() : null));
            } else {
                positionString = null;
            }
            if ((dirtyFlags & 0x2cL) != 0) {
                LiveData<java.lang.Boolean> viewModelClipStatus = null;
                if (viewModel != null) {
                    // read viewModel.clipStatus
                    viewModelClipStatus = viewModel.getPlayingState();
                }
                updateLiveDataRegistration(2, viewModelClipStatus);
                // A null playing value counts as not playing.
                boolean playing = ViewDataBinding.safeUnbox(viewModelClipStatus != null ? viewModelClipStatus.getValue() : null);
                if ((dirtyFlags & 0x2cL) != 0) {
                    if (playing) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                    }
                }
                // The first resource id is used while playing and the second otherwise, both for
                // the label and for the drawable.
                playStateString = this.playStateText.getResources().getString(playing ? 2131755791 : 2131755159);
                playButtonDrawable = ResourceUtils.getDrawable(this.playButton.getContext(), playing ? 2131231847 : 2131231846);
            } else {
                playButtonDrawable = null;
                playStateString = null;
            }
        } else {
            playButtonDrawable = null;
            playStateString = null;
            durationString = null;
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            TextBindingAdapter.setText(this.positionText, positionString);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Every button gets the value 250L as its third argument; the listeners are fixed
            // objects, so reattaching them only on a full refresh is enough.
            ViewClickBindings.setThrottledClickListener(this.closeButton, mCallback2, 250L);
            ViewClickBindings.setThrottledClickListener(this.cropButton, mCallback3, 250L);
            ViewClickBindings.setThrottledClickListener(this.playButton, mCallback1, 250L);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            DrawableBindingAdapter.setImageDrawable(this.playButton, playButtonDrawable);
            TextBindingAdapter.setText(this.playStateText, playStateString);
        }
        // Gated by the same 0x29 mask as the duration block, so durationString is always freshly
        // computed whenever it is written.
        if ((dirtyFlags & 0x29L) != 0) {
            TextBindingAdapter.setText(this.durationText, durationString);
        }
    }
}
