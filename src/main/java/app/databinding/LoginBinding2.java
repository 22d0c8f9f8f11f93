/*
 * Binds a login screen to a LoginViewModel. The phone and code fields are bound both ways, a label
 * shows the area code country, and the login button's enabled state follows the view model. Four
 * clickable views are routed to a LoginActions handler. Setters and four LiveData observers set
 * dirty bits and request a rebind; executeBindings() clears the bits and rereads only the LiveData
 * whose mask matched. Edits flow back through two InverseBindingListener fields into the view
 * model. Dirty bits are 0x1 phone, 0x2 area code, 0x4 code, 0x8 login enabled, 0x10 view model and
 * 0x20 handler.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.areacode.AreaCode;
import adapters.TextBindingAdapter;
import app.binding.click.EditTextBindings;
import app.binding.click.ViewClickBindings;
import callback.ClickHandler;
import fm.qingting.live.page.login.LoginActivity;
import fm.qingting.live.page.login.LoginViewModel;

public class LoginBinding2 extends LoginBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Each handler carries the source id that onClick() switches on. Id 1 is the subtitle, 2 the
     * agreement text, 3 the login button and 4 the container layout.
     */
    private final View.OnClickListener clickHandler3;
    private final View.OnClickListener clickHandler1;
    private final View.OnClickListener clickHandler4;
    private final View.OnClickListener clickHandler2;

    private final ConstraintLayout rootLayout;
    private final LinearLayout containerLayout;

    /**
     * Starts with every bit set. The constructor's invalidateAll() call then narrows it to the full-rebind bit
     * 0x40.
     */
    private long dirtyFlags = -1;

    public LoginBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // 17 view slots. Slots 0 to 6 are the tagged views that take binding expressions; slots 7
        // to 16 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private LoginBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] objects) {
        // The 4 is the number of observed slots, matching local ids 0 to 3 in onFieldChange().
        super(bindingComponent, root, 4
                , (android.widget.Button) objects[5]
                , (android.widget.CheckBox) objects[15]
                , (android.widget.TextView) objects[3]
                , (android.widget.ImageView) objects[11]
                , (android.widget.ImageView) objects[8]
                , (android.widget.LinearLayout) objects[14]
                , (android.widget.ImageView) objects[7]
                , (android.widget.ImageView) objects[13]
                , (android.widget.EditText) objects[4]
                , (android.view.View) objects[10]
                , (android.view.View) objects[9]
                , (android.view.View) objects[12]
                , (android.widget.TextView) objects[16]
                , (android.widget.TextView) objects[1]
                , (android.widget.EditText) objects[2]
        );
        this.loginButton.setTag(null);
        this.agreementText.setTag(null);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        this.containerLayout = (LinearLayout) objects[6];
        this.containerLayout.setTag(null);
        this.phoneInput.setTag(null);
        this.subtitleText.setTag(null);
        this.codeInput.setTag(null);
        setRootTag(root);
        // These are created before invalidateAll() marks bit 0x40, the bit under which executeBindings() attaches them.
        this.clickHandler3 = new ClickHandler(this, 3);
        this.clickHandler1 = new ClickHandler(this, 1);
        this.clickHandler4 = new ClickHandler(this, 4);
        this.clickHandler2 = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is in every mask executeBindings() tests (0x5f, 0x51, 0x52, 0x54, 0x58, 0x40). A full rebind
            // therefore refreshes every view and reattaches the listeners.
            this.dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(final fm.qingting.live.page.login.LoginViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x10 falls in every per-field mask (0x51, 0x52, 0x54, 0x58). A new view model
            // therefore rereads all four LiveData and moves the observers onto them.
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }

    @Override
    public void setHandler(final LoginActivity.LoginActions handler) {
        this.handler = handler;
        synchronized (this) {
            // No mask in executeBindings() tests 0x20. The handler is read only when a click arrives, so
            // swapping it needs no view update.
            this.dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId matches the slot the observable was passed with in executeBindings(): 0 phone, 1 area
        // code, 2 verify code, 3 send-code flag. Only fieldId 0 marks a bit; any other id returns
        // false.
        switch (localFieldId) {
            case 0:
                return onPhoneChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1:
                return onCountryChanged((LiveData<AreaCode>) object, fieldId);
            case 2:
                return onCodeChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3:
                return onEnabledChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onPhoneChanged(final androidx.lifecycle.MutableLiveData<java.lang.String> phone, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onCountryChanged(final LiveData<AreaCode> country, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onCodeChanged(final androidx.lifecycle.MutableLiveData<java.lang.String> code, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onEnabledChanged(final LiveData<Boolean> enabled, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String phone = null;
        boolean enabled = false;
        java.lang.String code = null;
        java.lang.String country = null;
        final LoginViewModel viewModel = this.viewModel;
        AreaCode countryGetValue = null;

        // 0x5f is every bit except the handler bit 0x20, so a change to the handler alone skips
        // every LiveData read and view update.
        final boolean dirtyFlagsBit6 = (dirtyFlags & 0x5fL) != 0;
        if (dirtyFlagsBit6) {
            final boolean viewModelNotNull = viewModel != null;
            if ((dirtyFlags & 0x51L) != 0) {
                // Without a view model, each LiveData here is null. That drops the old observer
                // and leaves the local value null for the view update below.
                final LiveData<java.lang.String> phoneNumber = (viewModelNotNull ? viewModel.getUsername() : null);
                updateLiveDataRegistration(0, phoneNumber);
                if (phoneNumber != null) {
                    phone = phoneNumber.getValue();
                }
            }
            if ((dirtyFlags & 0x52L) != 0) {
                final LiveData<AreaCode> areaCode = (viewModelNotNull ? viewModel.getAreaCode() : null);
                updateLiveDataRegistration(1, areaCode);
                if (areaCode != null) {
                    countryGetValue = areaCode.getValue();
                }
                // Only the country text of the area code reaches the view. A null LiveData or a
                // null value leaves country null.
                if (countryGetValue != null) {
                    country = countryGetValue.getCountry();
                }
            }
            if ((dirtyFlags & 0x54L) != 0) {
                final androidx.lifecycle.MutableLiveData<java.lang.String> liveCode = (viewModelNotNull ? viewModel.getPassword() : null);
                updateLiveDataRegistration(2, liveCode);
                if (liveCode != null) {
                    code = liveCode.getValue();
                }
            }
            if ((dirtyFlags & 0x58L) != 0) {
                final LiveData<java.lang.Boolean> allowToSendCode = (viewModelNotNull ? viewModel.getLoginEnabled() : null);
                updateLiveDataRegistration(3, allowToSendCode);
                java.lang.Boolean allowGet = null;
                if (allowToSendCode != null) {
                    allowGet = allowToSendCode.getValue();
                }
                // safeUnbox turns a null Boolean into false. The button stays disabled until the
                // LiveData holds true.
                enabled = ViewDataBinding.safeUnbox(allowGet);
            }
        }
        // Example: if only the enabled flag changed, dirtyFlags is 0x8. 0x58 matches, so the
        // button updates, while 0x51, 0x52 and 0x54 miss and the three text views are left alone.
        if ((dirtyFlags & 0x58L) != 0) {
            this.loginButton.setEnabled(enabled);
        }
        // A new view model does not reattach these listeners. The inverse listeners read
        // this.viewModel at edit time, so they write into whichever view model is current.
        if ((dirtyFlags & 0x40L) != 0) {
            ViewClickBindings.setThrottledClickListener(this.loginButton, this.clickHandler3, null);
            ViewClickBindings.setThrottledClickListener(this.agreementText, this.clickHandler2, null);
            ViewClickBindings.setThrottledClickListener(this.containerLayout, this.clickHandler4, null);
            TextBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, this.phoneChangedListener);
            ViewClickBindings.setThrottledClickListener(this.subtitleText, this.clickHandler1, null);
            EditTextBindings.bindCursorToEnd(this.codeInput, Boolean.TRUE);
            TextBindingAdapter.setTextWatcher(this.codeInput, null, null, null, this.codeChangedListener);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // This also runs after typing. The phone listener stores the text in the LiveData, the
            // active observer sets 0x1, and the next pass sets the text just typed back on the
            // field.
            TextBindingAdapter.setText(this.phoneInput, phone);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            // The subtitle shows the country and is also the view whose click asks for the area
            // code.
            TextBindingAdapter.setText(this.subtitleText, country);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            TextBindingAdapter.setText(this.codeInput, code);
        }
    }

    @Override
    public final void onClick(final int sourceId, final View callbackArg) {
        // Each case copies the handler once and does nothing when no handler is set. An id outside
        // 1 to 4 falls through without effect.
        switch (sourceId) {
            case 4: {
                final LoginActivity.LoginActions handlerOnContainerClick = this.handler;
                final boolean handlerNotNull5 = handlerOnContainerClick != null;
                if (handlerNotNull5) {
                    handlerOnContainerClick.onClickPodcasterEntry();
                }
                break;
            }
            case 3: {
                final LoginActivity.LoginActions handlerOnLoginClick = this.handler;
                final boolean handlerNotNull1 = handlerOnLoginClick != null;
                if (handlerNotNull1) {
                    handlerOnLoginClick.onClickLogin();
                }
                break;
            }
            case 2: {
                final LoginActivity.LoginActions handlerOnAgreementClick = this.handler;
                final boolean handlerNotNull3 = handlerOnAgreementClick != null;
                if (handlerNotNull3) {
                    handlerOnAgreementClick.onClickRegister();
                }
                break;
            }
            case 1: {
                final LoginActivity.LoginActions handlerOnSubtitleClick = this.handler;
                final boolean handlerNotNull2 = handlerOnSubtitleClick != null;
                if (handlerNotNull2) {
                    handlerOnSubtitleClick.onClickAreaCode();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Id 146 selects the view model and id 50 the handler; other ids return false.
        if (146 == variableId) {
            setViewModel((fm.qingting.live.page.login.LoginViewModel) variable);
        } else if (50 == variableId) {
            setHandler((fm.qingting.live.page.login.LoginActivity.LoginActions) variable);
        } else {
            return false;
        }
        return true;
    }

    // Writes the edited phone number back into the view model.
    private final androidx.databinding.InverseBindingListener phoneChangedListener = new androidx.databinding.InverseBindingListener(){

        @Override
        public void onChange() {
            // Runs from the text watcher attached in executeBindings(). The edit is dropped when
            // there is no view model or no username LiveData.
            final String value = TextBindingAdapter.getText(LoginBinding2.this.phoneInput);
            final LoginViewModel viewModel = LoginBinding2.this.viewModel;
            final boolean viewModelNotNull = (viewModel != null);
            if (viewModelNotNull) {
                final androidx.lifecycle.MutableLiveData<String> phoneNumberObj = viewModel.getUsername();
                final boolean phoneNumberObjNotNull = (phoneNumberObj != null);
                if (phoneNumberObjNotNull) {
                    phoneNumberObj.setValue(value);
                }
            }
        }
    };

    // Writes the edited verification code back into the view model.
    private final androidx.databinding.InverseBindingListener codeChangedListener = new androidx.databinding.InverseBindingListener(){

        @Override
        public void onChange() {
            // Follows the same path as the phone listener, but reads codeInput and writes into the
            // password LiveData.
            final String value = TextBindingAdapter.getText(LoginBinding2.this.codeInput);
            final LoginViewModel viewModel = LoginBinding2.this.viewModel;
            final boolean viewModelNotNull = (viewModel != null);
            if (viewModelNotNull) {
                final androidx.lifecycle.MutableLiveData<String> codeObj = viewModel.getPassword();
                final boolean codeObjNotNull = (codeObj != null);
                if (codeObjNotNull) {
                    codeObj.setValue(value);
                }
            }
        }
    };
    static {
        sIncludes = null;
        // Views that have ids but no binding expressions go into slots 7 to 16, which
        // mapBindings() fills from these entries.
        sViewsWithIds = new android.util.SparseIntArray();
        LoginBinding2.sViewsWithIds.put(2131297031, 7);
        LoginBinding2.sViewsWithIds.put(2131296786, 8);
        LoginBinding2.sViewsWithIds.put(2131297237, 9);
        LoginBinding2.sViewsWithIds.put(2131297236, 10);
        LoginBinding2.sViewsWithIds.put(2131296785, 11);
        LoginBinding2.sViewsWithIds.put(2131297300, 12);
        LoginBinding2.sViewsWithIds.put(2131297226, 13);
        LoginBinding2.sViewsWithIds.put(2131296979, 14);
        LoginBinding2.sViewsWithIds.put(2131296485, 15);
        LoginBinding2.sViewsWithIds.put(2131298011, 16);
    }
}
