/*
 * Binds one expansion-bar item: an icon chosen by the item's visibility, a label, a badge view and
 * a click that goes to a listener. It observes two LiveData values from the item, visibility in
 * local slot 0 and badge in slot 1. onFieldChange turns their changes into dirty bits, and the
 * setters add bits for a new item or handler. executeBindings takes and clears the bits under the
 * lock and redoes only the steps whose mask matches. It adds a local branch bit to fetch just the
 * image URL it will show.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import adapters.TextBindingAdapter;
import app.autotrack.AutoTrackData;
import app.autotrack.AutoTrackHelper;
import adapter.ImageBindingAdapter;
import adapter.VisibilityBindingAdapter;
import app.callback.ClickHandler;
import app.binding.click.ViewClickBindings;
import app.expansion.ExpansionBarFragment;
import app.expansion.ExpansionBarItem;
import app.model.MenuInfo;

public class StatusItemBinding extends ListItemBinding2 implements ClickHandler.ClickCallback{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickCallback;

    /**
     * The bits are 0x1 for visibility changed, 0x2 for badge changed, 0x4 for handler set, 0x8 for
     * item set and 0x10 for full invalidation. 0x20 and 0x40 are added only to executeBindings'
     * local copy to pick the off or on image URL.
     */
    private long dirtyFlags = -1L;
    public StatusItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots from binding tags: 0 is the root, 1 the icon, 2 the badge view and 3 the
        // label.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private StatusItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable local fields, matching the two updateLiveDataRegistration slots used in
        // executeBindings.
        super(bindingComponent, root, 2
            , (ImageView) bindings[1]
            , (View) bindings[2]
            , (TextView) bindings[3]
            );
        this.iconImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dividerView.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickCallback = new ClickHandler(this, 1);
        // sync bindings
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case number is the slot passed to updateLiveDataRegistration, so case 0 is
        // visibility and case 1 is the badge.
        switch (localFieldId) {
        case 0 :
            return onFirstFlagChanged((LiveData<Boolean>) object, fieldId);
        case 1 :
            return onSecondFlagChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onFirstFlagChanged(LiveData<Boolean> firstFlag, int fieldId) {
        // Only fieldId 0 marks the bit; returning true tells the framework a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else {
                return false;
        }
    }
    private boolean onSecondFlagChanged(MutableLiveData<Boolean> secondFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else {
                return false;
        }
    }
    @Override
    public boolean setVariable(int localFieldId, @Nullable Object variable) {
        boolean variableSet = true;
            // 50 routes to the handler setter and 29 to the item setter; any other id returns
            // false.
            if (50 == localFieldId) {
            setItemHandler((ExpansionBarFragment.ExpansionItemListener) variable);
        }
        else if (29 == localFieldId) {
            setItemModel((ExpansionBarItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
     @Override
     public void setItemModel(@Nullable ExpansionBarItem ItemModel) {
    this.viewModel = ItemModel;
     synchronized(this) {
    dirtyFlags |= 0x8L;
     }
     notifyPropertyChanged(29);
     super.requestRebind();
    }
     @Override
     public void setItemHandler(@Nullable ExpansionBarFragment.ExpansionItemListener ItemHandler) {
    this.handler = ItemHandler;
     synchronized(this) {
    // Bit 0x4 is outside every mask in executeBindings, so a new handler changes no view;
    // onCallbackClick reads the field when clicked.
    dirtyFlags |= 0x4L;
     }
     notifyPropertyChanged(50);
     super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and clearing under the lock lets a LiveData change during this pass set its
            // bit for the next one.
            this.dirtyFlags = 0;
        }
        // field itemModel
        ExpansionBarItem itemModel = this.viewModel;
        // field itemModel.menu
        MenuInfo itemModelMenu = null;
        // field itemModel.exposureParams
        AutoTrackData itemModelExposureParams = null;
        // field itemModel.menu.name
        String itemModelMenuName = null;
        // field itemModel.showBadge
        LiveData itemModelShowBadge = null;
        // field itemModel.visible
        LiveData itemModelVisible = null;
        // itemModel.visible.getValue()
        boolean itemModelVisibleValue = false;
        // !itemModel.showBadge.getValue()
        boolean itemModelShowBadgeValueNot = false;
        // itemModel.menu.imgOffUrl
        String itemModelMenuImgOffUrl = null;
        // itemModel.menu.imgUrl
        String itemModelMenuImgUrl = null;
        // itemModel.visible.getValue() ? itemModel.menu.imgUrl : itemModel.menu.imgOffUrl
        String itemModelMenuImage = null;

        // 0x1b covers every input except the handler bit.
        if ((dirtyFlags & 0x1bL) != 0) {
            if((dirtyFlags & 0x19L) != 0) {
                if (itemModel != null) {
                    // read itemModel.visible
                    itemModelVisible = itemModel.getVisibleLiveData();
                }
                // Re-registering slot 0 each time moves observation to the current item's
                // LiveData, and a null item passes null, which drops the old observation.
                updateLiveDataRegistration(0, itemModelVisible);
                // read itemModel.visible.getValue()
                itemModelVisibleValue = ViewDataBinding.safeUnbox(itemModelVisible != null ? (Boolean) itemModelVisible.getValue() : null);
                if((dirtyFlags & 0x19L) != 0) {
                    // 0x40 selects imgUrl, 0x20 selects imgOffUrl
                    if(itemModelVisibleValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }
            // 0x18 means a new item or full invalidation. A LiveData change alone skips these
            // reads, and the label and tracking data are then left untouched below.
            if((dirtyFlags & 0x18L) != 0) {
                if (itemModel != null) {
                    // read itemModel.menu
                    itemModelMenu = itemModel.getMenu();
                    // read itemModel.exposureParams
                    itemModelExposureParams = itemModel.getExposureParams();
                }
                if (itemModelMenu != null) {
                    // read itemModel.menu.name
                    itemModelMenuName = itemModelMenu.getName();
                }
            }
            if((dirtyFlags & 0x1aL) != 0) {
                if (itemModel != null) {
                    // read itemModel.showBadge
                    itemModelShowBadge = itemModel.getShowBadgeLiveData();
                }
                // Slot 1 follows the badge LiveData the same way slot 0 follows visibility, and
                // the value is negated to feed bindGone.
                updateLiveDataRegistration(1, itemModelShowBadge);
                // read !itemModel.showBadge.getValue()
                itemModelShowBadgeValueNot = !ViewDataBinding.safeUnbox(itemModelShowBadge != null ? (Boolean) itemModelShowBadge.getValue() : null);
            }
        }

        // The menu is read again because a visibility change alone (0x1) skips the 0x18 block and
        // would leave itemModelMenu null. Only the URL for the chosen branch is then fetched.
        if((dirtyFlags & 0x60L) != 0) {
            if (itemModel != null) {
                // read itemModel.menu
                itemModelMenu = itemModel.getMenu();
            }
            if ((dirtyFlags & 0x20L) != 0 && itemModelMenu != null) {
                // read itemModel.menu.imgOffUrl
                itemModelMenuImgOffUrl = itemModelMenu.getImgOffUrl();
            }
            if ((dirtyFlags & 0x40L) != 0 && itemModelMenu != null) {
                // read itemModel.menu.imgUrl
                itemModelMenuImgUrl = itemModelMenu.getImgUrl();
            }
        }

        if((dirtyFlags & 0x19L) != 0) {
            // Example: visibility flips to false after binding, so the flags are 0x1 and 0x20 is
            // added. imgOffUrl is read and chosen, and only the image is reloaded.
            itemModelMenuImage = itemModelVisibleValue ? itemModelMenuImgUrl : itemModelMenuImgOffUrl;
        }
        if ((dirtyFlags & 0x18L) != 0) {
            AutoTrackHelper.setTrackDataAdapter(this.iconImage, itemModelExposureParams);
            TextBindingAdapter.setText(this.labelText, itemModelMenuName);
        }

        // The tracking flags and the throttled click listener do not depend on the item, so they
        // are set only on full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {
            AutoTrackHelper.setTrackNoteAdapter(this.iconImage, Boolean.TRUE);
            AutoTrackHelper.setTrackExposeAdapter(this.iconImage, Boolean.TRUE);
            ViewClickBindings.setThrottledClickListener(this.iconImage, this.clickCallback, null);
        }

        if ((dirtyFlags & 0x19L) != 0) {
            ImageBindingAdapter.loadImage(this.iconImage, itemModelMenuImage, null, null, null, null, null, null, null, null, null, false, null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The badge dot is gone when showBadge is false or unset, and shown when it is true.
            VisibilityBindingAdapter.bindGone(this.dividerView, itemModelShowBadgeValueNot);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onCallbackClick(int callbackId, android.view.View arg0) {
        ExpansionBarFragment.ExpansionItemListener handler = this.handler;
        boolean handlerJavaLangObjectNull = false;
        ExpansionBarItem itemModel = this.viewModel;
        // handler != null
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            // A null handler drops the click, while a null item is still passed on.
            handler.onItemClick(itemModel);
        }
    }
}
