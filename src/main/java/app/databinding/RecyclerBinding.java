/*
 * Wraps a single DataBindingRecyclerView and declares a bindable list of HostInItem rows whose
 * setter subclasses implement.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import fm.qingting.lib.view.DataBindingRecyclerView;
import hostin.ui.HostInItem;

import java.util.List;

public abstract class RecyclerBinding extends ViewDataBinding {

    @NonNull
    public final DataBindingRecyclerView recyclerView;

    /**
     * Null until setItems stores a list; the setter also accepts null.
     */
    @Bindable
    protected java.util.List<hostin.ui.HostInItem> items;

    protected RecyclerBinding(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount
            , DataBindingRecyclerView recyclerView) {

        super(bindingComponent, root, localFieldCount);

        this.recyclerView = recyclerView;
    }

    public abstract void setItems(@Nullable List<HostInItem> Items);
}
