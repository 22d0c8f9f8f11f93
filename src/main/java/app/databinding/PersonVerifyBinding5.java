/*
 * Abstract data-binding base for an identity verification page. A generated subclass supplies nine
 * views, and two abstract setters take a PersonVerifyViewModel and a callbacks object. Getters
 * return the stored variables unchanged. The constructor stores most views under field names that
 * differ from its parameter names, so the field a caller reads is set by the parameter in the same
 * position, whatever either is called.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.fragment2.PersonVerifyCallbacks;
import fm.qingting.live.page.identity.viewmodel.PersonVerifyViewModel;

public abstract class PersonVerifyBinding5 extends ViewDataBinding {

    public final TextView titleView;

    public final ConstraintLayout rootLayout;

    public final ImageView cardIcon;

    public final Button leftButton;

    public final Button rightButton;

    public final Button secondaryButton;

    public final TextView cardTypeText;

    public final Button nextButton;

    public final TextView cardTypeHint;

    /**
     * View model and callbacks start null and stay so until assigned.
     */
    protected PersonVerifyViewModel mViewModel;

    protected PersonVerifyCallbacks mCallbacks;

    /**
     * Mapping: titleText to titleView, contentLayout to rootLayout, backIcon to cardIcon, the
     * front, back and face upload buttons to leftButton, rightButton and secondaryButton,
     * submitButton to nextButton, and tipText to cardTypeHint.
     */
    protected PersonVerifyBinding5(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText, ConstraintLayout contentLayout, ImageView backIcon,
            Button uploadFrontButton, Button uploadBackButton, Button uploadFaceButton,
            TextView cardTypeText, Button submitButton, TextView tipText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleText;
        this.rootLayout = contentLayout;
        this.cardIcon = backIcon;
        this.leftButton = uploadFrontButton;
        this.rightButton = uploadBackButton;
        this.secondaryButton = uploadFaceButton;
        this.cardTypeText = cardTypeText;
        this.nextButton = submitButton;
        this.cardTypeHint = tipText;
    }

    public abstract void setViewModel(PersonVerifyViewModel viewModel);

    public abstract void setCallbacks(PersonVerifyCallbacks callbacks);

    /**
     * Returns the stored view model unchanged, null until assigned.
     */
    public PersonVerifyViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Returns the stored callbacks object unchanged.
     */
    public PersonVerifyCallbacks getCallbacks() {
        return mCallbacks;
    }
}
