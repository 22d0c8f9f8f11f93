/*
 * Declares a recycler and an info text view, together with the list and listener variables that
 * the subclass passes to the recycler.
 */
package app.databinding.liveshow;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import fm.qingting.lib.view.DataBindingRecyclerView;
import app.report2.ReportItemListener;

import java.util.List;

public abstract class RecyclerTextBinding extends ViewDataBinding {
    public final DataBindingRecyclerView recyclerView;

    public final TextView infoText;

    protected List mItems;

    /**
     * Stored here, then handed to the recycler by the subclass together with the list.
     */
    protected ReportItemListener mSelection;

    protected RecyclerTextBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
                                  final DataBindingRecyclerView recyclerView, final TextView infoText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.infoText = infoText;
    }
}
