/*
 * Holds the views of a scrollable confirmation screen with an agreement checkbox, and declares two
 * bindable variables, checked and info, whose setters subclasses implement. The constructor stores
 * the views and the included title binding in public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class CheckBoxScrollBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox agreeCheckBox;
    @NonNull
    public final TextView confirmButton;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView contractLink;
    /**
     * Boxed Boolean, so it stays null until setChecked assigns a value.
     */
    @Bindable
    protected Boolean checked;
    /**
     * Action handler for the screen; it is assigned only through setInfo.
     */
    @Bindable
    protected logoff.LogoffFragment2.LogoffActions info;
    /**
     * includedTitle is the binding of a nested layout, not a view. Its views are reached through
     * its own fields.
     */
    @NonNull
    public final DividerTitleBinding includedTitle;
    @NonNull
    public final LinearLayout buttonLayout;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView backToHomeButton;

    /**
     * Views are mapped by position, not by name. titleView becomes backToHomeButton, agreeView
     * becomes confirmButton and contractView becomes contractLink, so the argument order decides
     * which view each field holds.
     */
    protected CheckBoxScrollBinding(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount
            , TextView titleView, ConstraintLayout contentLayout, CheckBox agreeCheckBox, TextView agreeView, TextView contractView, LinearLayout buttonLayout, ScrollView scrollView, DividerTitleBinding dividerTitle) {

        super(bindingComponent, root, localFieldCount);

        this.backToHomeButton = titleView;
        this.contentLayout = contentLayout;
        this.agreeCheckBox = agreeCheckBox;
        this.confirmButton = agreeView;
        this.contractLink = contractView;
        this.buttonLayout = buttonLayout;
        this.scrollView = scrollView;
        this.includedTitle = dividerTitle;
    }

    public abstract void setChecked(@Nullable Boolean Checked);

    public abstract void setInfo(@Nullable logoff.LogoffFragment2.LogoffActions Info);
}
