/*
 * Holds one DataBindingRecyclerView plus a SnsBindViewModel and a SnsItemClickListener, which the
 * abstract setters supply and the getters return as held.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import fm.qingting.lib.view.DataBindingRecyclerView;
import fm.qingting.live.page.snsbind.SnsBindViewModel;
import fm.qingting.live.page.snsbind.SnsItemClickListener;

public abstract class SnsBindBinding extends ViewDataBinding {

    public final DataBindingRecyclerView recyclerView;

    protected SnsBindViewModel viewModel;

    protected SnsItemClickListener presenter;

    protected SnsBindBinding(Object bindingComponent, View view, int i, DataBindingRecyclerView recyclerView) {
        super(bindingComponent, view, i);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(SnsBindViewModel snsBindViewModel);

    public abstract void setPresenter(SnsItemClickListener snsItemClickListener);

    /**
     * Returns the field directly; it is null until something assigns it.
     */
    public SnsBindViewModel getViewModel() {
        return viewModel;
    }

    public SnsItemClickListener getPresenter() {
        return presenter;
    }
}
