/*
 * Binds a selectable report entry. A ReportItem supplies the icon and background drawables, the
 * label text and color, and an observable checked flag that sets the icon's selected state; a
 * click listener receives the item on tap. The constructor reserves one observable slot, and
 * executeBindings re-registers the item's checked field there on each pass that re-evaluates the
 * item or checked state. A change to that field therefore sets bit 0x1 through onFieldChange and
 * triggers a rebind of the selected state. The listener and item setters set bits 0x2 and 0x4, and
 * invalidateAll sets 0x8, which also attaches the root click listener.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.report.ReportData;
import app.report.ReportFragment;
import app.report.ReportViewModel;

import adapter.VisibilityBindingAdapter;
import fm.qingting.live.BR;
import callback.ClickHandler;

public class SelectableItemBinding extends BadgeBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clickListener;
    /**
     * Bits: 0x1 checked field changed, 0x2 listener, 0x4 item and 0x8 full rebind.
     */
    private long mDirtyFlags;

    public SelectableItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SelectableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, id 0, which holds the checked field.
        super(bindingComponent, root, 1, (View) bindings[3], (ImageView) bindings[2], (TextView) bindings[1]);
        mDirtyFlags = -1L;
        this.background.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.icon.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // onClick ignores the source id because this listener is its only source.
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    private boolean onChangeViewModelSelected(ObservableField<Boolean> checkedSource, int sourceId) {
        // ObservableField.set notifies with the all-properties id, so only that id marks the
        // checked state dirty; returning true asks for a rebind.
        if (sourceId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        if (BR.listener == variableId) {
            setItemStyle((ReportFragment.ReportItemClickListener) variable);
        } else if (BR.item == variableId) {
            setViewModel((ReportViewModel.ReportItem) variable);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            // Only slot 0, the checked field registered in executeBindings, is handled.
            return onChangeViewModelSelected((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Listener and item are read at tap time: with no listener the tap does nothing, and a
        // null item is still passed to onItemClick.
        ReportFragment.ReportItemClickListener itemStyleExt = badgeState;
        ReportViewModel.ReportItem style = badgeHandler;
        boolean tmp0 = itemStyleExt != null;
        boolean tmp1 = tmp0;
        if (tmp1) {
            itemStyleExt.onItemClick(style);
        }
    }

    public void setItemStyle(@Nullable ReportFragment.ReportItemClickListener data) {
        // Stored in the inherited badgeState field; bit 0x2 changes no view because onClick reads
        // the listener directly.
        this.badgeState = data;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    public void setViewModel(@Nullable ReportViewModel.ReportItem data) {
        // Stored in badgeHandler; bit 0x4 refreshes the drawables, text and color and re-registers
        // the checked field.
        this.badgeHandler = data;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyStates;
        int labelColor = 0;
        synchronized (this) {
            // retrieve pending changes and reset
            dirtyStates = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String label = null;
        Drawable divider = null;
        Drawable icon = null;
        ReportViewModel.ReportItem base = this.badgeHandler;
        ObservableField<Boolean> domain = null;
        boolean viewModelSelected = false;
        // 0xd covers the checked field, a new item and a full rebind; a listener-only change (0x2)
        // skips all of it.
        long dirtyField = dirtyStates & 0xdL;
        if (dirtyField != 0) {
            ReportData message = null;
            if ((dirtyStates & 0xcL) != 0) {
                if (base != null) {
                    message = base.getData();
                }
                if (message != null) {
                    icon = message.getItemCheckboxBackgroundDrawable(this.icon);
                    divider = message.getItemDividerBackgroundDrawable(this.background);
                    labelColor = message.getItemTxtColor(this.label);
                    label = message.getItemTxt();
                } else {
                    icon = divider = null;
                    // With no item or no data the drawables and label are cleared and the text
                    // color becomes 0, the fully transparent color int.
                    labelColor = 0;
                    label = null;
                }
            }
            if (base != null) {
                domain = base.getChecked();
            }
            // Replaces any earlier registration in slot 0, so after an item change only the new
            // item's checked field is observed; a null field removes the observation.
            updateRegistration(0, domain);
            Boolean selected = domain != null ? domain.get() : null;
            // A null field or a null value counts as not selected.
            viewModelSelected = ViewDataBinding.safeUnbox(selected);
        }
        if ((dirtyStates & 0xcL) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.background, divider);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.icon, icon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, label);
            this.label.setTextColor(labelColor);
        }
        if ((dirtyStates & 0x8L) != 0) {
            // Attached only on a full rebind; the listener then stays in place for later passes.
            VisibilityBindingAdapter.setOnClick(this.rootLayout, this.clickListener, null);
        }
        if (dirtyField != 0) {
            // Runs for a checked change as well as an item change; for example, set(true) on the
            // field selects the icon on the next pass without touching text or drawables.
            this.icon.setSelected(viewModelSelected);
        }
    }

}
