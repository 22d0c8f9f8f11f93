/*
 * Keeps the log-off form's views and its view model in step in both directions. executeBindings
 * runs after each invalidateAll or observed change. On the first pass it attaches text watchers to
 * the five inputs and one click listener to eleven views. On every pass with an org view model
 * set, it registers each LiveData it reads in a numbered slot and copies its value into a view.
 * Edits flow back through the watchers into the view model's LiveData, and clicks reach item
 * through onClick. A single pending flag replaces per-variable dirty bits, so every pass redraws
 * everything.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import adapter.ImageBindingAdapter;
import adapters.TextBindingAdapter;
import fm.qingting.live.page.identity.IdentityViewModel2;
import fm.qingting.live.page.logoff.viewmodel.LogoffOrgVerifyViewModel;
import fm.qingting.live.page.logoff.viewmodel.LogoffPersonVerifyViewModel;
import logoff.LogoffVerifyActions;

/**
 * Binds the organisation log-off form (layout logoff_org_verify): the root is the scroll view, every
 * other widget is tagged binding_1 .. binding_44 in the order of LogoffVerifyBinding's arguments (no
 * divider). The five inputs write back into the form, the pictures show the uploads; pictures and buttons call item.
 */
public class LogoffVerifyBindingImpl extends LogoffVerifyBinding {

    /**
     * Set on the first executeBindings and never cleared, so the watchers and click listeners are
     * attached only once.
     */
    private boolean listenersSet;
    private boolean pending;

