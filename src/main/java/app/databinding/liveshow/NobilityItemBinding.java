/*
 * Binds one row of an online nobility list: an avatar with a border, a name text and a medal
 * image, all taken from the NobilityItemData inside a NobilityOnlineItem. setItem and setPresenter
 * store values into NobilityBaseBinding fields and set dirty bits. executeBindings recomputes the
 * three views only on an item change or a full rebind. A tap on the root LinearLayout passes the
 * item's data to the stored NobilityListener.
 */
package app.databinding.liveshow;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fm.qingting.bj.lib.R;
import fm.qingting.bj.lib.ui.nobility.OnlineNobilityView;
import fm.qingting.lib.view.ZhiboAvatarImageView;
import app.click.ClickHandler;
import app.nobility.NobilityItemData;
import app.nobility.NobilityOnlineItem;
import fm.qingting.lib.view.ImageViewLoader;
import adapters.TextBindingAdapter;
import fm.qingting.live.BR;
import urls.ImageUrls;

public class NobilityItemBinding extends NobilityBaseBinding implements ClickHandler.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final View.OnClickListener mClickListener;

    /**
     * Bits: 0x1 presenter, 0x2 item, 0x4 full rebind. It starts at -1 and is reset to 0x4 by the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mRootLayout;
    private final ZhiboAvatarImageView mAvatarView;
    private final TextView mNameText;
    private final ImageView mBadgeImage;


    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public NobilityItemBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root layout, 1 the avatar, 2 the name and 3 the medal. There are no
        // includes or id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private NobilityItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mAvatarView = (ZhiboAvatarImageView) bindings[1];
        this.mAvatarView.setTag(null);
        this.mNameText = (TextView) bindings[2];
        this.mNameText.setTag(null);
        this.mBadgeImage = (ImageView) bindings[3];
        this.mBadgeImage.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // The local field count is 0, so no observed field exists to react to.
        return false;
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NobilityOnlineItem mItem = item;
        String itemDataAvatar = null;
        // If the item or its data is null, the avatar and uid stay null and the level stays 0.
        int itemDataLevel = 0;
        String itemDataUid = null;
        String nobleMedalUrl = null;
        // 0x6 means item changed or a full rebind; a presenter change alone does not touch the
        // views.
        long dirtyFlags_3 = dirtyFlags & 0x6;


        if (dirtyFlags_3 != 0) {

            NobilityItemData mItemData = null;
            if (mItem != null) {
                mItemData = mItem.getData();
            }


            // The medal URL is still computed after this block when data is null, using level 0 in
            // that case.
            if (mItemData != null) {
                // read item.data.uid
                itemDataUid = mItemData.getUid();
                // read item.data.level
                itemDataLevel = mItemData.getLevel();
                // read item.data.avatar
                itemDataAvatar = mItemData.getAvatar();
            }


            // read ImageUrls.nobleBigMedalUrl(item.data.level)
            nobleMedalUrl = ImageUrls.nobleBigMedalUrl(itemDataLevel);
        }
        // The listener is attached only on a full rebind, since it is final and never swapped.
        if ((dirtyFlags & 0x4) != 0) {
            this.mRootLayout.setOnClickListener(this.mClickListener);
        }
        if (dirtyFlags_3 != 0) {
            // Border width comes from the nobility_head_border_size dimension and its colour from
            // nobility_head_border_color, both read through the avatar view on every pass.
            ZhiboAvatarImageView.bindAvatar(this.mAvatarView, null, null, itemDataAvatar, null, this.mAvatarView.getResources().getDimension(R.dimen.nobility_head_border_size), ViewDataBinding.getColorFromResource(this.mAvatarView, R.color.nobility_head_border_color));
            // The name text shows the uid field of the data.
            TextBindingAdapter.setText(this.mNameText, itemDataUid);
            ImageViewLoader.load(this.mBadgeImage, nobleMedalUrl, null, null, null, null, null, null, null, null);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // The listener is called only when both presenter and item are non-null; for example, a
        // null item with a set presenter leaves the flag false and nothing happens. The result of
        // getData() is passed on without a check.
        OnlineNobilityView.NobilityListener presenter = this.presenter;
        NobilityOnlineItem item = this.item;
        boolean callbackBindingNull = presenter != null;
        boolean itemDataNullCallbackBindingNull = false;
        if (callbackBindingNull) {
            itemDataNullCallbackBindingNull = item == null;
            itemDataNullCallbackBindingNull = !itemDataNullCallbackBindingNull;
        }
        if (itemDataNullCallbackBindingNull) {
            presenter.onItemClick(item.getData());
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((OnlineNobilityView.NobilityListener) variable);
        } else if (BR.item == variableId) {
            setItem((NobilityOnlineItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x1, which executeBindings does not test; the new listener is read on the next tap.
     */
    public void setPresenter(@Nullable OnlineNobilityView.NobilityListener Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    public void setItem(@Nullable NobilityOnlineItem Item) {
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
}
