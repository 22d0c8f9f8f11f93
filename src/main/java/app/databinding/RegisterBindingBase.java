/*
 * Declares the views of a registration form, including phone, code, name and password inputs, an
 * agreement checkbox and text, error and hint views, an avatar, and title and submit texts, plus
 * the view model and click listener the layout binds. Subclasses implement the two setters, which
 * store into the protected fields that the getters return; the constructor only assigns the views
 * it is handed.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import fm.qingting.live.page.register.RegisterClickListener;
import fm.qingting.live.page.register.RegisterViewModel;

public abstract class RegisterBindingBase extends ViewDataBinding {

    /**
     * Null until a subclass setter stores a value; getViewModel and getHandler return whatever is
     * stored, including null.
     */
    protected RegisterViewModel viewModel;
    protected RegisterClickListener handler;
    public final ImageView avatarImage;
    public final View countBox;
    public final View divider;
    public final View clearBox;
    public final View nameBox;
    public final View phoneBox;
    public final EditText codeInput;
    public final EditText nameInput;
    public final EditText passwordInput;
    public final EditText phoneInput;
    public final LinearLayout formLayout;
    public final TextView agreeText;
    public final CheckBox agreeCheck;
    public final TextView errorText;
    public final ImageView hintIcon;
    public final TextView submitText;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * Each argument is assigned to the field of the same name, so swapping two arguments of the
     * same type still compiles but binds the wrong view.
     */
    protected RegisterBindingBase(Object bindingComponent, View root, int localFieldCount
        , ImageView avatarImage
        , View countBox
        , View divider
        , View clearBox
        , View nameBox
        , View phoneBox
        , EditText codeInput
        , EditText nameInput
        , EditText passwordInput
        , EditText phoneInput
        , LinearLayout formLayout
        , TextView agreeText
        , CheckBox agreeCheck
        , TextView errorText
        , ImageView hintIcon
        , TextView submitText
        , TextView titleText
        , TextView subtitleText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.countBox = countBox;
        this.divider = divider;
        this.clearBox = clearBox;
        this.nameBox = nameBox;
        this.phoneBox = phoneBox;
        this.codeInput = codeInput;
        this.nameInput = nameInput;
        this.passwordInput = passwordInput;
        this.phoneInput = phoneInput;
        this.formLayout = formLayout;
        this.agreeText = agreeText;
        this.agreeCheck = agreeCheck;
        this.errorText = errorText;
        this.hintIcon = hintIcon;
        this.submitText = submitText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setHandler(RegisterClickListener Handler);

    public abstract void setViewModel(RegisterViewModel ViewModel);

    public RegisterViewModel getViewModel() {
        return viewModel;
    }

    public RegisterClickListener getHandler() {
        return handler;
    }
}
