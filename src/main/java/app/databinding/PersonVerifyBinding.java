/*
 * Holds a person verification form: an input field, two dividers, three labels and a content
 * layout. It also keeps a PersonVerifyViewModel and a VerifyActions, which are supplied through
 * the abstract setters and returned as held by the getters.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import fm.qingting.live.page.identity.viewmodel.PersonVerifyViewModel;
import app.fragment2.VerifyActions;

public abstract class PersonVerifyBinding extends ViewDataBinding {

    public final ConstraintLayout contentLayout;
    public final View firstDivider;
    public final EditText inputField;
    public final TextView labelOne;
    public final TextView labelThree;
    public final TextView labelTwo;
    public final View secondDivider;
    protected PersonVerifyViewModel viewModel;
    protected VerifyActions presenter;

    /**
     * Parameters come as inputField, the two dividers, contentLayout, then labels one to three.
     * The dividers share a type, as do the labels, so swapping either pair compiles but mislabels
     * the fields.
     */
    protected PersonVerifyBinding(Object bindingComponent, View root, int localFieldCount, EditText inputField, View firstDivider, View secondDivider, ConstraintLayout contentLayout, TextView labelOne, TextView labelTwo, TextView labelThree) {
        super(bindingComponent, root, localFieldCount);
        this.inputField = inputField;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.contentLayout = contentLayout;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }

    public abstract void setViewModel(PersonVerifyViewModel personVerifyViewModel);

    public abstract void setPresenter(VerifyActions verifyActions);

    /**
     * Returns the field directly; it is null until something assigns it.
     */
    public PersonVerifyViewModel getViewModel() {
        return viewModel;
    }

    public VerifyActions getPresenter() {
        return presenter;
    }
}
