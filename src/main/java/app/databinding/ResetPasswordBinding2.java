/*
 * Binds a form of phone, password and verify-code inputs to a click handler and a view model
 * exposing seven LiveData values. Setters and LiveData callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings then reads and clears the bits, re-registers and reads each
 * affected LiveData, and pushes the values into the views. Three inverse listeners, attached on
 * the full rebind, carry text typed into the inputs back into the view model's LiveData. A change
 * to that data can then mark the matching bit again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import adapters.TextBindingAdapter;
import app.areacode.AreaCode;
import app.binding.click.ViewClickBindings;
import fm.qingting.live.R;
import fm.qingting.live.page.resetpwd.ResetPasswordClickHandler;
import fm.qingting.live.page.resetpwd.ResetPasswordViewModel;
import adapter.VisibilityBindingAdapter;

public class ResetPasswordBinding2 extends ResetPasswordBinding{

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Ties view ids to slots 8 to 14 of the 15-slot array from mapBindings; the private
     * constructor reads those slots by the same numbers, so adding a view means updating both.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewBottom, 8);
        sViewsWithIds.put(R.id.layoutName, 9);
        sViewsWithIds.put(R.id.divider3, 10);
        sViewsWithIds.put(R.id.divider1, 11);
        sViewsWithIds.put(R.id.divider2, 12);
        sViewsWithIds.put(R.id.divider, 13);
        sViewsWithIds.put(R.id.delete, 14);
    }

    // listeners
    private OnClickFinishListener mFinishListener;
    private OnClickShowPasswordListener mShowPasswordListener;
    private OnClickAreaCodeListener mAreaCodeListener;
    private OnClickVerifyCodeListener mVerifyCodeListener;

    // one bit per observed LiveData (0x1-0x40) and variable (0x80, 0x100); 0x200 forces a full rebind
    private long mDirtyFlags = -1L;

    public ResetPasswordBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ResetPasswordBinding2(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The 7 tells the base class how many LiveData slots to track, matching local field ids 0
        // to 6 used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 7
                , (android.widget.ImageView) bindings[6]
                , (android.view.View) bindings[13]
                , (android.view.View) bindings[11]
                , (android.view.View) bindings[12]
                , (android.view.View) bindings[10]
                , (android.widget.EditText) bindings[5]
                , (android.widget.EditText) bindings[2]
                , (android.widget.EditText) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[8]

        );

        this.avatarImage.setTag(null);
        this.areaCodeButton.setTag(null);
        this.passwordInput.setTag(null);
        this.phoneInput.setTag(null);
        this.submitButton.setTag(null);
        this.verifyCodeButton.setTag(null);
        this.verifyCodeInput.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask tested in executeBindings includes 0x200, so this single bit makes the
            // first pass set up all listeners, watchers and texts.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;

        // Ids 50 and 145 match the ids that setPresenter and setViewModel announce; an unknown id
        // is reported as not set.
        if (50 == variableId) {
            setPresenter((ResetPasswordClickHandler) variable);
        }
        else if (145 == variableId) {
            setViewModel((ResetPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable ResetPasswordClickHandler presenter) {
        this.presenter = presenter;

        synchronized (this) {
            // 0x80 is only in the 0x280 checks, so replacing the presenter rebuilds the four click
            // listeners and leaves every text untouched.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ResetPasswordViewModel viewModel) {
        this.viewModel = viewModel;

        synchronized (this) {
            // 0x100 is in every LiveData mask but not in 0x280, so a new view model re-reads and
            // re-registers all seven LiveData values but not the click listeners.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot given to updateLiveDataRegistration in executeBindings,
        // so case n must handle the LiveData registered at slot n, from submitEnabled at 0 to
        // verifyCode at 6.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSubmitEnabled((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelPasswordVisible((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelPhone((MutableLiveData<String>) object, fieldId);
            case 3:
                return onChangeViewModelPassword((MutableLiveData<String>) object, fieldId);
            case 4:
                return onChangeViewModelErrorMessage((LiveData<String>) object, fieldId);
            case 5:
                return onChangeViewModelCountry((MutableLiveData<AreaCode>) object, fieldId);
            case 6:
                return onChangeViewModelVerifyCode((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below sets one bit (submitEnabled 0x1, passwordVisible 0x2, phone 0x4, password
     * 0x8, errorMessage 0x10, country 0x20, verifyCode 0x40). It does so only when fieldId is 0,
     * returning true; any other fieldId returns false and marks nothing.
     */
    private boolean onChangeViewModelCountry(MutableLiveData<AreaCode> ViewModelCountry, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPasswordVisible(MutableLiveData<Boolean> ViewModelPasswordVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x02L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVerifyCode(MutableLiveData<String> ViewModelVerifyCode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(MutableLiveData<String> ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x08L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhone(MutableLiveData<String> ViewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x04L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubmitEnabled(LiveData<Boolean> ViewModelSubmitEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x01L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorMessage(LiveData<String> ViewModelErrorMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlag = 0;
        synchronized (this) {
            dirtyFlag = mDirtyFlags;
            // Snapshotting and zeroing the flags under the lock keeps a change that arrives during
            // this pass from being cleared without its update.
            mDirtyFlags = 0L;
        }
        // These defaults stand when the view model or a LiveData is null: false for the flags and
        // null for the texts, so the inputs are emptied and submit is disabled.
        boolean viewModelPasswordEmpty = false;
        String viewModelPassword = null;
        boolean viewModelPasswordVisible = false;
        boolean viewModelSubmitEnabled = false;
        String viewModelVerifyCode = null;
        String viewModelPhone = null;
        String areaCodeCountry = null;
        String viewModelErrorMessage = null;
        OnClickFinishListener finishListener = null;
        OnClickShowPasswordListener showPasswordListener = null;
        OnClickAreaCodeListener areaCodeListener = null;
        OnClickVerifyCodeListener verifyCodeListener = null;

        final ResetPasswordClickHandler presenter = this.presenter;
        final ResetPasswordViewModel viewModel = this.viewModel;

        // 0x280 is the presenter or full-rebind bit; with a null presenter all four listener
        // locals stay null, and the buttons get null click listeners below.
        if ((dirtyFlag & 0x280L) != 0) {
            if (presenter != null) {
                if (mFinishListener == null)
                    mFinishListener = new OnClickFinishListener();
                // Each stub is built once and then only retargeted, so later rebinds reuse the
                // same listener objects.
                finishListener = mFinishListener.setPresenter(presenter);

                if (mShowPasswordListener == null)
                    mShowPasswordListener = new OnClickShowPasswordListener();
                showPasswordListener = mShowPasswordListener.setPresenter(presenter);

                if (mAreaCodeListener == null)
                    mAreaCodeListener = new OnClickAreaCodeListener();
                areaCodeListener = mAreaCodeListener.setPresenter(presenter);

                if (mVerifyCodeListener == null)
                    mVerifyCodeListener = new OnClickVerifyCodeListener();
                verifyCodeListener = mVerifyCodeListener.setPresenter(presenter);

            }
        }

        if ((dirtyFlag & 0x310L) != 0) {
            // A null view model yields a null LiveData here, which still goes to
            // updateLiveDataRegistration. Slot 4 then no longer points at the previous view
            // model's data, and later changes to the new one arrive in onFieldChange with id 4.
            final LiveData<String> viewModelErrorMessageV = viewModel != null ? viewModel.getErrorMessage() : null;
            updateLiveDataRegistration(4, viewModelErrorMessageV);

            if (viewModelErrorMessageV != null) {
                viewModelErrorMessage = viewModelErrorMessageV.getValue();
            }
        }
        if ((dirtyFlag & 0x320L) != 0) {
            final LiveData<AreaCode> viewModelCountry = viewModel != null ? viewModel.getCountry() : null;
            updateLiveDataRegistration(5, viewModelCountry);

            if (viewModelCountry != null) {
                // areaCodeCountry stays null if the view model, the LiveData or its AreaCode value
                // is null.
                final AreaCode viewModelCountry1 = viewModelCountry.getValue();

                if (viewModelCountry1 != null) {
                    areaCodeCountry = viewModelCountry1.getCountry();
                }
            }
        }
        if ((dirtyFlag & 0x301L) != 0) {
            final LiveData<Boolean> viewModelSubmitEnabledV = viewModel != null ? viewModel.getSubmitEnabled() : null;
            updateLiveDataRegistration(0, viewModelSubmitEnabledV);

            if (viewModelSubmitEnabledV != null) {
                // safeUnbox turns a null Boolean into false, so a LiveData with no value yet
                // leaves submit disabled.
                viewModelSubmitEnabled = safeUnbox(viewModelSubmitEnabledV.getValue());
            }
        }
        if ((dirtyFlag & 0x302L) != 0) {
            final LiveData<Boolean> viewModelPasswordVisibleV = viewModel != null ? viewModel.getPasswordVisible() : null;
            updateLiveDataRegistration(1, viewModelPasswordVisibleV);

            if (viewModelPasswordVisibleV != null) {
                viewModelPasswordVisible = safeUnbox(viewModelPasswordVisibleV.getValue());
            }
        }
        if ((dirtyFlag & 0x340L) != 0) {
            final LiveData<String> viewModelVerifyCodeV = viewModel != null ? viewModel.getVerifyCode() : null;
            updateLiveDataRegistration(6, viewModelVerifyCodeV);

            if (viewModelVerifyCodeV != null) {
                viewModelVerifyCode = viewModelVerifyCodeV.getValue();
            }
        }
        if ((dirtyFlag & 0x304L) != 0) {
            final LiveData<String> viewModelPhoneV = viewModel != null ? viewModel.getPhone() : null;
            updateLiveDataRegistration(2, viewModelPhoneV);

            if (viewModelPhoneV != null) {
                viewModelPhone = viewModelPhoneV.getValue();
            }
        }
        if ((dirtyFlag & 0x308L) != 0) {
            final LiveData<String> viewModelPasswordV = viewModel != null ? viewModel.getPassword() : null;
            updateLiveDataRegistration(3, viewModelPasswordV);

            if (viewModelPasswordV != null) {
                viewModelPassword = viewModelPasswordV.getValue();
            }
            // isEmpty is also true for null, so a missing password hides avatarImage as well.
            viewModelPasswordEmpty = android.text.TextUtils.isEmpty(viewModelPassword);
        }

        // For example, when the password LiveData changes, onFieldChange(3) sets 0x8. That bit
        // matches only the 0x308 checks, so just avatarImage's visibility and passwordInput's text
        // are redone.
        if ((dirtyFlag & 0x308L) != 0) {
            VisibilityBindingAdapter.setHidden(this.avatarImage, viewModelPasswordEmpty);
            TextBindingAdapter.setText(this.passwordInput, viewModelPassword);
        }
        if ((dirtyFlag & 0x302L) != 0) {
            // avatarImage acts as the visibility toggle: its selected state follows
            // passwordVisible, and its click goes to onClickShowPassword.
            this.avatarImage.setSelected(viewModelPasswordVisible);
        }

        if ((dirtyFlag & 0x280L) != 0) {
            ViewClickBindings.setOnClick(this.avatarImage, showPasswordListener, null);
            ViewClickBindings.setOnClick(this.areaCodeButton, areaCodeListener, null);
            ViewClickBindings.setOnClick(this.submitButton, finishListener, null);
            ViewClickBindings.setOnClick(this.verifyCodeButton, verifyCodeListener, null);
        }
        // Watchers are attached only on a full rebind. The inverse listeners read the current
        // viewModel field each time they fire, so a new view model needs no new watchers.
        if ((dirtyFlag & 0x200L) != 0) {

            TextBindingAdapter.setTextWatcher(this.passwordInput, null
                    , null
                    , null
                    , mAccountInverseListener);

            TextBindingAdapter.setTextWatcher(this.phoneInput, null
                    , null
                    , null
                    , mPasswordInverseListener);

            TextBindingAdapter.setTextWatcher(this.verifyCodeInput, null
                    , null
                    , null
                    , mConfirmInverseListener);

        }
        if ((dirtyFlag & 0x304L) != 0) {
            // Phone, verify code and area code texts each redraw only when their own bit, the view
            // model bit or the full-rebind bit is set.
            TextBindingAdapter.setText(this.phoneInput, viewModelPhone);
        }
        if ((dirtyFlag & 0x340L) != 0) {
            TextBindingAdapter.setText(this.verifyCodeInput, viewModelVerifyCode);
        }
        if ((dirtyFlag & 0x320L) != 0) {
            TextBindingAdapter.setText(this.areaCodeButton, areaCodeCountry);
        }
        if ((dirtyFlag & 0x301L) != 0) {
            this.submitButton.setEnabled(viewModelSubmitEnabled);
        }
        if ((dirtyFlag & 0x310L) != 0) {
            // verifyCodeButton shows the error message LiveData's value, or null when there is
            // none.
            TextBindingAdapter.setText(this.verifyCodeButton, viewModelErrorMessage);
        }
    }

    /**
     * Forwards clicks on submitButton to onClickFinish; like the other three stubs, it is reused
     * across rebinds and only its presenter changes.
     */
    public static class OnClickFinishListener implements View.OnClickListener {
        private ResetPasswordClickHandler mPresenter;

        public OnClickFinishListener setPresenter(ResetPasswordClickHandler value) {
            this.mPresenter = value;
            // Returns null for a null presenter, so the button gets no listener instead of one
            // holding an empty presenter field.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View v) {
            mPresenter.onClickFinish(v);
        }
    }

    public static class OnClickShowPasswordListener implements View.OnClickListener {
        private ResetPasswordClickHandler mPresenter;

        public OnClickShowPasswordListener setPresenter(ResetPasswordClickHandler value) {
            this.mPresenter = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View v) {
            mPresenter.onClickShowPassword(v);
        }
    }

    public static class OnClickAreaCodeListener implements View.OnClickListener {
        private ResetPasswordClickHandler mPresenter;

        public OnClickAreaCodeListener setPresenter(ResetPasswordClickHandler value) {
            this.mPresenter = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View v) {
            mPresenter.onClickAreaCode(v);
        }
    }

    public static class OnClickVerifyCodeListener implements View.OnClickListener {
        private ResetPasswordClickHandler mPresenter;

        public OnClickVerifyCodeListener setPresenter(ResetPasswordClickHandler value) {
            this.mPresenter = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View v) {
            mPresenter.onClickVerifyCode(v);
        }
    }


    /**
     * Fires on passwordInput edits and sets the password LiveData. When that LiveData is observed
     * through slot 3, the change comes back as bit 0x8 and passwordInput and avatarImage are
     * rebound.
     */
    private InverseBindingListener mAccountInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.password
            String viewModelPassword = TextBindingAdapter.getTextString(passwordInput);
            // Reading the field when the listener fires means a view model set after the watcher
            // was attached is still the one written to; edits are dropped while it is null.
            final ResetPasswordViewModel viewModel = ResetPasswordBinding2.this.viewModel;

            if (viewModel != null) {
                final MutableLiveData<String> viewModelPassword1 = viewModel.getPassword();

                if (viewModelPassword1 != null) {
                    viewModelPassword1.setValue(viewModelPassword);
                }
            }
        }
    };

    /**
     * Fires on phoneInput edits and sets the phone LiveData, the one registered at slot 2, whose
     * change marks 0x4.
     */
    private InverseBindingListener mPasswordInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.phone
            String phone = TextBindingAdapter.getTextString(phoneInput);
            final ResetPasswordViewModel viewModel = ResetPasswordBinding2.this.viewModel;

            if (viewModel != null) {
                final MutableLiveData<String> viewModelPhone = viewModel.getPhone();

                if (viewModelPhone != null) {
                    viewModelPhone.setValue(phone);
                }
            }
        }
    };
    /**
     * Fires on verifyCodeInput edits; the verify-code LiveData it updates is the one registered at
     * slot 6, marking 0x40.
     */
    private InverseBindingListener mConfirmInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.verifyCode
            String viewModelVerifyCode = TextBindingAdapter.getTextString(verifyCodeInput);
            final ResetPasswordViewModel viewModel = ResetPasswordBinding2.this.viewModel;

            if (viewModel != null) {
                final MutableLiveData<String> viewModelVerifyCode1 = viewModel.getVerifyCode();

                if (viewModelVerifyCode1 != null) {
                    viewModelVerifyCode1.setValue(viewModelVerifyCode);
                }
            }
        }
    };

}
