/*
 * Binds a RewardPackageItem to a selectable card. Its title, image URL, description and subtitle
 * go to four views, its price to badgeView's image resource, and its observable selected state to
 * the root's selected flag. The listener and item setters set dirty bits and request a rebind.
 * executeBindings reads the item and registers on its selected field, so a later change there
 * calls onFieldChange, marks bit 0x1 and rebinds only the selection. Clicks on the root arrive in
 * onClick, which passes the current item to the current listener.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import fm.qingting.live.BR;
import adapter.ImageBindingAdapter;
import adapter.VisibilityBindingAdapter;
import callback.ClickHandler;
import app.reward.RewardPackageItem;
import adapters.TextBindingAdapter;

public class UserCardBinding extends EmotionBaseBinding implements ClickHandler.ClickCallback   {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clickCallback;
    /**
     * Bits are 0x1 selected field changed, 0x2 listener, 0x4 item and 0x8 full rebind. The
     * listener bit updates no view, because the listener is read only at click time.
     */
    private long mDirtyFlags = -1L;

    public UserCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private UserCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observable slot 0 for the item's selected state.
        super(bindingComponent, root, 1
            , (TextView) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (ImageView) bindings[5]
            );
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.tagView.setTag(null);
        this.badgeView.setTag(null);
        setRootTag(root);
        // Assigned before invalidateAll, so the handler exists when the full rebind attaches it to
        // the root. onClick ignores source id 1.
        clickCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (BR.listener == variableId) {
                setListener((RewardPackageItem.Listener) variable);
            }
            else if (BR.item == variableId) {
                setItem((RewardPackageItem) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSelected((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelected(ObservableField<Boolean> selected, int fieldId) {
        // Only whole-object notifications count, which is what ObservableField sends on set.
        // Returning true tells ViewDataBinding to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setListener(RewardPackageItem.Listener listener) {
        this.infoListener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public void setItem(RewardPackageItem item) {
        this.emotionInfo = item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<Boolean> item = null;
        RewardPackageItem emotionInfo = this.emotionInfo;
        String itemTitle = null;
        String itemSubtitle = null;
        String itemImageUrl = null;
        Integer itemPrice = null;
        String itemDescription = null;
        boolean itemSelectedBoolean = false;
        Boolean itemSelected = null;
        int itemPriceUnboxed = 0;

        // 0xd means selection changed, item replaced or full rebind. The selected field is re-read
        // and re-registered in each case, so replacing the item moves the registration to the new
        // item's field.
        if ((dirtyFlags & 0xdL) != 0) {

            if ((dirtyFlags & 0xcL) != 0) {
                if (emotionInfo != null) {
                    itemPrice = emotionInfo.getPrice();
                    itemDescription = emotionInfo.getDescription();
                    itemImageUrl = emotionInfo.getImageUrl();
                    itemSubtitle = emotionInfo.getSubtitle();
                    itemTitle = emotionInfo.getTitle();
                }

                // A missing item or a null price unboxes to 0.
                itemPriceUnboxed = ViewDataBinding.safeUnbox(itemPrice);
            }

                // read emotionInfo.selected
                item = emotionInfo != null ? emotionInfo.getSelectedState() : null;
            // When there is no item, null is passed, which drops any earlier registration.
            updateRegistration(0, item);

                // read emotionInfo.selected.get()
                itemSelected = item != null ? item.get() : null;

                itemSelectedBoolean = ViewDataBinding.safeUnbox(itemSelected);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextBindingAdapter.setText(this.titleView, itemTitle);
            ImageBindingAdapter.loadImage(this.iconView, itemImageUrl, null, null, null, null, null, null, null, null, null, false, null);
            TextBindingAdapter.setText(this.subtitleView, itemDescription);
            TextBindingAdapter.setText(this.tagView, itemSubtitle);
            // The unboxed price is passed as an image resource id; with no item it is 0.
            this.badgeView.setImageResource(itemPriceUnboxed);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.rootLayout.setSelected(itemSelectedBoolean);
        }
        // The click listener is attached only on a full rebind, since clickCallback never changes.
        if ((dirtyFlags & 0x8L) != 0) {
            VisibilityBindingAdapter.setOnClick(this.rootLayout, this.clickCallback, null);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Fields are read at click time, so the most recently set listener and item are used. With
        // no listener the click does nothing, and a null item is passed on as null.
        RewardPackageItem.Listener infoListener = this.infoListener;
        RewardPackageItem emotionInfo = this.emotionInfo;

        if (infoListener != null) {
            infoListener.onChanged(emotionInfo);
        }
    }
}
