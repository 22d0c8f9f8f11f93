/*
 * Abstract binding for the organization supplement screen, holding about thirty views covering
 * certificate name and image, front and back ID-card images, a mobile input, status and error
 * texts, feedback and footer areas, a loading layout and a scroll view. Two @Bindable slots, an
 * IdentityView handler and an OrgSupplementViewModel, are read through the getters here and
 * written through abstract setters that a subclass must implement. Each view is stored once in a
 * final field by the constructor, whose parameters are assigned in the same order as the fields
 * are declared.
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
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.fragment2.IdentityView;
import fm.qingting.live.page.identity.viewmodel.OrgSupplementViewModel;

public abstract class OrgSupplementBinding extends ViewDataBinding {
    /**
     * Upload icon and image view for the certificate image; idCardImgUploadIcon and idCardImgView
     * below are the matching pair for the ID card.
     */
    @NonNull
    public final ImageView certImgUploadIcon;

    @NonNull
    public final ImageView certImgView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView confirmText;

    @NonNull
    public final ConstraintLayout loadingLayout;

    @NonNull
    public final ConstraintLayout footerLayout;

    /**
     * certNameInput, certNameDivider and certNameLabel make up the certificate-name row.
     */
    @NonNull
    public final EditText certNameInput;

    @NonNull
    public final View certNameDivider;

    @NonNull
    public final TextView certNameLabel;

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final TextView hintText;

    /**
     * idCardBackView and idCardFrontView are separate image views for the two sides of the ID
     * card.
     */
    @NonNull
    public final ImageView idCardBackView;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView counterText;

    @NonNull
    public final ImageView idCardFrontView;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final ImageView idCardImgUploadIcon;

    @NonNull
    public final ImageView idCardImgView;

    /**
     * The only EditText besides certNameInput; lineView below sits alongside it in the layout.
     */
    @NonNull
    public final EditText mobileInput;

    @NonNull
    public final View lineView;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final View progressView;

    @NonNull
    public final TextView feedbackText;

    /**
     * Wraps the scrollable form; footerLayout, feedbackLayout and loadingLayout are held as
     * separate layouts outside it or within it.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ConstraintLayout idCardLayout;

    @NonNull
    public final TextView submitButton;

    @NonNull
    public final TextView skipText;

    @NonNull
    public final ConstraintLayout feedbackLayout;

    @NonNull
    public final TextView tipText;

    @Bindable
    protected IdentityView handler;

    @Bindable
    protected OrgSupplementViewModel viewModel;

    protected OrgSupplementBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView certImgUploadIcon, ImageView certImgView, TextView titleText, TextView confirmText,
            ConstraintLayout loadingLayout, ConstraintLayout footerLayout, EditText certNameInput,
            View certNameDivider, TextView certNameLabel, ImageView arrowIcon, TextView hintText,
            ImageView idCardBackView, TextView labelText, TextView counterText, ImageView idCardFrontView,
            TextView statusText, ImageView idCardImgUploadIcon, ImageView idCardImgView, EditText mobileInput,
            View lineView, TextView errorText, View progressView, TextView feedbackText,
            NestedScrollView scrollView, ConstraintLayout idCardLayout, TextView submitButton,
            TextView skipText, ConstraintLayout feedbackLayout, TextView tipText) {
        // All twenty-nine views are assigned one-to-one to the field with the same name as the
        // parameter, so adding a view means adding both a parameter and a field in matching order.
        super(_bindingComponent, _root, _localFieldCount);
        this.certImgUploadIcon = certImgUploadIcon;
        this.certImgView = certImgView;
        this.titleText = titleText;
        this.confirmText = confirmText;
        this.loadingLayout = loadingLayout;
        this.footerLayout = footerLayout;
        this.certNameInput = certNameInput;
        this.certNameDivider = certNameDivider;
        this.certNameLabel = certNameLabel;
        this.arrowIcon = arrowIcon;
        this.hintText = hintText;
        this.idCardBackView = idCardBackView;
        this.labelText = labelText;
        this.counterText = counterText;
        this.idCardFrontView = idCardFrontView;
        this.statusText = statusText;
        this.idCardImgUploadIcon = idCardImgUploadIcon;
        this.idCardImgView = idCardImgView;
        this.mobileInput = mobileInput;
        this.lineView = lineView;
        this.errorText = errorText;
        this.progressView = progressView;
        this.feedbackText = feedbackText;
        this.scrollView = scrollView;
        this.idCardLayout = idCardLayout;
        this.submitButton = submitButton;
        this.skipText = skipText;
        this.feedbackLayout = feedbackLayout;
        this.tipText = tipText;
    }

    /**
     * Abstract here, so the storing into handler and any rebinding happen only in the subclass.
     */
    public abstract void setHandler(@Nullable IdentityView handler);

    public abstract void setViewModel(@Nullable OrgSupplementViewModel viewModel);

    /**
     * Returns whatever the last setter stored; it stays null until a subclass setter assigns it.
     */
    public IdentityView getHandler() {
        return handler;
    }

    public OrgSupplementViewModel getViewModel() {
        return viewModel;
    }
}
