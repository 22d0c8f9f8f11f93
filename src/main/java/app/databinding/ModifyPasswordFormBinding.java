/*
 * Keeps the password form's inputs and the view model's three MutableLiveData strings (phone,
 * code, name) in two-way sync. A change to one of them reaches onFieldChange, which sets one dirty
 * bit; setViewModel and invalidateAll set their own bits, and each change requests a rebind.
 * executeBindings takes and clears the bits under the lock, re-registers the live data it reads,
 * writes changed values into the EditTexts and enables the submit button only when code, name and
 * phone are all non-empty. In the other direction, three inverse listeners copy each edit back
 * into its live data.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import fm.qingting.live.R;
import fm.qingting.live.page.resetpwd.ModifyPasswordViewModel;

/**
 * The casts in onFieldChange rely on slots 0 to 2 only ever being registered with the view model's
 * phone, code and name live data.
 */
@SuppressWarnings("unchecked")
public class ModifyPasswordFormBinding extends ModifyPasswordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views found by id go into slots 5 to 10 of the array mapBindings fills; slots 0 to 4
        // hold the tagged root, the three inputs and the submit button, whose tags the constructor
        // clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subtitleText, 5);
        sViewsWithIds.put(R.id.dividerBottom, 6);
        sViewsWithIds.put(R.id.hintText, 7);
        sViewsWithIds.put(R.id.dividerTop, 8);
        sViewsWithIds.put(R.id.titleText, 9);
        sViewsWithIds.put(R.id.backgroundView, 10);
    }
    // views
    @NonNull
    private final ConstraintLayout containerLayout;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener inputOneListener = new androidx.databinding.InverseBindingListener() {
        // Runs on each edit of the name input; the text is written to viewModel.name only when the
        // model and its live data both exist, otherwise the edit is kept nowhere.
        @Override
        public void onChange() {
            // Inverse of viewModel.name
            //         is viewModel.getName().setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(nameInput);
            // localize variables for thread safety
            // viewModel
            ModifyPasswordViewModel viewModel = ModifyPasswordFormBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.name
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = null;
            // viewModel.name != null
            boolean viewModelNameJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelName = viewModel.getName();

                viewModelNameJavaLangObjectNull = (viewModelName) != (null);
                if (viewModelNameJavaLangObjectNull) {

                    // LiveData.setValue must be called on the main thread, where text watchers
                    // run; if the live data is observed, the change returns through onFieldChange
                    // as the name bit 0x4.
                    viewModelName.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same pattern for the phone input and viewModel.phone.
     */
    private androidx.databinding.InverseBindingListener inputTwoListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phone
            //         is viewModel.getPhone().setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(phoneInput);
            // localize variables for thread safety
            // viewModel
            ModifyPasswordViewModel viewModel = ModifyPasswordFormBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.phone
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = null;
            // viewModel.phone != null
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
     * Same pattern for the code input and viewModel.code.
     */
    private androidx.databinding.InverseBindingListener inputThreeListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.code
            //         is viewModel.getCode().setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(codeInput);
            // localize variables for thread safety
            // viewModel
            ModifyPasswordViewModel viewModel = ModifyPasswordFormBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.code
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCode = null;
            // viewModel.code != null
            boolean viewModelCodeJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelCode = viewModel.getCode();

                viewModelCodeJavaLangObjectNull = (viewModelCode) != (null);
                if (viewModelCodeJavaLangObjectNull) {

                    viewModelCode.setValue(callbackArg_0);
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated root and fills an 11-slot array that the private constructor
     * casts into typed views.
     */
    public ModifyPasswordFormBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ModifyPasswordFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed live data slots (0 phone, 1 code, 2 name); the inputs
        // come from slots 3, 2 and 1 in the superclass's name, phone, code order.
        super(bindingComponent, root, 3
            , (View) bindings[10]
            , (EditText) bindings[3]
            , (EditText) bindings[2]
            , (EditText) bindings[1]
            , (View) bindings[8]
            , (View) bindings[6]
            , (Button) bindings[4]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            );
        this.nameInput.setTag(null);
        this.phoneInput.setTag(null);
        this.codeInput.setTag(null);
        this.containerLayout = (ConstraintLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.submitButton.setTag(null);
        // Links the root view to this binding so the binding can later be found from the view.
        setRootTag(root);
        // Only the invalidate-all bit is set at this point, so the first pass reads all three
        // values, fills every input, attaches the watchers and sets the button state.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough because 0x10 is part of every mask
                // executeBindings tests.
                this.dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * ID 146 is routed to setViewModel, the same ID that setter announces; any other ID returns
     * false. A non-null object of another type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (146 == variableId) {
                    setViewModel((ModifyPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the locked flag update, so an executeBindings that sees bit 0x8
     * under the same lock also sees the new model.
     */
    @Override
    public void setViewModel(@Nullable ModifyPasswordViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }

    /**
     * Returning true asks for a rebind; slot IDs other than 0 to 2 are ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFirstLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSecondLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeThirdLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFirstLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> FirstLiveData, int fieldId) {
        // Only field ID 0 sets the phone bit 0x1; any other field ID leaves the flags alone.
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSecondLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> SecondLiveData, int fieldId) {
        // Same rule for slot 1, setting the code bit 0x2.
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeThirdLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> ThirdLiveData, int fieldId) {
        // Same rule for slot 2, setting the name bit 0x4.
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags inside the lock means changes arriving during this pass set
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ModifyPasswordViewModel viewModel = this.viewModel;
        boolean submitEnabled = false;
        // viewModel.phone
        LiveData<java.lang.String> viewModelPhone = null;
        java.lang.String viewModelPhoneValue = null;
        // viewModel.code
        LiveData<java.lang.String> viewModelCode = null;
        java.lang.String viewModelCodeValue = null;
        boolean codeNotEmpty = false;
        // viewModel.name
        LiveData<java.lang.String> viewModelName = null;
        java.lang.String viewModelNameValue = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 is phone, model or invalidate-all; updateLiveDataRegistration re-points slot 0
            // at the current model's phone, or clears it when there is no model.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    viewModelPhone = viewModel.getPhone();
                }
                updateLiveDataRegistration(0, viewModelPhone);
                if (viewModelPhone != null) {
                    viewModelPhoneValue = viewModelPhone.getValue();
                }
            }
            // Code is read on any change because it gates the rest of the chain; without a model
            // it stays null and counts as empty.
            if (viewModel != null) {
                viewModelCode = viewModel.getCode();
            }
            updateLiveDataRegistration(1, viewModelCode);
            if (viewModelCode != null) {
                viewModelCodeValue = viewModelCode.getValue();
            }
            codeNotEmpty = !TextUtils.isEmpty(viewModelCodeValue);
            // Bits 0x20 and 0x40 live only in the local copy; 0x40 unlocks the name check below,
            // and 0x20 is never tested again.
            if (codeNotEmpty) {
                dirtyFlags |= 0x40L;
            } else {
                dirtyFlags |= 0x20L;
            }
            // 0x1c is name, model or invalidate-all, the only cases where nameInput needs new
            // text.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    viewModelName = viewModel.getName();
                }
                updateLiveDataRegistration(2, viewModelName);
                if (viewModelName != null) {
                    viewModelNameValue = viewModelName.getValue();
                }
            }
        }
        // the name is only checked when the code is not empty
        boolean nameNotEmpty = false;
        // Reads the name again whenever the code is non-empty; if only the phone changed (0x1),
        // the block above skipped the name and this is where it is fetched.
        if ((dirtyFlags & 0x40L) != 0) {
            if (viewModel != null) {
                viewModelName = viewModel.getName();
            }
            updateLiveDataRegistration(2, viewModelName);
            if (viewModelName != null) {
                viewModelNameValue = viewModelName.getValue();
            }
            nameNotEmpty = !TextUtils.isEmpty(viewModelNameValue);
        }
        boolean codeAndNameNotEmpty = false;
        // Same local trick: 0x100 means code and name are both non-empty and unlocks the phone
        // check, 0x80 the opposite.
        if ((dirtyFlags & 0x1fL) != 0) {
            codeAndNameNotEmpty = codeNotEmpty && nameNotEmpty;
            if (codeAndNameNotEmpty) {
                dirtyFlags |= 0x100L;
            } else {
                dirtyFlags |= 0x80L;
            }
        }
        // the phone is only checked when code and name are not empty
        boolean phoneNotEmpty = false;
        // The phone may already be known from the 0x19 branch; reading it here also covers a
        // code-only or name-only change.
        if ((dirtyFlags & 0x100L) != 0) {
            if (viewModel != null) {
                viewModelPhone = viewModel.getPhone();
            }
            updateLiveDataRegistration(0, viewModelPhone);
            if (viewModelPhone != null) {
                viewModelPhoneValue = viewModelPhone.getValue();
            }
            phoneNotEmpty = !TextUtils.isEmpty(viewModelPhoneValue);
        }
        // Example: code "1234", name "A", phone "" gives true, true, false, so the button stays
        // disabled; a phone edit sets bit 0x1 and the next pass enables it.
        if ((dirtyFlags & 0x1fL) != 0 && codeAndNameNotEmpty) {
            submitEnabled = phoneNotEmpty;
        }
        // Each setText is guarded by its own mask, so a phone edit never rewrites the name or code
        // input.
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.nameInput, viewModelNameValue);
        }
        // Watchers are attached whenever invalidate-all is set, first by the constructor.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, inputOneListener);
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, inputTwoListener);
            TextViewBindingAdapter.setTextWatcher(this.codeInput, null, null, null, inputThreeListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.phoneInput, viewModelPhoneValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.codeInput, viewModelCodeValue);
        }
        // Any of the three values or the model can flip the button, so it is updated on every
        // change.
        if ((dirtyFlags & 0x1fL) != 0) {
            this.submitButton.setEnabled(submitEnabled);
        }
    }
    // dirty flags: 0x1 phone, 0x2 code, 0x4 name, 0x8 viewModel, 0x10 invalidateAll
    private  long dirtyFlags = 0xffffffffffffffffL;
}
