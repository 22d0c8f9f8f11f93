/*
 * Binds a verification-code form to a LogoffPersonVerifyViewModel. The view model's verify-code
 * text fills the code EditText and picks the hint view's colour and background. Its verify-code
 * message fills the code hint, and its enabled flag picks that hint's colour. Typing in the
 * EditText flows back into the verify-code LiveData through an inverse listener. Every change is
 * recorded as a bit in mDirtyFlags by setViewModel, invalidateAll or the per-LiveData handlers,
 * and executeBindings re-reads only the values whose bits are set. An included title binding is
 * invalidated, executed and given the lifecycle owner together with this one.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import adapters.TextBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import resources.ResourceUtils;
import fm.qingting.live.R;
import fm.qingting.live.page.logoff.viewmodel.LogoffPersonVerifyViewModel;

public class LogoffVerifyBinding3 extends LogoffVerifyBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The table has one entry per binding slot (12). Under the root, slot 4 is filled by
        // inflating the title layout as its own binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(
                0,
                new String[]{"view_logoff_verify_title"},
                new int[]{4},
                new int[]{R.layout.view_logoff_verify_title});
        // Views that are referenced but bound by no expression occupy slots 5 to 11 of the
        // bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.email, 5);
        sViewsWithIds.put(R.id.code_block, 6);
        sViewsWithIds.put(R.id.get_code, 7);
        sViewsWithIds.put(R.id.code_register_line, 8);
        sViewsWithIds.put(R.id.code_private_text, 9);
        sViewsWithIds.put(R.id.code_private_status, 10);
        sViewsWithIds.put(R.id.hint_btn, 11);
    }

    private final ConstraintLayout rootLayout;
    // Writes the typed code back into the view model's input text
    private InverseBindingListener verifyCodeCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on each text change of the code EditText once the watcher has been attached. If
            // the view model or its LiveData is null, the typed text is dropped.
            String callbackArg0 = TextBindingAdapter.getTextString(mCodeInput);
            LogoffPersonVerifyViewModel data = mViewModel;
            if (data != null) {
                MutableLiveData<String> dataInputText = data.getVerifyCode();
                if (dataInputText != null) {
                    dataInputText.setValue(callbackArg0);
                }
            }
        }
    };
    /**
     * Bit map: 0x1 title binding, 0x2 verify-code text, 0x4 verify-code message, 0x8 enabled flag,
     * 0x10 view model, 0x20 full invalidation. The initial -1 keeps everything pending until the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public LogoffVerifyBinding3(@NonNull DataBindingComponent bindingComponent,
                                @NonNull View root) {
        // Twelve slots: the root at 0, the three expression-bound views at 1 to 3, the included
        // title at 4 and the id-only views after that.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private LogoffVerifyBinding3(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // 4 is the number of observed fields, local ids 0 to 3, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 4
                , (TextView) bindings[11]
                , (View) bindings[10]
                , (TextView) bindings[9]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
                , (EditText) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[7]
                , (View) bindings[8]
                , (TextView) bindings[6]
                , (DividerTitleBinding) bindings[4]
        );
        // Tags on the expression-bound views are cleared once mapBindings has located them.
        this.mCodeHintText.setTag(null);
        this.mCodeInput.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mHintText.setTag(null);
        setContainedBinding(mToolbar);
        setRootTag(root);
        // invalidate flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x20 is set, but every mask in executeBindings includes 0x20. A full
            // invalidation therefore re-reads all three LiveData values and also reattaches the
            // text watcher and the title.
            mDirtyFlags = 0x20L;
        }
        // The included title keeps its own dirty bits, so it has to be invalidated separately.
        mToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock: pending work in the title also counts as pending here.
        if (mToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 146 is the only id accepted. Any other id returns false, so the caller learns that the
        // variable is not part of this layout.
        if (146 == variableId) {
            setViewModel((LogoffPersonVerifyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LogoffPersonVerifyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x10 is in each LiveData mask, so a new view model re-reads and re-registers all
            // three values. It does not reattach the watcher, which only 0x20 triggers.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock, so a change arriving mid-pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LogoffPersonVerifyViewModel viewModel = mViewModel;
        String inputText;
        int hintTextColor;
        Drawable hintTextBackground;
        String errorText;
        int codeHintTextColor;
        // 0x3e is any bit from 0x2 to 0x20. When only 0x1 (the title) is set, every value keeps
        // its default and only the title binding runs.
        if ((0x3eL & dirtyFlags) != 0L) {
            long inputTextFlags = dirtyFlags & 0x32L;
            if (inputTextFlags != 0L) {
                LiveData<String> viewModelInputText;
                if (viewModel != null) {
                    viewModelInputText = viewModel.getVerifyCode();
                } else {
                    viewModelInputText = null;
                }
                // Registers the observer under local id 1, so a later value change returns through
                // onFieldChange case 1 as bit 0x2. Passing a null LiveData drops the old
                // registration.
                updateLiveDataRegistration(1, viewModelInputText);
                if (viewModelInputText != null) {
                    inputText = viewModelInputText.getValue();
                } else {
                    inputText = null;
                }
                // Null and empty both count as empty. For example, a null view model gives null
                // text, so the hint view gets the first colour and the first drawable of each
                // pair.
                boolean inputTextEmpty = TextUtils.isEmpty(inputText);
                if (inputTextFlags != 0L) {
                    if (inputTextEmpty) {
                        dirtyFlags |= 0x80L | 2048L;
                    } else {
                        dirtyFlags |= 0x40L | 1024L;
                    }
                }
                hintTextColor = inputTextEmpty
                        ? ViewDataBinding.getColorFromResource(mHintText, 2131100213)
                        : ViewDataBinding.getColorFromResource(mHintText, 2131099900);
                hintTextBackground = ResourceUtils.getDrawable(mHintText.getContext(), inputTextEmpty ? 2131231294 : 2131231293);
            } else {
                inputText = null;
                hintTextBackground = null;
                hintTextColor = 0;
            }
            // 0x34 covers the message LiveData, the view model and full invalidation.
            if ((dirtyFlags & 0x34L) != 0L) {
                LiveData<String> viewModelErrorText;
                if (viewModel != null) {
                    viewModelErrorText = viewModel.getVerifyCodeText();
                } else {
                    viewModelErrorText = null;
                }
                updateLiveDataRegistration(2, viewModelErrorText);
                if (viewModelErrorText != null) {
                    errorText = viewModelErrorText.getValue();
                } else {
                    errorText = null;
                }
            } else {
                errorText = null;
            }
            long submitEnabledFlags = dirtyFlags & 0x38L;
            if (submitEnabledFlags != 0L) {
                LiveData<Boolean> viewModelSubmitEnabled;
                if (viewModel != null) {
                    viewModelSubmitEnabled = viewModel.getVerifyCodeEnabled();
                } else {
                    viewModelSubmitEnabled = null;
                }
                updateLiveDataRegistration(3, viewModelSubmitEnabled);
                // safeUnbox maps a null LiveData or a null value to false, so the code hint takes
                // the second colour until the flag is true.
                boolean submitEnabled = ViewDataBinding.safeUnbox(viewModelSubmitEnabled != null ? viewModelSubmitEnabled.getValue() : null);
                if (submitEnabledFlags != 0L) {
                    dirtyFlags |= submitEnabled ? 512L : 256L;
                }
                codeHintTextColor = submitEnabled
                        ? ViewDataBinding.getColorFromResource(mCodeHintText, 2131100213)
                        : ViewDataBinding.getColorFromResource(mCodeHintText, 2131099895);
            } else {
                codeHintTextColor = 0;
            }
        } else {
            inputText = null;
            hintTextBackground = null;
            errorText = null;
            codeHintTextColor = 0;
            hintTextColor = 0;
        }
        // Each setter runs only when its own mask matched, so unchanged views are not touched and
        // the null or 0 defaults above are never applied.
        if ((dirtyFlags & 0x34L) != 0L) {
            TextBindingAdapter.setText(this.mCodeHintText, errorText);
        }
        if ((0x38L & dirtyFlags) != 0L) {
            this.mCodeHintText.setTextColor(codeHintTextColor);
        }
        if ((0x32L & dirtyFlags) != 0L) {
            TextBindingAdapter.setText(this.mCodeInput, inputText);
            ViewBindingAdapter.setBackground(this.mHintText, hintTextBackground);
            this.mHintText.setTextColor(hintTextColor);
        }
        if ((dirtyFlags & 0x20L) != 0L) {
            // Attached only on full invalidation, so the watcher is not re-added on every value
            // change.
            TextBindingAdapter.setTextWatcher(this.mCodeInput, null, null, null, verifyCodeCallback);
            // The title text is a fixed string resource, so it is set only alongside the watcher.
            mToolbar.setTitle(getRoot().getContext().getString(2131755500));
        }
        // Runs the title's pending bindings right after this binding's own, in the same pass.
        ViewDataBinding.executeBindingsOn(mToolbar);
    }

    @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the registrations: 0 title, 1 verify code, 2 message, 3 enabled flag.
        switch (localFieldId) {
            case 0 :
                return onTitleViewModelChanged((DividerTitleBinding) object, fieldId);
            case 1 :
                return onInputTextChanged((MutableLiveData) object, fieldId);
            case 2 :
                return onErrorTextChanged((LiveData) object, fieldId);
            case 3 :
                return onSubmitEnabledChanged((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onTitleViewModelChanged(DividerTitleBinding TitleViewModel, int fieldId) {
        // Field id 0 means the whole observed object changed, which is what a LiveData update
        // reports. Any other id is ignored, and returning true asks the caller for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                // 0x1 is in no mask of executeBindings, so it only marks the binding pending and
                // leads to the title being executed.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onInputTextChanged(MutableLiveData<String> InputText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onErrorTextChanged(LiveData<String> ErrorText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubmitEnabledChanged(LiveData<Boolean> SubmitEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so that LiveData observed by the title binding follows the same
        // lifecycle.
        mToolbar.setLifecycleOwner(lifecycleOwner);
    }
}
