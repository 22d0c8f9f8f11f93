/*
 * Holds a program list screen: a DataBindingRecyclerView inside a SmartRefreshLayout, an empty
 * view, a title and a toolbar. A ProgramsViewModel and a ProgramItemListener2 are supplied through
 * the abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fm.qingting.lib.view.DataBindingRecyclerView;
import fm.qingting.live.page.program.ProgramItemListener2;
import fm.qingting.live.page.program.ProgramsViewModel;

public abstract class ProgramsBinding2 extends ViewDataBinding {

    public final View emptyView;
    public final DataBindingRecyclerView programList;
    public final SmartRefreshLayout refreshLayout;

    /**
     * The toolbar is held as a LinearTextBinding3 binding object rather than as a View.
     */
    public final LinearTextBinding3 toolbar;
    public final TextView titleView;

    protected ProgramsViewModel viewModel;
    protected ProgramItemListener2 presenter;

    /**
     * Arguments come as toolbar, empty view, list, refresh layout, title; this order differs from
     * the field declarations.
     */
    protected ProgramsBinding2(Object bindingComponent, View root, int localFieldCount, LinearTextBinding3 toolbar, View emptyView, DataBindingRecyclerView programList, SmartRefreshLayout refreshLayout, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.emptyView = emptyView;
        this.programList = programList;
        this.refreshLayout = refreshLayout;
        this.titleView = titleView;
    }

    public abstract void setViewModel(ProgramsViewModel programsViewModel);

    public abstract void setPresenter(ProgramItemListener2 programItemListener2);
}
