/*
 * Binds an editable profile text field and its helper views to LiveData from EditProfileViewModel:
 * hint, page type, text, input error and minimum height. Each LiveData is registered in its own
 * local field slot, and a change to any of them sets one bit in mDirtyFlags; executeBindings later
 * snapshots and clears the bits and updates only the views tied to dirty bits. Text flows both
 * ways: the inverse listener writes typed text into the view model's text LiveData, which marks
 * the text bit and refreshes the character counter. The clear button forwards taps to the
 * handler's onClear.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.click.EditTextBindings;
import app.binding.click.ViewClickBindings;
import callback.ClickHandler;
import fm.qingting.lib.view.ViewBindingAdapters;
import fm.qingting.live.page.profile.EditProfileActivity;
import fm.qingting.live.page.profile.EditProfileViewModel;
import adapters.TextBindingAdapter;

public class EditProfileBinding3 extends EditProfileBinding2 implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // Writes the text typed into bioEdit back to the view model
    private InverseBindingListener bioEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current EditText content; if the view model or its text LiveData is null,
            // the typed text is not stored anywhere.
            String callbackArg_0 = TextBindingAdapter.getText(bioEdit);
            EditProfileViewModel viewModel = getViewModel();
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<String> viewModelBio = viewModel.getText();
                if (viewModelBio != null) {
                    // Setting the value fires the observer in slot 2, which sets bit 0x4 and
                    // schedules a pass that rewrites bioEdit and the length counter.
                    viewModelBio.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Bits: 0x1 hint, 0x2 page type for length, 0x4 text, 0x8 page type for visibility, 0x10 input
     * error, 0x20 min height, 0x40 view model, 0x80 handler, 0x100 full invalidate.
     */
    private long mDirtyFlags = -1L;
    /**
     * Wraps click id 1 for the clear button; onClick ignores the id because this is the only
     * callback created.
     */
    private final View.OnClickListener mCallback5;

    public EditProfileBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private EditProfileBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local field slots, one per observed LiveData; slots 1 and 3 both observe the page
        // type, each with its own dirty bit so length and visibility views refresh independently.
        super(bindingComponent, root, 6
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            , (EditText) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.rootLayout.setTag(null);
        this.clearButton.setTag(null);
        this.noticeText.setTag(null);
        this.bioEdit.setTag(null);
        this.countText.setTag(null);
        this.maxText.setTag(null);
        setRootTag(root);
        mCallback5 = new ClickHandler(this, 1);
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
                // Only the full bit is set, but every mask tested in executeBindings includes
                // 0x100, so all views are rebound and the text watcher and click listener get
                // installed.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration; an unknown slot
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHint((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelTypeForLength((LiveData<EditProfileActivity.PageType>) object, fieldId);
            case 2 :
                return onChangeViewModelBio((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelTypeForVisibility((LiveData<EditProfileActivity.PageType>) object, fieldId);
            case 4 :
                return onChangeViewModelInputError((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelMinHeight((LiveData<Float>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHint(LiveData<String> ViewModelHint, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; any other id is ignored and schedules
        // no rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelTypeForLength(LiveData<EditProfileActivity.PageType> ViewModelType, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelBio(androidx.lifecycle.MutableLiveData<String> ViewModelBio, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelTypeForVisibility(LiveData<EditProfileActivity.PageType> ViewModelType, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelInputError(LiveData<Boolean> ViewModelInputError, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelMinHeight(LiveData<Float> ViewModelMinHeight, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onClick(int viewId, View callbackArg_0) {
        // The handler is read at click time, so setHandler needs no view update; bit 0x80 is part
        // of no mask in executeBindings. Without a handler the tap does nothing.
        EditProfileActivity.TextClearListener handler = this.handler;
        if (handler != null) {
            handler.onClear();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts variable id 146 for the view model and 50 for the handler; any other id returns
        // false.
        if (146 == variableId) {
            setViewModel((EditProfileViewModel) variable);
        } else {
            if (50 != variableId) {
                return false;
            }
            setHandler((EditProfileActivity.TextClearListener) variable);
        }
        return true;
    }

    @Override
    public void setHandler(EditProfileActivity.TextClearListener Handler) {
        this.handler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setViewModel(EditProfileViewModel ViewModel) {
        // Bit 0x40 is in every LiveData-derived mask, so a new view model re-registers all six
        // slots and recomputes every value on the next pass.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a change arriving during this pass sets
        // fresh bits and schedules another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        EditProfileViewModel viewModel = this.viewModel;
        String viewModelHintValue;
        String maxLengthText;
        String viewModelBioValue;
        String bioLengthText;
        boolean notFanClub;
        Float viewModelMinHeightValue;
        int countTextColor;
        boolean singleLine;
        boolean fanClub;
        int maxTextColor;
        // 0x17f is the union of every data bit, the view-model bit and the full bit; when none is
        // set, all values take defaults and no view that reads them is touched.
        if ((dirtyFlags & 0x17fL) != 0L) {
            if ((dirtyFlags & 0x141L) != 0L) {
                LiveData<String> viewModelHint;
                if (viewModel != null) {
                    viewModelHint = viewModel.getHint();
                } else {
                    viewModelHint = null;
                }
                // Moves the observer in slot 0 to the current hint LiveData; with no view model
                // null is passed, leaving the slot unobserved.
                updateLiveDataRegistration(0, viewModelHint);
                if (viewModelHint != null) {
                    viewModelHintValue = viewModelHint.getValue();
                } else {
                    viewModelHintValue = null;
                }
            } else {
                viewModelHintValue = null;
            }
            if ((dirtyFlags & 0x142L) != 0L) {
                LiveData<EditProfileActivity.PageType> viewModelType;
                if (viewModel != null) {
                    viewModelType = viewModel.getPageType();
                } else {
                    viewModelType = null;
                }
                updateLiveDataRegistration(1, viewModelType);
                EditProfileActivity.PageType viewModelTypeValue;
                if (viewModelType != null) {
                    viewModelTypeValue = viewModelType.getValue();
                } else {
                    viewModelTypeValue = null;
                }
                int maxLength;
                // A null page type gives maxLength 0 and single-line false. Example: a type whose
                // max length is 30 makes maxText show "/30".
                if (viewModelTypeValue != null) {
                    maxLength = viewModelTypeValue.getMaxLength();
                    singleLine = viewModelTypeValue.isSingleLine();
                } else {
                    singleLine = false;
                    maxLength = 0;
                }
                maxLengthText = "/" + String.valueOf(maxLength);
            } else {
                singleLine = false;
                maxLengthText = null;
            }
            if ((dirtyFlags & 0x144L) != 0L) {
                LiveData<String> viewModelBio;
                if (viewModel != null) {
                    viewModelBio = viewModel.getText();
                } else {
                    viewModelBio = null;
                }
                updateLiveDataRegistration(2, viewModelBio);
                if (viewModelBio != null) {
                    viewModelBioValue = viewModelBio.getValue();
                } else {
                    viewModelBioValue = null;
                }
                // The counter is the text length, or 0 for null text; e.g. "hello" gives "5".
                bioLengthText = String.valueOf(viewModelBioValue != null ? viewModelBioValue.length() : 0);
            } else {
                viewModelBioValue = null;
                bioLengthText = null;
            }
            if ((dirtyFlags & 0x148L) != 0L) {
                LiveData<EditProfileActivity.PageType> viewModelType;
                if (viewModel != null) {
                    viewModelType = viewModel.getPageType();
                } else {
                    viewModelType = null;
                }
                updateLiveDataRegistration(3, viewModelType);
                EditProfileActivity.PageType viewModelTypeValue;
                if (viewModelType != null) {
                    viewModelTypeValue = viewModelType.getValue();
                } else {
                    viewModelTypeValue = null;
                }
                // Reference comparison with FAN_CLUB; a null type counts as not fan club, so the
                // counters rather than the clear button receive the true visibility flag.
                EditProfileActivity.PageType fanClubType = EditProfileActivity.PageType.FAN_CLUB;
                notFanClub = viewModelTypeValue != fanClubType;
                fanClub = viewModelTypeValue == fanClubType;
            } else {
                fanClub = false;
                notFanClub = false;
            }
            long inputErrorDirty = dirtyFlags & 0x150L;
            if (inputErrorDirty != 0L) {
                LiveData<Boolean> viewModelInputError;
                if (viewModel != null) {
                    viewModelInputError = viewModel.getInputError();
                } else {
                    viewModelInputError = null;
                }
                updateLiveDataRegistration(4, viewModelInputError);
                // safeUnbox turns a null Boolean into false, so a missing or unset error LiveData
                // counts as no error and both counters use the hint color; a true value switches
                // both to common_red.
                boolean noInputError = !safeUnbox(viewModelInputError != null ? viewModelInputError.getValue() : null);
                if (inputErrorDirty != 0L) {
                    if (noInputError) {
                        dirtyFlags = dirtyFlags | 0x400L | 4096L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x200L | 2048L;
                    }
                }
                maxTextColor = noInputError ? getColorFromResource(maxText, fm.qingting.live.R.color.hint) : getColorFromResource(maxText, fm.qingting.live.R.color.common_red);
                countTextColor = getColorFromResource(countText, noInputError ? fm.qingting.live.R.color.hint : fm.qingting.live.R.color.common_red);
            } else {
                countTextColor = 0;
                maxTextColor = 0;
            }
            if ((dirtyFlags & 0x160L) != 0L) {
                LiveData<Float> viewModelMinHeight;
                if (viewModel != null) {
                    // The min height is taken from the view model's text size LiveData and passed
                    // on as a Float that may be null.
                    viewModelMinHeight = viewModel.getTextSize();
                } else {
                    viewModelMinHeight = null;
                }
                updateLiveDataRegistration(5, viewModelMinHeight);
                if (viewModelMinHeight != null) {
                    viewModelMinHeightValue = viewModelMinHeight.getValue();
                } else {
                    viewModelMinHeightValue = null;
                }
            } else {
                viewModelMinHeightValue = null;
            }
        } else {
            viewModelMinHeightValue = null;
            viewModelHintValue = null;
            singleLine = false;
            countTextColor = 0;
            maxTextColor = 0;
            fanClub = false;
            maxLengthText = null;
            viewModelBioValue = null;
            bioLengthText = null;
            notFanClub = false;
        }
        // Clear button and notice get fanClub while count and max texts get its negation, so
        // exactly one group receives true whenever this block runs.
        if ((dirtyFlags & 0x148L) != 0L) {
            ViewBindingAdapters.bindVisible(this.clearButton, fanClub);
            ViewBindingAdapters.bindVisible(this.noticeText, fanClub);
            ViewBindingAdapters.bindVisible(this.countText, notFanClub);
            ViewBindingAdapters.bindVisible(this.maxText, notFanClub);
        }
        // These bindings depend on no data, so they run only on the full-invalidate pass; the text
        // watcher carries the inverse listener that feeds typed text back to the view model.
        if ((dirtyFlags & 0x100L) != 0L) {
            ViewClickBindings.setThrottledClickListener(this.clearButton, this.mCallback5, null);
            EditTextBindings.bindCursorToEnd(this.bioEdit, Boolean.TRUE);
            TextBindingAdapter.setTextWatcher(this.bioEdit, null, null, null, bioEditandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x141L) != 0L) {
            this.bioEdit.setHint(viewModelHintValue);
        }
        if ((dirtyFlags & 0x160L) != 0L) {
            ViewBindingAdapters.bindMinHeight(this.bioEdit, viewModelMinHeightValue);
        }
        if ((dirtyFlags & 0x142L) != 0L) {
            this.bioEdit.setSingleLine(singleLine);
            TextBindingAdapter.setText(this.maxText, maxLengthText);
        }
        // Text and counter share mask 0x144, so the counter is always refreshed together with the
        // text written to bioEdit.
        if ((dirtyFlags & 0x144L) != 0L) {
            TextBindingAdapter.setText(this.bioEdit, viewModelBioValue);
            TextBindingAdapter.setText(this.countText, bioLengthText);
        }
        if ((dirtyFlags & 0x150L) != 0L) {
            // Colors are resolved above under the same mask 0x150, so the zero defaults are never
            // applied to the views.
            this.countText.setTextColor(countTextColor);
            this.maxText.setTextColor(maxTextColor);
        }
    }
}
