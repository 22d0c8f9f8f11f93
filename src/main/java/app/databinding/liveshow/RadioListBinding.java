/*
 * Declares the views of a list with a select-all radio option, plus the two variables its subclass
 * binds: the item list and the select-all callback.
 */
package app.databinding.liveshow;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import ui.fansrank.SelectAllCallback;
import fm.qingting.lib.view.DataBindingRecyclerView;

import java.util.List;

public abstract class RadioListBinding extends ViewDataBinding {
    public final LinearLayout root;

    public final RadioGroup radioGroup;

    public final RadioButton allRadio;

    public final DataBindingRecyclerView recyclerView;

    /**
     * The subclass reads this only when the banner is clicked, and it may be null.
     */
    protected SelectAllCallback mSelectAllCallback;

    /**
     * A raw List; the subclass treats null the same as an empty list.
     */
    protected List mItems;

    protected RadioListBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
                               final LinearLayout root, final RadioGroup radioGroup, final RadioButton allRadio, final DataBindingRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.radioGroup = radioGroup;
        this.allRadio = allRadio;
        this.recyclerView = recyclerView;
    }
}
