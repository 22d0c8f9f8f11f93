/*
 * Abstract data-binding base for a guild-quit screen. A generated subclass supplies ten views, and
 * three abstract setters take a view model, a confirm listener and a status-click listener.
 * Getters return the stored variables unchanged. A second set of accessors exposes the same views
 * and setters under other names. Those alias accessors add no state of their own, so a call
 * through either name reaches the same field or setter.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView;
import fm.qingting.live.page.guild.viewmodel.GuildQuitViewModel;
import guild.quit.GuildQuitFragment;

public abstract class GuildQuitBinding extends ViewDataBinding {

    public final Button confirmButton;

    public final ConstraintLayout contentLayout;

    public final View divider;

    public final TextView titleText;

    /**
     * Text input whose content the binding neither reads nor validates.
     */
    public final EditText reasonInput;

    public final TextView statusText;

    public final TextView hintText;

    public final NestedScrollView scrollView;

    public final TextView submitText;

    public final DataBindingRecyclerView recyclerView;

    /**
     * The three variables start null; the getters below return them as they stand.
     */
    protected GuildQuitViewModel mViewModel;

    protected GuildQuitFragment.ConfirmListener mConfirmListener;

    protected GuildQuitFragment.StatusClickListener mStatusClickListener;

    /**
     * Assigns the ten views in parameter order; a subclass that swaps two arguments of the same
     * type would put views in the wrong fields.
     */
    protected GuildQuitBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button confirmButton, ConstraintLayout contentLayout, View divider, TextView titleText,
            EditText reasonInput, TextView statusText, TextView hintText, NestedScrollView scrollView,
            TextView submitText, DataBindingRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.titleText = titleText;
        this.reasonInput = reasonInput;
        this.statusText = statusText;
        this.hintText = hintText;
        this.scrollView = scrollView;
        this.submitText = submitText;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(GuildQuitViewModel viewModel);

    /**
     * The confirm and status-click listeners are separate slots, so setting one leaves the other
     * untouched.
     */
    public abstract void setConfirmListener(GuildQuitFragment.ConfirmListener confirmListener);

    public abstract void setStatusClickListener(GuildQuitFragment.StatusClickListener statusClickListener);

    /**
     * Returns the stored view model, which is null until assigned.
     */
    public GuildQuitViewModel getViewModel() {
        return mViewModel;
    }

    public GuildQuitFragment.ConfirmListener getConfirmListener() {
        return mConfirmListener;
    }

    public GuildQuitFragment.StatusClickListener getStatusClickListener() {
        return mStatusClickListener;
    }

    /** GuildQuitFragment's names: the layout ids of these views and the two listener setters. */
    public DataBindingRecyclerView getMemberList() { return recyclerView; }
    /**
     * Each returns the same final field as its public name, so both names refer to one view
     * instance.
     */
    public ConstraintLayout getContainer() { return contentLayout; }
    public EditText getReasonEdit() { return reasonInput; }
    public TextView getGuildName() { return titleText; }
    /**
     * Forwards to setConfirmListener, so this and setConfirmListener update the same listener
     * slot.
     */
    public void setBack(GuildQuitFragment.ConfirmListener listener) { setConfirmListener(listener); }
    /**
     * Forwards to setStatusClickListener and adds no behavior.
     */
    public void setStatusClick(GuildQuitFragment.StatusClickListener listener) { setStatusClickListener(listener); }
}
