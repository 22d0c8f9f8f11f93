/*
 * Abstract binding for a personal verification screen, holding name, ID and phone inputs, two
 * DataBindingRecyclerView lists, several layouts and text views. Four @Bindable slots (a
 * SubmitHandler, two OrgSupplementHost handlers and a PersonVerifyViewModel) are written through
 * abstract setters that a subclass implements and read through the plain getters here. The
 * constructor stores each view once in a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.fragment2.OrgSupplementHost;
import app.fragment2.SubmitHandler;
import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView;
import fm.qingting.live.page.identity.viewmodel.PersonVerifyViewModel;

public abstract class PersonVerifyBinding7 extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final EditText nameInput;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * itemList and docList are both DataBindingRecyclerView, so the layout holds two separate
     * bound lists.
     */
    @NonNull
    public final DataBindingRecyclerView itemList;

    @NonNull
    public final ConstraintLayout cardLayout;

    @NonNull
    public final ConstraintLayout buttonLayout;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final TextView nameLabel;

    @NonNull
    public final TextView idLabel;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final EditText idInput;

    @NonNull
    public final TextView submitText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final DataBindingRecyclerView docList;

    @NonNull
    public final TextView typeText;

    @NonNull
    public final TextView errorText;

    /**
     * phoneInput, codeText and sendText belong to the phone-code row.
     */
    @NonNull
    public final EditText phoneInput;

    @NonNull
    public final TextView codeText;

    @NonNull
    public final TextView sendText;

    @NonNull
    public final TextView cardText;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final TextView confirmText;

    @Bindable
    protected SubmitHandler firstHandler;

    /**
     * secondHandler and thirdHandler share the OrgSupplementHost type but are distinct variables,
     * each with its own setter.
     */
    @Bindable
    protected OrgSupplementHost secondHandler;

    @Bindable
    protected OrgSupplementHost thirdHandler;

    @Bindable
    protected PersonVerifyViewModel viewModel;

    protected PersonVerifyBinding7(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, EditText nameInput, TextView titleText,
            TextView subtitleText, DataBindingRecyclerView itemList, ConstraintLayout cardLayout,
            ConstraintLayout buttonLayout, ConstraintLayout footerLayout, TextView nameLabel,
            TextView idLabel, NestedScrollView scrollView, EditText idInput, TextView submitText,
            TextView hintText, DataBindingRecyclerView docList, TextView statusText,
            TextView errorText, EditText phoneInput, TextView codeText, TextView sendText,
            TextView timerText, TextView tipText, TextView confirmText) {
        // Most views go to the field with the same name, but not all: the submitText field
        // receives the errorText argument and errorText receives submitText, typeText receives
        // statusText, and cardText receives timerText.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.nameInput = nameInput;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.itemList = itemList;
        this.cardLayout = cardLayout;
        this.buttonLayout = buttonLayout;
        this.footerLayout = footerLayout;
        this.nameLabel = nameLabel;
        this.idLabel = idLabel;
        this.scrollView = scrollView;
        this.idInput = idInput;
        this.submitText = errorText;
        this.hintText = hintText;
        this.docList = docList;
        this.typeText = statusText;
        this.errorText = submitText;
        this.phoneInput = phoneInput;
        this.codeText = codeText;
        this.sendText = sendText;
        this.cardText = timerText;
        this.tipText = tipText;
        this.confirmText = confirmText;
    }

    /**
     * The four setters are abstract, so storing the value, notifying and rebinding are left to the
     * subclass.
     */
    public abstract void setFirstHandler(@Nullable SubmitHandler firstHandler);

    public abstract void setSecondHandler(@Nullable OrgSupplementHost secondHandler);

    public abstract void setThirdHandler(@Nullable OrgSupplementHost thirdHandler);

    public abstract void setViewModel(@Nullable PersonVerifyViewModel viewModel);

    /**
     * Each getter returns its protected field directly, which stays null until a subclass setter
     * assigns it.
     */
    public SubmitHandler getFirstHandler() {
        return firstHandler;
    }

    public OrgSupplementHost getSecondHandler() {
        return secondHandler;
    }

    public OrgSupplementHost getThirdHandler() {
        return thirdHandler;
    }

    public PersonVerifyViewModel getViewModel() {
        return viewModel;
    }
}
