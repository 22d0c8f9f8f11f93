/*
 * Binds a day/week ranking layout: each of the three setters stores a variable and sets one dirty
 * bit, and executeBindings() later runs only the view work whose mask matches. The list drives
 * both the recycler contents and the day section's visibility. The enabled flag drives the week
 * section's visibility, and the callback is reached through a click handler on the week section.
 * invalidateAll() sets bit 0x8, which every mask includes, so the first pass binds everything.
 */
package app.databinding.liveshow;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import fm.qingting.live.BR;
import callback.ClickHandler;
import ui.fansrank.RankListListener;
import fm.qingting.bj.lib.R;
import fm.qingting.lib.view.DataBindingRecyclerView;
import fm.qingting.lib.view.ViewBindingAdapters;

import java.util.List;

public class DayWeekRadioItemBinding extends DayWeekRadioBinding implements ClickHandler.Listener {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    private final ConstraintLayout mboundView0;

    private final View.OnClickListener mCallback0;

    // Pending change bits
    private long dirtyFlags = 0xffffffffffffffffL;

    static {
        // These views have ids but no bound expression; each number is the view's slot in the
        // array that mapBindings() fills.
        SparseIntArray viewIntArray = new SparseIntArray();
        viewIntArray.put(R.id.layout_radio, 4);
        viewIntArray.put(R.id.radio_day, 5);
        viewIntArray.put(R.id.radio_week, 6);
        viewsWithIds = viewIntArray;
    }

    public DayWeekRadioItemBinding(final DataBindingComponent bindingComponent, final View root) {
        // Seven slots: the tagged views take 0 to 3 and the id-only views take 4 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private DayWeekRadioItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] viewBindings) {
        super(bindingComponent, root, 0
        // views
                , (LinearLayout) viewBindings[1]
                , (LinearLayout) viewBindings[3]
                , (RadioGroup) viewBindings[4]
                , (RadioButton) viewBindings[5]
                , (RadioButton) viewBindings[6]
                , (DataBindingRecyclerView) viewBindings[2]
        );
        // Clears the tags the binding used to find these views in the inflated layout.
        this.dayLayout.setTag(null);
        this.weekLayout.setTag(null);
        this.mboundView0 = (ConstraintLayout) viewBindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Source id 1 is handed to the handler; handleClick ignores it because the week section is
        // the only click source.
        this.mCallback0 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 lies inside every mask in executeBindings(), so the next pass binds all
            // views and attaches the click listener.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Each known variable id goes to its setter, and any other id returns false. A value of
        // the wrong type fails the cast with ClassCastException.
        if (BR.callback == variableId) {
            setDayWeekCallback((RankListListener) variable);
        } else if (BR.enabled == variableId) {
            setEnabled((Boolean) variable);
        } else if (BR.dataList == variableId) {
            setItems((List) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItems(final List Items) {
        this.mItems = Items;
        synchronized (this) {
            // Bit 0x4 falls in mask 0xc, so the next pass recomputes the list size and rebinds
            // both the day section and the recycler.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.dataList);
        super.requestRebind();
    }

    /**
     * Bit 0x1 is not part of any mask in executeBindings(). A new callback takes effect through handleClick
     * reading the field at click time.
     */
    public void setDayWeekCallback(final RankListListener DayWeekCallback) {
        this.mDayWeekCallback = DayWeekCallback;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }

    public void setEnabled(final Boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.enabled);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int index, final Object mLocalFieldObject, final int fieldId) {
        return false;
    }

    @Override
    public final void handleClick(final int sourceId, final View callbackArg_0) {
        // Copying the field to a local keeps the null check and the call on the same object; with
        // no callback, a click does nothing.
        final RankListListener mDayWeekCallback = this.mDayWeekCallback;
        final boolean modelCallbacksJavaLangObjectNull = (mDayWeekCallback != null);
        if (modelCallbacksJavaLangObjectNull) {
            mDayWeekCallback.onDataUpdated();
        }
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the pending bits under the lock, so a setter called during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // variables
        final Boolean Enabled = this.mEnabled;
        final List Items = this.mItems;
        // values
        int ItemsNull = 0;
        boolean RecyclerViewItemsNullViewGONE3 = false;
        // values
        if ((dirtyFlags & 0xcL) != 0) {
            // A null list counts as size 0. For example, three items give false, while an empty or
            // null list gives true.
            ItemsNull = Items != null ? Items.size() : 0;
            RecyclerViewItemsNullViewGONE3 = ItemsNull == 0;
        }
        // DataOperations
        if ((dirtyFlags & 0xcL) != 0) {
            // Passes true to the visibility adapter only when the list is null or empty.
            ViewBindingAdapters.bindVisible(this.dayLayout, RecyclerViewItemsNullViewGONE3);
            DataBindingRecyclerView.bindData(this.recyclerView, Items, null);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Runs only on a full rebind; the listener object is final, so attaching it once per
            // invalidateAll() is enough.
            this.weekLayout.setOnClickListener(mCallback0);
        }
        // Mask 0xa is the enabled bit 0x2 plus the full bit 0x8; a null Enabled is passed through
        // unchanged.
        if ((dirtyFlags & 0xaL) != 0) {
            ViewBindingAdapters.bindVisible(this.weekLayout, Enabled);
        }
    }
}
