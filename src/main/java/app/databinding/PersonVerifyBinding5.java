package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.fragment2.PersonVerifyCallbacks;
import fm.qingting.live.page.identity.viewmodel.PersonVerifyViewModel;

/**
 * Abstract binding for an identity check screen with three upload buttons, a submit button and
 * card type and tip texts. It takes a view model and a callbacks object.
 */
public abstract class PersonVerifyBinding5 extends ViewDataBinding {

    public final TextView titleText;

    public final ConstraintLayout contentLayout;

    public final ImageView backIcon;

    public final Button uploadFrontButton;

    public final Button uploadBackButton;

    public final Button uploadFaceButton;

    public final TextView cardTypeText;

    public final Button submitButton;

    public final TextView tipText;

    protected PersonVerifyViewModel mViewModel;

    protected PersonVerifyCallbacks mCallbacks;

    /**
     * Four parameters are Buttons and three are TextViews. Callers must keep this order, because
     * views of one type swapped with each other still compile.
     */
    protected PersonVerifyBinding5(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText, ConstraintLayout contentLayout, ImageView backIcon,
            Button uploadFrontButton, Button uploadBackButton, Button uploadFaceButton,
            TextView cardTypeText, Button submitButton, TextView tipText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.backIcon = backIcon;
        this.uploadFrontButton = uploadFrontButton;
        this.uploadBackButton = uploadBackButton;
        this.uploadFaceButton = uploadFaceButton;
        this.cardTypeText = cardTypeText;
        this.submitButton = submitButton;
        this.tipText = tipText;
    }

    public abstract void setViewModel(PersonVerifyViewModel viewModel);

    public abstract void setCallbacks(PersonVerifyCallbacks callbacks);

    public PersonVerifyViewModel getViewModel() {
        return mViewModel;
    }

    public PersonVerifyCallbacks getCallbacks() {
        return mCallbacks;
    }
}
