/*
 * Drives a toggle item's views from two nullable Boolean variables. checked controls the
 * visibility of label, valueText and the scroll view, and in inverted form the divider. selected
 * swaps between the top and bottom layouts and picks the strings shown in valueText and hintText.
 * Each setter sets its own bit in mDirtyFlags and requests a rebind. executeBindings then
 * recomputes only the groups whose mask matches; invalidateAll's bit 0x4 is in both masks, so a
 * full invalidation refreshes everything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import io.rong.imkit.R;

import adapters.TextBindingAdapter;

import adapter.VisibilityBindingAdapter;

public class ActivityBindingC extends ToggleItemBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Four views are found by id into slots 7 to 10, with the divider at slot 9.
        sViewsWithIds.put(2131297029, 7);
        sViewsWithIds.put(2131296789, 8);
        sViewsWithIds.put(R.id.divider, 9);
        sViewsWithIds.put(2131297608, 10);
    }
    // views
    @NonNull
    private final ConstraintLayout mRootView;
    @NonNull
    private final LinearLayout mBottomLayout;
    @NonNull
    private final ScrollView mScrollView;
    @NonNull
    private final LinearLayout mTopLayout;
    /**
     * Bit 0x1 is checked, 0x2 is selected and 0x4 is invalidateAll. The masks 0x5 and 0x6 in
     * executeBindings each pair one variable with invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityBindingC(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root at 0, tagged views at 1 to 6, and id-found views at 7 to 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityBindingC(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (View) bindings[9]
            , (TextView) bindings[5]
            , (ImageView) bindings[8]
            , (View) bindings[7]
            , (TextView) bindings[10]
            , (TextView) bindings[2]
            );
        this.label.setTag(null);
        this.valueText.setTag(null);
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        // The scroll view and the two linear layouts are held only in this class; executeBindings
        // sets their visibility directly.
        this.mScrollView = (ScrollView) bindings[1];
        this.mScrollView.setTag(null);
        this.mTopLayout = (LinearLayout) bindings[3];
        this.mTopLayout.setTag(null);
        this.mBottomLayout = (LinearLayout) bindings[4];
        this.mBottomLayout.setTag(null);
        this.hintText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 118 maps to checked and id 14 to selected; any other id returns false.
        if (118 == variableId) {
            setChecked((java.lang.Boolean) variable);
        }
        else if (14 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelected(@Nullable java.lang.Boolean selected) {
        this.selected = selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setChecked(@Nullable java.lang.Boolean checked) {
        this.checked = checked;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean checkedNotCheckedFalse = false;
        java.lang.Boolean checked = this.checked;
        String valueTextString = null;
        String hintTextString = null;
        boolean selectedBooleanTrueSelectedViewBottomLayout = false;
        java.lang.Boolean selected = this.selected;
        boolean selectedBooleanTrueSelectedViewTopLayout2 = false;
        // Example: if only setChecked ran, dirtyFlags is 0x1. 0x1 & 0x5 is non-zero, so the
        // checked group updates. 0x1 & 0x6 is zero, so valueText, hintText and the two layouts
        // stay as they were.
        if ((dirtyFlags & 0x5L) != 0) {

            // safeUnbox turns a null Boolean into false. A null checked therefore gives the
            // divider true, while the other three views receive the null Boolean as it is.
            checkedNotCheckedFalse = !ViewDataBinding.safeUnbox(checked);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null selected also unboxes to false, which picks the second string of each pair
            // and the top layout.
            selectedBooleanTrueSelectedViewBottomLayout = ViewDataBinding.safeUnbox(selected);
            if((dirtyFlags & 0x6L) != 0) {
                if(selectedBooleanTrueSelectedViewBottomLayout) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
            selectedBooleanTrueSelectedViewTopLayout2 = !selectedBooleanTrueSelectedViewBottomLayout;
            // Each string is looked up through the resources of the view that shows it.
            valueTextString = valueText.getResources().getString(selectedBooleanTrueSelectedViewBottomLayout ? 2131755471 : 2131755505);
            hintTextString = selectedBooleanTrueSelectedViewBottomLayout ? hintText.getResources().getString(2131755501) : hintText.getResources().getString(2131755496);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            VisibilityBindingAdapter.setVisible(this.label, checked);
            VisibilityBindingAdapter.setVisible(this.valueText, checked);
            VisibilityBindingAdapter.setVisible(this.divider, checkedNotCheckedFalse);
            VisibilityBindingAdapter.setVisible(this.mScrollView, checked);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextBindingAdapter.setText(this.valueText, valueTextString);
            // The top layout gets the unboxed negation, while the bottom layout gets the raw
            // Boolean. For a null selected, the top layout therefore receives true and the bottom
            // layout receives null.
            VisibilityBindingAdapter.setVisible(this.mTopLayout, selectedBooleanTrueSelectedViewTopLayout2);
            VisibilityBindingAdapter.setVisible(this.mBottomLayout, selected);
            TextBindingAdapter.setText(this.hintText, hintTextString);
        }
    }
}
