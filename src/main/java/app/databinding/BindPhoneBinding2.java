/*
 * Binds a phone-binding form to a BindPhoneViewModel and a BindPhoneClickHandler. The view model
 * exposes five LiveData values (phone, canSubmit, areaCode, verifyCodeText, verifyCode) plus a
 * plain nickname. Each LiveData is observed under its own local field id, and a change sets one
 * bit in mDirtyFlags. Setters and observers only set bits and request a rebind; executeBindings
 * takes the bits under the lock, re-reads only the values whose bits are set, and pushes them to
 * the views. Two inverse listeners carry typed text from the phone and code inputs back into the
 * matching MutableLiveData, closing a two-way loop.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.areacode.AreaCode;
import app.binding.click.ViewClickBindings;
import fm.qingting.live.R;
import fm.qingting.live.page.bindphone.BindPhoneClickHandler;
import fm.qingting.live.page.bindphone.BindPhoneViewModel;
import adapters.TextBindingAdapter;

public class BindPhoneBinding2 extends BindPhoneBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids that carry no binding expressions to fixed slots 10 to 17 of the 18-slot
     * bindings array, so the constructor can pass them to the base class by index.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.image_one, 10);
        sViewsWithIds.put(R.id.image_two, 11);
        sViewsWithIds.put(R.id.image_three, 12);
        sViewsWithIds.put(R.id.image_four, 13);
        sViewsWithIds.put(R.id.image_five, 14);
        sViewsWithIds.put(R.id.image_six, 15);
        sViewsWithIds.put(R.id.label_two, 16);
        sViewsWithIds.put(R.id.label_four, 17);
    }
    // views
    private final ConstraintLayout mRootView;
    private final TextView mboundView1;
    private final TextView mboundView2;
    // listeners
    private LoginClickListener mLoginClickListenerAndroidViewViewOnClickListener;
    private AreaCodeClickListener mAreaCodeClickListenerAndroidViewViewOnClickListener;
    private AgreementClickListener mAgreementClickListenerAndroidViewViewOnClickListener;
    private PrivacyClickListener mPrivacyClickListenerAndroidViewViewOnClickListener;
    private VerifyCodeClickListener mVerifyCodeClickListenerAndroidViewViewOnClickListener;
    private BindClickListener mBindClickListenerAndroidViewViewOnClickListener;
    /**
     * Two-way path for the phone field: each text change is copied into viewModel.phone, which is
     * observed as local field 0. The write therefore comes back as dirty bit 0x1 and a later
     * rebind of phoneInput. Nothing is written while the view model or its phone LiveData is null.
     */
    private InverseBindingListener phoneInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of TextBindingAdapter.setText(phoneInput, value of viewModel.getPhone())
            String callbackArg_0 = TextBindingAdapter.getTextString(phoneInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            BindPhoneViewModel viewModel = BindPhoneBinding2.this.viewModel;
            // viewModel.getPhone()
            MutableLiveData<String> viewModelPhone = null;
            // viewModel.getPhone() != null
            boolean viewModelPhoneJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPhone = viewModel.getPhone();

                viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
                if (viewModelPhoneJavaLangObjectNull) {

                    viewModelPhone.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same two-way path for the code field into viewModel.verifyCode, which comes back as dirty
     * bit 0x10 on the next rebind.
     */
    private InverseBindingListener codeInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of TextBindingAdapter.setText(codeInput, value of viewModel.getVerifyCode())
            String callbackArg_0 = TextBindingAdapter.getTextString(codeInput);
            // viewModel.getVerifyCode()
            MutableLiveData<String> viewModelVerifyCode = null;
            // viewModel
            BindPhoneViewModel viewModel = BindPhoneBinding2.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull1 = false;
            // viewModel.getVerifyCode() != null
            boolean viewModelVerifyCodeJavaLangObjectNull = false;

            viewModelJavaLangObjectNull1 = (viewModel) != (null);
            if (viewModelJavaLangObjectNull1) {

                viewModelVerifyCode = viewModel.getVerifyCode();

                viewModelVerifyCodeJavaLangObjectNull = (viewModelVerifyCode) != (null);
                if (viewModelVerifyCodeJavaLangObjectNull) {

                    viewModelVerifyCode.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * One bit per entry in the flag mapping at the end of the class; the constructor's
     * invalidateAll overwrites -1 with 0x80, so the first pass refreshes everything.
     */
    private long mDirtyFlags = -1L;

    public BindPhoneBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private BindPhoneBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the count of observed local fields and matches ids 0 to 4 in onFieldChange.
        // Indices 1 to 9 are views named in binding expressions, and 10 to 17 come from
        // sViewsWithIds.
        super(bindingComponent, root, 5
            , (View) bindings[12]
            , (View) bindings[14]
            , (View) bindings[15]
            , (View) bindings[13]
            , (EditText) bindings[3]
            , (EditText) bindings[4]
            , (LinearLayout) bindings[16]
            , (AppCompatTextView) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[17]
            , (TextView) bindings[2]
            , (TextView) bindings[10]
            , (TextView) bindings[6]
            , (TextView) bindings[11]
            , (TextView) bindings[5]
            );
        this.phoneInput.setTag(null);
        this.codeInput.setTag(null);
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.mboundView1 = (TextView) bindings[8];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[9];
        this.mboundView2.setTag(null);
        this.submitButton.setTag(null);
        this.labelOne.setTag(null);
        this.labelThree.setTag(null);
        this.labelFive.setTag(null);
        this.labelSeven.setTag(null);
        setRootTag(root);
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
                // 0x80 alone gives a full refresh because every mask tested in executeBindings
                // includes 0x80.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 50 and 145 are the only variables this layout accepts; any other id returns false so
        // the caller can tell nothing was applied.
        if (50 == variableId) {
            setPresenter((BindPhoneClickHandler) variable);
        }
        else if (145 == variableId) {
            setViewModel((BindPhoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(BindPhoneClickHandler Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // 0x20 feeds only mask 0xa0, so a new presenter rebuilds the click listeners and
            // leaves view-model values untouched.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setViewModel(BindPhoneViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in every view-model mask (0xc1 through 0xd0), so a new view model re-reads
            // and re-registers all five LiveData values and the nickname, but leaves the click
            // listeners alone.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration in executeBindings; for
        // example, a new canSubmit value, registered as 1, arrives as case 1 and sets bit 0x2.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhone((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelCanSubmit((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelAreaCode((LiveData<AreaCode>) object, fieldId);
            case 3 :
                return onChangeViewModelVerifyCodeText((LiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelVerifyCode((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPhone(MutableLiveData<String> ViewModelPhone, int fieldId) {
        // A fieldId of 0 means the whole LiveData value changed; any other id is ignored and
        // reported as no change, as in the four handlers below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanSubmit(LiveData<Boolean> ViewModelCanSubmit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAreaCode(LiveData<AreaCode> ViewModelAreaCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVerifyCodeText(LiveData<String> ViewModelVerifyCodeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVerifyCode(MutableLiveData<String> ViewModelVerifyCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Bits are copied and cleared under the lock, so a change that lands during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        boolean viewModelCanSubmitGetValue = false;
        String viewModelAreaCodeGetValueCountry = null;
        MutableLiveData<String> viewModelPhone = null;
        String viewModelNickname = null;
        AreaCode viewModelAreaCodeGetValue = null;
        MutableLiveData<String> viewModelVerifyCode = null;
        LiveData<Boolean> viewModelCanSubmit = null;
        LiveData<AreaCode> viewModelAreaCode = null;
        String viewModelPhoneGetValue = null;
        BindPhoneClickHandler Presenter = this.presenter;
        String viewModelVerifyCodeTextGetValue = null;
        BindPhoneViewModel viewModel = this.viewModel;
        LiveData<String> viewModelVerifyCodeText = null;
        String viewModelVerifyCodeGetValue = null;
        LoginClickListener presenterOnClickToLogin = null;
        AreaCodeClickListener presenterOnClickAreaCode = null;
        AgreementClickListener presenterOnClickAgreement = null;
        PrivacyClickListener presenterOnClickPrivacyAgreement = null;
        VerifyCodeClickListener presenterOnClickVerifyCode = null;
        BindClickListener presenterOnClickBind = null;

        // 0xa0 is presenter (0x20) or full refresh (0x80); when the presenter is null the six
        // locals stay null and are passed as null to setOnClick below.
        if ((dirtyFlags & 0xa0L) != 0 && Presenter != null) {
            // listener objects are created once and then reused with the current presenter
            if (mLoginClickListenerAndroidViewViewOnClickListener == null) {
                mLoginClickListenerAndroidViewViewOnClickListener = new LoginClickListener();
            }
            presenterOnClickToLogin = mLoginClickListenerAndroidViewViewOnClickListener.setValue(Presenter);
            if (mAreaCodeClickListenerAndroidViewViewOnClickListener == null) {
                mAreaCodeClickListenerAndroidViewViewOnClickListener = new AreaCodeClickListener();
            }
            presenterOnClickAreaCode = mAreaCodeClickListenerAndroidViewViewOnClickListener.setValue(Presenter);
            if (mAgreementClickListenerAndroidViewViewOnClickListener == null) {
                mAgreementClickListenerAndroidViewViewOnClickListener = new AgreementClickListener();
            }
            presenterOnClickAgreement = mAgreementClickListenerAndroidViewViewOnClickListener.setValue(Presenter);
            if (mPrivacyClickListenerAndroidViewViewOnClickListener == null) {
                mPrivacyClickListenerAndroidViewViewOnClickListener = new PrivacyClickListener();
            }
            presenterOnClickPrivacyAgreement = mPrivacyClickListenerAndroidViewViewOnClickListener.setValue(Presenter);
            if (mVerifyCodeClickListenerAndroidViewViewOnClickListener == null) {
                mVerifyCodeClickListenerAndroidViewViewOnClickListener = new VerifyCodeClickListener();
            }
            presenterOnClickVerifyCode = mVerifyCodeClickListenerAndroidViewViewOnClickListener.setValue(Presenter);
            if (mBindClickListenerAndroidViewViewOnClickListener == null) {
                mBindClickListenerAndroidViewViewOnClickListener = new BindClickListener();
            }
            presenterOnClickBind = mBindClickListenerAndroidViewViewOnClickListener.setValue(Presenter);
        }

        // 0xdf is every bit except 0x20, so a presenter-only change skips all view-model reads.
        if ((dirtyFlags & 0xdfL) != 0) {

            // Each block tests its own bit together with 0xc0 (view model or full refresh). For
            // example, after the phone LiveData fires the flags are 0x1, so only this block runs,
            // since 0x1 & 0xc2 and the other masks give 0.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phone
                        viewModelPhone = viewModel.getPhone();
                    }
                    // Runs with null as well, so local field 0 always follows whatever phone
                    // LiveData the current view model supplies.
                    updateLiveDataRegistration(0, viewModelPhone);

                    if (viewModelPhone != null) {
                        // read viewModel.phone.getValue()
                        viewModelPhoneGetValue = viewModelPhone.getValue();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.canSubmit
                        viewModelCanSubmit = viewModel.getCanSubmit();
                    }
                    // After re-registering, the value goes through safeUnbox, which maps null to
                    // false, so labelFive stays disabled until canSubmit holds true.
                    updateLiveDataRegistration(1, viewModelCanSubmit);

                    // read viewModel.canSubmit.getValue()
                    viewModelCanSubmitGetValue = ViewDataBinding.safeUnbox(viewModelCanSubmit != null ? viewModelCanSubmit.getValue() : null);
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.areaCode
                        viewModelAreaCode = viewModel.getAreaCode();
                    }
                    updateLiveDataRegistration(2, viewModelAreaCode);

                    if (viewModelAreaCode != null) {
                        // read viewModel.areaCode.getValue()
                        viewModelAreaCodeGetValue = viewModelAreaCode.getValue();
                    }

                    // Country stays null when the area code LiveData or its value is null, and
                    // labelThree then receives null text.
                    if (viewModelAreaCodeGetValue != null) {
                        // read viewModel.areaCode.getValue().country
                        viewModelAreaCodeGetValueCountry = viewModelAreaCodeGetValue.getCountry();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.verifyCodeText
                        viewModelVerifyCodeText = viewModel.getVerifyCodeText();
                    }
                    updateLiveDataRegistration(3, viewModelVerifyCodeText);

                    if (viewModelVerifyCodeText != null) {
                        // read viewModel.verifyCodeText.getValue()
                        viewModelVerifyCodeTextGetValue = viewModelVerifyCodeText.getValue();
                    }
            }
            // nickname is a plain getter, not LiveData, so it has no bit of its own and is
            // refreshed only with a new view model or a full refresh.
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nickname
                        viewModelNickname = viewModel.getNickname();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.verifyCode
                        viewModelVerifyCode = viewModel.getVerifyCode();
                    }
                    updateLiveDataRegistration(4, viewModelVerifyCode);

                    if (viewModelVerifyCode != null) {
                        // read viewModel.verifyCode.getValue()
                        viewModelVerifyCodeGetValue = viewModelVerifyCode.getValue();
                    }
            }
        }
        // The apply phase repeats the read masks, so each view is set only when its source was
        // re-read; views whose bits are clear keep their current content.
        if ((dirtyFlags & 0xc1L) != 0) {
            TextBindingAdapter.setText(this.phoneInput, viewModelPhoneGetValue);
        }
        // Text watchers are attached only on a full refresh, not on each value update, so the
        // inverse listeners stay in place across ordinary rebinds.
        if ((dirtyFlags & 0x80L) != 0) {
            TextBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, phoneInputandroidTextAttrChanged);
            TextBindingAdapter.setTextWatcher(this.codeInput, null, null, null, codeInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            TextBindingAdapter.setText(this.codeInput, viewModelVerifyCodeGetValue);
        }
        // All six clicks are set together because one presenter backs them; labelThree, labelFive
        // and labelSeven also get text or enabled state from the view model below.
        if ((dirtyFlags & 0xa0L) != 0) {
            ViewClickBindings.setOnClick(this.mboundView1, presenterOnClickPrivacyAgreement, null);
            ViewClickBindings.setOnClick(this.mboundView2, presenterOnClickToLogin, null);
            ViewClickBindings.setOnClick(this.labelOne, presenterOnClickAgreement, null);
            ViewClickBindings.setOnClick(this.labelThree, presenterOnClickAreaCode, null);
            ViewClickBindings.setOnClick(this.labelFive, presenterOnClickBind, null);
            ViewClickBindings.setOnClick(this.labelSeven, presenterOnClickVerifyCode, null);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // submitButton shows the plain nickname, so its text changes only with bits 0x40 or
            // 0x80.
            TextBindingAdapter.setText(this.submitButton, viewModelNickname);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            TextBindingAdapter.setText(this.labelThree, viewModelAreaCodeGetValueCountry);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            this.labelFive.setEnabled(viewModelCanSubmitGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            TextBindingAdapter.setText(this.labelSeven, viewModelVerifyCodeTextGetValue);
        }
    }
    // Listener Stub Implementations
    public static class LoginClickListener implements View.OnClickListener{
        private BindPhoneClickHandler value;
        /**
         * Returns null for a null handler, so the caller passes no listener; otherwise it returns
         * this same instance, which lets executeBindings keep one object per click target and only
         * swap the handler.
         */
        public LoginClickListener setValue(BindPhoneClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // value is set only through setValue, which executeBindings calls with a non-null
            // presenter, so a click reaches the presenter bound last.
            this.value.onClickToLogin(arg0);
        }
    }
    /**
     * Same pattern as LoginClickListener, forwarding to onClickAreaCode.
     */
    public static class AreaCodeClickListener implements View.OnClickListener{
        private BindPhoneClickHandler value;
        public AreaCodeClickListener setValue(BindPhoneClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClickAreaCode(arg0);
        }
    }
    /**
     * Same pattern, forwarding to onClickAgreement.
     */
    public static class AgreementClickListener implements View.OnClickListener{
        private BindPhoneClickHandler value;
        public AgreementClickListener setValue(BindPhoneClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClickAgreement(arg0);
        }
    }
    /**
     * Same pattern, forwarding to onClickPrivacyAgreement.
     */
    public static class PrivacyClickListener implements View.OnClickListener{
        private BindPhoneClickHandler value;
        public PrivacyClickListener setValue(BindPhoneClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClickPrivacyAgreement(arg0);
        }
    }
    /**
     * Same pattern, forwarding to onClickVerifyCode.
     */
    public static class VerifyCodeClickListener implements View.OnClickListener{
        private BindPhoneClickHandler value;
        public VerifyCodeClickListener setValue(BindPhoneClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClickVerifyCode(arg0);
        }
    }
    /**
     * Same pattern, forwarding to onClickBind.
     */
    public static class BindClickListener implements View.OnClickListener{
        private BindPhoneClickHandler value;
        public BindClickListener setValue(BindPhoneClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClickBind(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.getPhone()
        flag 1 (0x2L): viewModel.getCanSubmit()
        flag 2 (0x4L): viewModel.getAreaCode()
        flag 3 (0x8L): viewModel.getVerifyCodeText()
        flag 4 (0x10L): viewModel.getVerifyCode()
        flag 5 (0x20L): presenter
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): initial binding
    flag mapping end*/
}
