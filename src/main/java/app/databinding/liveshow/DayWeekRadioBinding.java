/*
 * Declares the view references and bound variables for a layout with day and week sections, a
 * radio group and a recycler list. The concrete subclass maps the views into this constructor and
 * holds all of the binding logic.
 */
package app.databinding.liveshow;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import ui.fansrank.RankListListener;
import fm.qingting.lib.view.DataBindingRecyclerView;

import java.util.List;

public abstract class DayWeekRadioBinding extends ViewDataBinding {
    public final LinearLayout dayLayout;

    public final LinearLayout weekLayout;

    public final RadioGroup radioGroup;

    public final RadioButton dayRadio;

    public final RadioButton weekRadio;

    public final DataBindingRecyclerView recyclerView;

    /**
     * Nullable; the subclass passes it unchanged to the week section's visibility adapter.
     */
    protected Boolean mEnabled;

    protected List mItems;

    /**
     * The subclass reads this at click time, so it may stay null until it is set.
     */
    protected RankListListener mDayWeekCallback;

    protected DayWeekRadioBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
                                  final LinearLayout dayLayout, final LinearLayout weekLayout, final RadioGroup radioGroup, final RadioButton dayRadio, final RadioButton weekRadio, final DataBindingRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dayLayout = dayLayout;
        this.weekLayout = weekLayout;
        this.radioGroup = radioGroup;
        this.dayRadio = dayRadio;
        this.weekRadio = weekRadio;
        this.recyclerView = recyclerView;
    }
}
