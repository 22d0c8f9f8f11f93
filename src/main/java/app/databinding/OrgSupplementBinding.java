package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.fragment2.IdentityView;
import fm.qingting.live.page.identity.viewmodel.OrgSupplementViewModel;

/**
 * Typed view references for the organisation supplement layout, plus its two bindable variables. A
 * concrete subclass assigns those variables and performs the binding.
 */
public abstract class OrgSupplementBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final EditText nameInput;

    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView submitText;

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final ImageView clearIcon;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView counterText;

    @NonNull
    public final ImageView photoIcon;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final ImageView addIcon;

    @NonNull
    public final ImageView deleteIcon;

    @NonNull
    public final EditText contactInput;

    @NonNull
    public final View lineView;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final View progressView;

    @NonNull
    public final TextView confirmText;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final TextView submitButton;

    @NonNull
    public final TextView skipText;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final TextView tipText;

    /**
     * Holds the last value passed to setHandler and may be null. Code outside the subclass and the
     * package reaches it only through the setter.
     */
    @Bindable
    protected IdentityView handler;

    @Bindable
    protected OrgSupplementViewModel viewModel;

    protected OrgSupplementBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView backIcon, ImageView closeIcon, TextView titleText, TextView subtitleText,
            ConstraintLayout contentLayout, ConstraintLayout footerLayout, EditText nameInput,
            View dividerView, TextView submitText, ImageView arrowIcon, TextView hintText,
            ImageView clearIcon, TextView labelText, TextView counterText, ImageView photoIcon,
            TextView statusText, ImageView addIcon, ImageView deleteIcon, EditText contactInput,
            View lineView, TextView errorText, View progressView, TextView confirmText,
            NestedScrollView scrollView, ConstraintLayout bottomLayout, TextView submitButton,
            TextView skipText, ConstraintLayout headerLayout, TextView tipText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.closeIcon = closeIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.nameInput = nameInput;
        this.dividerView = dividerView;
        this.submitText = submitText;
        this.arrowIcon = arrowIcon;
        this.hintText = hintText;
        this.clearIcon = clearIcon;
        this.labelText = labelText;
        this.counterText = counterText;
        this.photoIcon = photoIcon;
        this.statusText = statusText;
        this.addIcon = addIcon;
        this.deleteIcon = deleteIcon;
        this.contactInput = contactInput;
        this.lineView = lineView;
        this.errorText = errorText;
        this.progressView = progressView;
        this.confirmText = confirmText;
        this.scrollView = scrollView;
        this.bottomLayout = bottomLayout;
        this.submitButton = submitButton;
        this.skipText = skipText;
        this.headerLayout = headerLayout;
        this.tipText = tipText;
    }

    /**
     * Null is accepted. An implementation stores the value, marks it dirty and requests a rebind,
     * as the setters in AudioEffectBindingImpl do.
     */
    public abstract void setHandler(@Nullable IdentityView handler);

    /**
     * Same contract as setHandler, and null is accepted here too.
     */
    public abstract void setViewModel(@Nullable OrgSupplementViewModel viewModel);

    public IdentityView getHandler() {
        return handler;
    }

    public OrgSupplementViewModel getViewModel() {
        return viewModel;
    }
}
