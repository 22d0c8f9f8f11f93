/*
 * Abstract binding for a layout with several text views, two divider views, a code EditText and an
 * included toolbar binding, plus one bound variable of type LogoffPersonVerifyViewModel. The
 * constructor only stores the eleven references and forwards bindingComponent, root and
 * localFieldCount to ViewDataBinding. Binding logic belongs to implementations of the abstract
 * setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import fm.qingting.live.page.logoff.viewmodel.LogoffPersonVerifyViewModel;

public abstract class LogoffVerifyBinding2 extends ViewDataBinding {
    // views
    public final android.widget.TextView mTitleText;
    public final android.view.View mDividerTop;
    public final android.widget.TextView mPhoneText;
    public final android.widget.TextView mCodeHintText;
    public final android.widget.TextView mSubmitText;
    public final android.widget.EditText mCodeInput;
    public final android.widget.TextView mHintText;
    public final android.widget.TextView mErrorText;
    public final android.view.View mDividerBottom;
    public final android.widget.TextView mAgreementText;
    /**
     * The toolbar comes from an included layout, so this field holds that layout's own binding
     * object rather than a view.
     */
    public final DividerTitleBinding mToolbar;
    // variables
    protected LogoffPersonVerifyViewModel mViewModel;

    protected LogoffVerifyBinding2(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView TitleText
        , android.view.View DividerTop
        , android.widget.TextView PhoneText
        , android.widget.TextView CodeHintText
        , android.widget.TextView SubmitText
        , android.widget.EditText CodeInput
        , android.widget.TextView HintText
        , android.widget.TextView ErrorText
        , android.view.View DividerBottom
        , android.widget.TextView AgreementText
        , DividerTitleBinding Toolbar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.mTitleText = TitleText;
        this.mDividerTop = DividerTop;
        this.mPhoneText = PhoneText;
        this.mCodeHintText = CodeHintText;
        this.mSubmitText = SubmitText;
        this.mCodeInput = CodeInput;
        this.mHintText = HintText;
        this.mErrorText = ErrorText;
        this.mDividerBottom = DividerBottom;
        this.mAgreementText = AgreementText;
        this.mToolbar = Toolbar;
    }
    /**
     * Nothing in this class assigns mViewModel; only an implementation of this method can store
     * the value it receives.
     */
    public abstract void setViewModel(LogoffPersonVerifyViewModel ViewModel);
}
