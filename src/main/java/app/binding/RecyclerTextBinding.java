/*
 * Declares a report layout holding a recycler list and a title text, with a report item click
 * listener and a ReportViewModel as variables. Both setters are abstract, and the protected fields
 * hold whatever values a subclass stores for use while binding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.report.ReportFragment;
import app.report.ReportViewModel;

public abstract class RecyclerTextBinding extends ViewDataBinding{
    protected ReportFragment.ReportItemClickListener Listener;
    protected ReportViewModel Model;
    @NonNull
    public final fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView titleView;

    protected RecyclerTextBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView recyclerView
        , android.widget.TextView titleView
        ) {
        super(bindingComponent, root, localFieldCount);
            this.recyclerView = recyclerView;
            this.titleView = titleView;
    }

    public abstract void setModel(@Nullable ReportViewModel Model);
    public abstract void setListener(@Nullable ReportFragment.ReportItemClickListener Listener);
}
