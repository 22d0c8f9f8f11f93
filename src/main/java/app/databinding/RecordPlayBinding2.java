/*
 * Binds a record playback panel. A RecordPlayViewModel supplies progress, duration and
 * playing-state LiveData that set three texts and the pause button's drawable, while a
 * RecordActionListener receives clicks from four buttons. Setters and LiveData callbacks OR bits
 * into mDirtyFlags and schedule a rebind; executeBindings snapshots and clears them and updates
 * only the views whose mask they touch. Click listeners are ClickHandler instances that call back
 * into onClick with a fixed source id, and onClick reads the handler at click time, so changing
 * the handler needs no rebind.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import app.binding.click.ViewClickBindings;
import app.util5.DateUtils;
import callback.ClickHandler;
import fm.qingting.live.page.record.RecordFragment3;
import fm.qingting.live.page.record.RecordPlayViewModel;

import io.rong.imkit.R;

public class RecordPlayBinding2 extends RecordPlayBinding implements ClickHandler.ClickCallback {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views with no binding expressions, placed into slots 8 to 12 of the thirteen-entry
        // bindings array; slot 8 uses the divider id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(fm.qingting.live.R.id.divider, 8);
        sViewsWithIds.put(2131298284, 9);
        sViewsWithIds.put(2131296858, 10);
        sViewsWithIds.put(2131298066, 11);
        sViewsWithIds.put(2131298039, 12);
    }

    /**
     * Bits: 0x1 progress, 0x2 duration and 0x4 playing LiveData; 0x8 view model, 0x10 handler;
     * 0x20 full invalidate. Bits from 0x40 up are set only on the local copy in executeBindings.
     */
    private long mDirtyFlags = -1;
    private final ConstraintLayout mRootLayout;
    /**
     * Created once in the constructor. Source ids are wired as follows: playButton gets 1
     * (onCrop), pauseButton 2 (onStop), prevButton 3 (onRerecord) and nextButton 4 (onConfirm),
     * attached under the 0x20 mask and dispatched in onClick.
     */
    private final View.OnClickListener mClickListener1;
    private final View.OnClickListener mClickListener2;
    private final View.OnClickListener mClickListener3;
    private final View.OnClickListener mClickListener4;

    public RecordPlayBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 13,
                sIncludes, sViewsWithIds));
    }

    private RecordPlayBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 3 is the number of observed LiveData slots, matching the cases in onFieldChange.
        super(bindingComponent, view, 3
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (fm.qingting.live.page.record.WaveIndicatorView) bindings[10]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[11]
                , (fm.qingting.live.page.record.WaveformView) bindings[9]
        );
        this.artistText.setTag(null);
        this.playButton.setTag(null);
        this.pauseButton.setTag(null);
        this.prevButton.setTag(null);
        this.nextButton.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.timeText.setTag(null);
        this.artistText1.setTag(null);
        setRootTag(view);
        // listeners
        mClickListener1 = new ClickHandler(this, 2);
        mClickListener2 = new ClickHandler(this, 3);
        mClickListener3 = new ClickHandler(this, 1);
        mClickListener4 = new ClickHandler(this, 4);
        // invalidate all
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the only path that attaches the click listeners, so a full invalidate is
            // what wires the buttons.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 146 and 50 select the view model and the handler; any other id returns false.
        if (146 == variableId) {
            setViewModel((RecordPlayViewModel) variable);
        } else if (50 == variableId) {
            setHandler((RecordFragment3.RecordActionListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(RecordFragment3.RecordActionListener Handler) {
        // Only marks 0x10; no view reads the handler in executeBindings, because onClick fetches
        // it when a button is pressed.
        this.handler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setViewModel(RecordPlayViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 is in every LiveData mask, so a new view model re-reads and re-registers all
            // three LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 progress, 1 duration, 2
        // playing. Returning true asks the base class for a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeSecondsElapsed((LiveData<Integer>) object, fieldId);
            case 1:
                return onChangeSecondsTotal((LiveData<Integer>) object, fieldId);
            case 2:
                return onChangeIsRecording((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSecondsElapsed(LiveData<Integer> SecondsElapsed, int fieldId) {
        // Only fieldId 0, a change of the LiveData value itself, marks the bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondsTotal(LiveData<Integer> SecondsTotal, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsRecording(LiveData<Boolean> IsRecording, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock lets changes made during the pass set new bits for
        // the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecordPlayViewModel viewModel = this.viewModel;
        String durationText = null;
        Drawable playStateDrawable = null;
        String progressText = null;
        String playStateText = null;

        // 0x2f covers everything except the handler. Example: if only progress changes, the flags
        // are 0x1; 0x29 matches while 0x2a and 0x2c do not, so only artistText gets new text.
        if ((dirtyFlags & 0x2fL) != 0) {
            if ((dirtyFlags & 0x29L) != 0) {
                LiveData<Integer> progressLiveData = null;
                if (viewModel != null) {
                    progressLiveData = viewModel.getProgress();
                }
                updateLiveDataRegistration(0, progressLiveData);
                // safeUnbox turns a null view model, LiveData or value into 0, and that 0 is what
                // DateUtils.formatMillis then formats.
                progressText = DateUtils.formatMillis(ViewDataBinding.safeUnbox(progressLiveData != null ? progressLiveData.getValue() : null));
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                LiveData<Integer> durationLiveData = null;
                if (viewModel != null) {
                    durationLiveData = viewModel.getDurationLive();
                }
                updateLiveDataRegistration(1, durationLiveData);
                durationText = DateUtils.formatMillis(ViewDataBinding.safeUnbox(durationLiveData != null ? durationLiveData.getValue() : null));
            }
            if ((dirtyFlags & 0x2cL) != 0) {
                LiveData<Boolean> playingLiveData = null;
                if (viewModel != null) {
                    playingLiveData = viewModel.getPlaying();
                }
                updateLiveDataRegistration(2, playingLiveData);
                boolean isPlaying = ViewDataBinding.safeUnbox(playingLiveData != null ? playingLiveData.getValue() : null);
                if ((dirtyFlags & 0x2cL) != 0) {
                    // Bits 0x40 to 0x200 record the branch taken and are not read again in this
                    // method.
                    if (isPlaying) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                    }
                }
                // isPlaying picks one of two string resources for artistText1 and one of two
                // drawables, loaded through AppCompatResources, for the pause button.
                playStateText = artistText1.getResources().getString(isPlaying ? 2131755791 : 2131755159);
                Context context = pauseButton.getContext();
                playStateDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, isPlaying ? 2131231847 : 2131231846);
            }
        }
        if ((dirtyFlags & 0x29L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.artistText, progressText);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The listeners are fixed objects, so attaching them again is needed only on a full
            // invalidate, with 250L passed to each call.
            ViewClickBindings.setThrottledClickListener(this.playButton, this.mClickListener3, 250L);
            ViewClickBindings.setThrottledClickListener(this.pauseButton, this.mClickListener1, 250L);
            ViewClickBindings.setThrottledClickListener(this.prevButton, this.mClickListener2, 250L);
            ViewClickBindings.setThrottledClickListener(this.nextButton, this.mClickListener4, 250L);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            // The drawable and the text both follow the playing flag, so they share the 0x2c mask.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.pauseButton, playStateDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.artistText1, playStateText);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, durationText);
        }
    }

    // sourceId is the id each ClickHandler was created with
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Ids outside 1 to 4 fall through the switch with no action.
        switch (sourceId) {
            case 1:
                {
                    // The handler is copied to a local once and called only when it is non-null,
                    // so a click before setHandler, or after it is set to null, does nothing.
                    RecordFragment3.RecordActionListener handler = this.handler;
                    boolean handlerJavaLangObjectNull = false;
                    if (handler != null) {
                        handlerJavaLangObjectNull = true;
                    }
                    if (handlerJavaLangObjectNull) {
                        handler.onCrop();
                    }
                }
                break;
            case 2:
                {
                    RecordFragment3.RecordActionListener handler = this.handler;
                    boolean handlerJavaLangObjectNull = false;
                    if (handler != null) {
                        handlerJavaLangObjectNull = true;
                    }
                    if (handlerJavaLangObjectNull) {
                        handler.onStop();
                    }
                }
                break;
            case 3:
                {
                    RecordFragment3.RecordActionListener handler = this.handler;
                    boolean handlerJavaLangObjectNull = false;
                    if (handler != null) {
                        handlerJavaLangObjectNull = true;
                    }
                    if (handlerJavaLangObjectNull) {
                        handler.onRerecord();
                    }
                }
                break;
            case 4:
                {
                    RecordFragment3.RecordActionListener handler = this.handler;
                    boolean handlerJavaLangObjectNull = false;
                    if (handler != null) {
                        handlerJavaLangObjectNull = true;
                    }
                    if (handlerJavaLangObjectNull) {
                        handler.onConfirm();
                    }
                }
                break;
        }
    }
}