    public LogoffVerifyBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No id map: all 45 views, with the root at 0, are found by binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 45, null, null));
    }

    private LogoffVerifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] b) {
        // Twelve local fields: slots 0 to 4 hold the five inputs, 5 the card type, 6 can-submit
        // and 7 to 11 the five image URLs.
        super(bindingComponent, root, 12,
                (ImageView) b[1], (ImageView) b[2], (TextView) b[3], (TextView) b[4], (TextView) b[5], (EditText) b[6],
                (View) b[7], (ConstraintLayout) b[8], (View) b[9], (EditText) b[10], (View) b[11], (TextView) b[12],
                (ConstraintLayout) b[13], (EditText) b[14], (View) b[15], (TextView) b[16], (EditText) b[17], (View) b[18],
                (TextView) b[19], (TextView) b[20], (TextView) b[21], (ImageView) b[22], (TextView) b[23], (TextView) b[24],
                (ImageView) b[25], (TextView) b[26], (ImageView) b[27], (ImageView) b[28], (ImageView) b[29], (ImageView) b[30],
                (TextView) b[31], (EditText) b[32], (View) b[33], (TextView) b[34], (TextView) b[35], (View) b[36],
                (TextView) b[37], (NestedScrollView) b[0], (TextView) b[38], (TextView) b[39], (TextView) b[40], null,
                (TextView) b[41], (TextView) b[42], (TextView) b[43], (TextView) b[44]);
        setRootTag(root);
        invalidateAll();
    }

    /** The form's inputs, each with the field it writes: org name, credit code, card name, card number, SMS code. */
    private EditText[] inputs() {
        // Builds a new array on every call but always holds the same five views; index i here
        // pairs with index i of fields().
        return new EditText[]{orgNameInput, orgCodeInput, personPhoneInput, nameInput, personCodeInput};
    }

    private MutableLiveData<String>[] fields() {
        // Null until setOrgViewModel has been given a value, so both callers check for null.
        if (orgViewModel == null) return null;
        IdentityViewModel2 form = orgViewModel.getForm();
        @SuppressWarnings("unchecked")
        MutableLiveData<String>[] out = new MutableLiveData[]{form.getPhoneInput(), form.getEmailInput(), form.getNameInput(),
                form.getFirstNameInput(), orgViewModel.getVerifyCode()};
        return out;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pending = true;
        }
        requestRebind();
    }

    @Override
    public synchronized boolean hasPendingBindings() {
        return pending;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Dispatch is by the value's runtime type, not by variableId. A null or unrelated value
        // returns false and changes nothing, so a variable can only be cleared through its setter.
        if (variable instanceof LogoffOrgVerifyViewModel) setOrgViewModel((LogoffOrgVerifyViewModel) variable);
        else if (variable instanceof LogoffPersonVerifyViewModel) setPersonViewModel((LogoffPersonVerifyViewModel) variable);
        else if (variable instanceof LogoffVerifyActions) setItem((LogoffVerifyActions) variable);
        else return false;
        return true;
    }

    @Override
    public void setItem(@Nullable LogoffVerifyActions item) {
        this.item = item;
        invalidateAll();
    }

    @Override
    public void setPersonViewModel(@Nullable LogoffPersonVerifyViewModel personViewModel) {
        this.personViewModel = personViewModel;
    }

    @Override
    public void setOrgViewModel(@Nullable LogoffOrgVerifyViewModel orgViewModel) {
        this.orgViewModel = orgViewModel;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before reading, so a change that arrives mid-bind sets it again and
            // schedules another pass.
            pending = false;
        }
        EditText[] inputs = inputs();
        MutableLiveData<String>[] fields = fields();
        if (!listenersSet) {
            listenersSet = true;
            for (int i = 0; i < inputs.length; i++) {
                final int at = i;
                // Each watcher calls fields() again on every edit, so it writes to the view model
                // that is current at that moment and does nothing while none is set. at holds a
                // copy of the index because the changing loop variable cannot be captured by the
                // lambda.
                TextBindingAdapter.setTextWatcher(inputs[i], null, null, null, () -> {
                    MutableLiveData<String>[] now = fields();
                    if (now != null) now[at].setValue(TextBindingAdapter.getTextString(inputs()[at]));
                });
            }
            // All eleven views share onClick, which picks the action by comparing the clicked
            // view.
            View[] clickable = {orgSubmitText, personCodeAction, orgCodeAction, idFrontImage, idBackImage, identityImage,
                    orgClearImage, personAgreementImage, helpImage, helpText, agreementText};
            for (View v : clickable) v.setOnClickListener(this::onClick);
        }
        // With no org view model the listeners are in place but no view is updated.
        if (fields == null) return;
        for (int i = 0; i < inputs.length; i++) {
            // Registering slot i makes later changes to that LiveData reach onFieldChange and
            // schedule a rebind.
            updateLiveDataRegistration(i, fields[i]);
            TextBindingAdapter.setText(inputs[i], fields[i].getValue());
        }
        IdentityViewModel2 form = orgViewModel.getForm();
        LiveData<String> cardType = form.getCardTypeText();
        updateLiveDataRegistration(5, cardType);
        TextBindingAdapter.setText(orgCodeAction, cardType.getValue());
        updateLiveDataRegistration(6, orgViewModel.getCanSubmit());
        // safeUnbox turns null into false, so the submit text stays disabled until canSubmit holds
        // true.
        orgSubmitText.setEnabled(ViewDataBinding.safeUnbox(orgViewModel.getCanSubmit().getValue()));
        ImageView[] images = {idFrontImage, idBackImage, identityImage, orgClearImage, personAgreementImage};
        LiveData<?>[] urls = {form.getFrontImageUrl(), form.getBackImageUrl(), form.getHandheldImageUrl(), form.getExtraImageUrl(),
                form.getSelfieImageUrl()};
        for (int i = 0; i < images.length; i++) {
            // Example: i = 0 registers the front image URL in slot 7 and i = 4 the selfie URL in
            // slot 11, the last of the twelve slots.
            updateLiveDataRegistration(7 + i, urls[i]);
            ImageBindingAdapter.loadImage(images[i], (String) urls[i].getValue(), null, null, null, null, null, null, null, null, null, false, null);
        }
        // A null value unboxes to false and hides both images.
        boolean idCard = ViewDataBinding.safeUnbox(form.isIdCardLiveData().getValue());
        idBackImage.setVisibility(idCard ? View.VISIBLE : View.GONE);
        identityImage.setVisibility(idCard ? View.VISIBLE : View.GONE);
    }

    private void onClick(View v) {
        LogoffVerifyActions a = item;
        // Clicks before an item is set are ignored.
        if (a == null) return;
        if (v == orgSubmitText) a.submitVerify();
        else if (v == personCodeAction) a.confirmLogoff();
        else if (v == orgCodeAction) a.showCardTypeMenu();
        else if (v == idFrontImage) a.uploadFrontImage();
        else if (v == idBackImage) a.uploadBackImage();
        else if (v == identityImage) a.uploadLicenseImage();
        else if (v == orgClearImage) a.uploadBusinessLicense();
        else if (v == personAgreementImage) a.uploadOtherImage();
        else if (v == helpImage) a.showHelpFirst();
        else if (v == helpText) a.showHelpSecond();
        else if (v == agreementText) a.openTemplateDoc();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // LiveData changes arrive with field id 0; returning true makes ViewDataBinding request a
        // rebind.
        if (fieldId != 0) return false;
        synchronized (this) {
            pending = true;
        }
        return true;
    }
}
