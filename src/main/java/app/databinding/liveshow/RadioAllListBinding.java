/*
 * Binds a list with a select-all banner: setItems marks bit 0x1, and executeBindings() feeds the
 * list to the recycler and sets the layout's visibility from the list size. The full-rebind bit
 * 0x4 also attaches a click listener to the banner image. A click reaches the select-all callback,
 * which is read from its field at click time, so changing the callback needs no rebind. The radio
 * group and its button are mapped by id only.
 */
package app.databinding.liveshow;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import fm.qingting.live.BR;
import callback.ClickHandler;
import ui.fansrank.SelectAllCallback;
import fm.qingting.bj.lib.R;
import fm.qingting.lib.view.DataBindingRecyclerView;
import fm.qingting.lib.view.ViewBindingAdapters;

import java.util.List;

public class RadioAllListBinding extends RadioListBinding implements ClickHandler.Listener {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    private final ConstraintLayout mboundView0;

    private final ImageView bannerImage1;

    private final View.OnClickListener mCallback0;

    // Pending change bits
    private long dirtyFlags = 0xffffffffffffffffL;

    static {
        // The id-only slots 4 and 5 follow the tagged views at 0 to 3.
        SparseIntArray viewIntArray = new SparseIntArray();
        viewIntArray.put(R.id.layout_radio_all, 4);
        viewIntArray.put(R.id.radio_all, 5);
        viewsWithIds = viewIntArray;
    }

    public RadioAllListBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private RadioAllListBinding(final DataBindingComponent bindingComponent, final View root, final Object[] viewBindings) {
        super(bindingComponent, root, 0
        // views
                , (LinearLayout) viewBindings[1]
                , (RadioGroup) viewBindings[4]
                , (RadioButton) viewBindings[5]
                , (DataBindingRecyclerView) viewBindings[2]
        );
        this.root.setTag(null);
        this.mboundView0 = (ConstraintLayout) viewBindings[0];
        this.mboundView0.setTag(null);
        // The banner at slot 3 has no superclass field, so it is kept here to receive the click
        // listener.
        this.bannerImage1 = (ImageView) viewBindings[3];
        this.bannerImage1.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Created once per binding and final. It must exist before the first full pass in executeBindings()
        // attaches it to the banner.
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
            // Assigning 0x4 discards any pending 0x1 and 0x2 bits; 0x4 sits in both masks, so no
            // work they would trigger is lost.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // The list id goes to setItems and the callback id to setSelectAllCallback; any other id
        // returns false.
        if (BR.list == variableId) {
            setItems((List) variable);
        } else if (BR.callback == variableId) {
            setSelectAllCallback((SelectAllCallback) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x2 triggers no view work in executeBindings(), because handleClick reads the field at click time.
     */
    public void setSelectAllCallback(final SelectAllCallback SelectAllCallback) {
        this.mSelectAllCallback = SelectAllCallback;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }

    public void setItems(final List Items) {
        this.mItems = Items;
        synchronized (this) {
            // Bit 0x1 falls in mask 0x5, which recomputes the size and rebinds both the recycler
            // and the visibility.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.list);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int index, final Object mLocalFieldObject, final int fieldId) {
        return false;
    }

    @Override
    public final void handleClick(final int sourceId, final View callbackArg_0) {
        // A local copy keeps the null check and the call on the same object; with no callback, the
        // click is ignored.
        final SelectAllCallback mSelectAllCallback = this.mSelectAllCallback;
        final boolean modelCallbacksSelectAllJavaLangObjectNull = (mSelectAllCallback != null);
        if (modelCallbacksSelectAllJavaLangObjectNull) {
            mSelectAllCallback.onSelectAll();
        }
    }

    @Override
    protected void executeBindings() {
        // Clearing the bits under the lock lets a setter called during this pass schedule a new
        // pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // variables
        final List Items = this.mItems;
        // values
        int ItemsNull = 0;
        boolean RecyclerViewItemsNullViewGONE1 = false;
        // values
        if ((dirtyFlags & 0x5L) != 0) {
            // A null list counts as size 0. For example, two items give false, while a null list
            // gives true.
            ItemsNull = Items != null ? Items.size() : 0;
            RecyclerViewItemsNullViewGONE1 = ItemsNull == 0;
        }
        // DataOperations
        if ((dirtyFlags & 0x5L) != 0) {
            // The visibility adapter gets true only when the list is null or empty.
            ViewBindingAdapters.bindVisible(this.root, RecyclerViewItemsNullViewGONE1);
            DataBindingRecyclerView.bindData(this.recyclerView, Items, null);
        }
        // Only a full rebind attaches the listener; the same final object stays attached between
        // full passes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.bannerImage1.setOnClickListener(mCallback0);
        }
    }
}
