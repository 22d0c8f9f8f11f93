/*
 * Declares the views of a password change form: three text inputs, two dividers, a background
 * view, a submit button and three labels, plus a nullable view model. ModifyPasswordFormBinding
 * implements it, mapping the inflated layout onto these constructor parameters, keeping the inputs
 * in step with the view model's live data and enabling the submit button only when all three
 * inputs are non-empty.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fm.qingting.live.page.resetpwd.ModifyPasswordViewModel;

public abstract class ModifyPasswordBinding extends ViewDataBinding {

    // views
    @NonNull
    public final View backgroundView;
    @NonNull
    public final EditText nameInput;
    @NonNull
    public final EditText phoneInput;
    @NonNull
    public final EditText codeInput;
    @NonNull
    public final View dividerTop;
    @NonNull
    public final View dividerBottom;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView hintText;
    // variables
    @Nullable
    protected ModifyPasswordViewModel viewModel;

    protected ModifyPasswordBinding(Object bindingComponent, View root, int localFieldCount
        , View backgroundView
        , EditText nameInput
        , EditText phoneInput
        , EditText codeInput
        , View dividerTop
        , View dividerBottom
        , Button submitButton
        , TextView titleText
        , TextView subtitleText
        , TextView hintText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.backgroundView = backgroundView;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.codeInput = codeInput;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.submitButton = submitButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
    }
    public abstract void setViewModel(@Nullable ModifyPasswordViewModel viewModel);

    /**
     * Returns the model stored by a subclass's setViewModel, or null before one is set; the form
     * subclass reads the same field in its input listeners and in executeBindings.
     */
    public ModifyPasswordViewModel getViewModel() {
        return viewModel;
    }
}
