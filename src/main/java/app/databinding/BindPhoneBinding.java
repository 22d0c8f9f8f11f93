/*
 * Holds the views of a phone-binding form: phone and code EditTexts, a submit button, four button
 * views, seven labels and the form layout. It also keeps a BindPhoneViewModel and a
 * BindPhoneClickHandler, which are supplied through the abstract setters and read back through the
 * getters.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import fm.qingting.live.page.bindphone.BindPhoneClickHandler;
import fm.qingting.live.page.bindphone.BindPhoneViewModel;

public abstract class BindPhoneBinding extends ViewDataBinding {

    public final View fourthButton;
    public final View firstButton;
    public final View secondButton;
    public final View thirdButton;

    public final EditText codeInput;
    public final EditText phoneInput;

    public final TextView labelFive;
    public final TextView labelFour;
    public final TextView labelOne;
    public final TextView labelSeven;
    public final TextView labelSix;
    public final TextView labelThree;
    public final TextView labelTwo;

    public final AppCompatTextView submitButton;
    public final LinearLayout formLayout;

    protected BindPhoneViewModel viewModel;
    protected BindPhoneClickHandler presenter;

    /**
     * Parameters come as the four buttons, phoneInput, codeInput, formLayout, submitButton, then
     * labels one to seven. This differs from the field order. phoneInput and codeInput share a
     * type, as do the labels, so swapping them compiles but mislabels the fields.
     */
    protected BindPhoneBinding(Object bindingComponent, View root, int localFieldCount, View firstButton, View secondButton, View thirdButton, View fourthButton, EditText phoneInput, EditText codeInput, LinearLayout formLayout, AppCompatTextView submitButton, TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour, TextView labelFive, TextView labelSix, TextView labelSeven) {
        super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.phoneInput = phoneInput;
        this.codeInput = codeInput;
        this.formLayout = formLayout;
        this.submitButton = submitButton;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
    }

    public abstract void setViewModel(BindPhoneViewModel bindPhoneViewModel);

    public abstract void setPresenter(BindPhoneClickHandler bindPhoneClickHandler);

    /**
     * Returns the protected field directly; it is null until something assigns it.
     */
    public BindPhoneViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Like getViewModel, this returns the field as held, null until it is assigned.
     */
    public BindPhoneClickHandler getPresenter() {
        return presenter;
    }
}
