/*
 * Binds a drop box item row from an item info object, an image URL and a claim callback. Setters
 * store each value and mark dirty bits, and executeBindings updates only the affected views. Two
 * click listeners send clicks on rightIcon and mboundView5 through onCallbackClick to the
 * callback's onCancel and onConfirm. The callback is read when a click happens rather than bound,
 * and the listeners are attached only on a full pass. A null item info hides the badge, the
 * background view and the name.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapter.ImageBindingAdapter;
import adapter.VisibilityBindingAdapter;
import app.callback.ClickHandler;
import dropbox.ClaimDetailCallback;
import fm.qingting.lib.zhibo.R;
import fm.qingting.lib.zhibo.entity.DropBoxItemInfo;
import fm.qingting.live.BR;
import resources.ResourceUtils;
import androidx.databinding.adapters.ViewBindingAdapter;
import adapters.ColorBindingAdapter;
import adapters.TextBindingAdapter;

public class DropBoxItemBinding3 extends DropBoxItemBaseBinding2 implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // 0x1 itemInfo, 0x2 claimHandler, 0x4 imageUrl, 0x8 all
    private long mDirtyFlags = -1L;
    /**
     * mboundView1 comes from slot 2, mboundView4 from slot 4 and mboundView5 from slot 5.
     */
    private final View mboundView1;
    private final TextView mboundView4;
    private final View mboundView5;
    /**
     * Final listeners that forward to onCallbackClick; they are built once in the constructor and
     * reused on every rebind.
     */
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;

    public DropBoxItemBinding3(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 6, sIncludes, sViewsWithIds));
    }
    private DropBoxItemBinding3(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // leftIcon, rightIcon and badgeIcon come from slots 0, 1 and 3.
        super(bindingComponent, root[0], 0
                , (ImageView) bindings[0]
                , (ImageView) bindings[1]
                , (ImageView) bindings[3]
                );
        leftIcon.setTag(null);
        rightIcon.setTag(null);
        badgeIcon.setTag(null);
        this.mboundView1 = (View) bindings[2];
        this.mboundView1.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (View) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Built before invalidateAll, so both exist when the first pass attaches them. Id 1 ends
        // up on rightIcon and id 2 on mboundView5.
        mCallback2 = new ClickHandler(this, 2);
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough: every mask in executeBindings contains it, and it is the
                // only bit that attaches the click listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // BR.info, BR.handler and BR.imageUrl map to the three setters; any other id stores
        // nothing and returns false.
        if (BR.info == variableId) {
            setItemInfo((DropBoxItemInfo) variable);
        }
        else if (BR.handler == variableId) {
            setClaimHandler((ClaimDetailCallback) variable);
        }
        else if (BR.imageUrl == variableId) {
            setImageUrl((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setImageUrl(String ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.imageUrl);
        super.requestRebind();
    }
    /**
     * No mask tests bit 0x2, so a new callback brings a pass that changes no view; clicks still
     * see it because onCallbackClick reads mClaimHandler directly.
     */
    public void setClaimHandler(ClaimDetailCallback ClaimHandler) {
        this.mClaimHandler = ClaimHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    public void setItemInfo(DropBoxItemInfo ItemInfo) {
        this.mItemInfo = ItemInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so setters running during this pass schedule
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringItemInfoImgUrl = null;
        boolean itemInfoNull = false;
        java.lang.Integer itemInfoGrade = null;
        Drawable itemInfoGradeInt0mboundView1AndroidDrawableBgDropBoxItemLevelHighMboundView1AndroidDrawableBgDropBoxItemLevelLow = null;
        DropBoxItemInfo ItemInfo = mItemInfo;
        java.lang.String javaLangStringItemInfoName = null;
        java.lang.String imageUrl = mImageUrl;
        boolean itemInfoGradeInt0 = false;

        // Item or all bit. A null item leaves imgUrl, name and grade null; the grade then unboxes
        // to 0, which picks the low background, and itemInfoNull hides three views. Example: grade
        // 2 makes itemInfoGradeInt0 true and picks the high background.
        if ((dirtyFlags & 0x9L) != 0) {



                if (ItemInfo != null) {
                    // read itemInfo.imgUrl
                    javaLangStringItemInfoImgUrl = ItemInfo.getImgUrl();
                    // read itemInfo.name
                    javaLangStringItemInfoName = ItemInfo.getName();
                    // read itemInfo.grade
                    itemInfoGrade = ItemInfo.getGrade();
                }


                // read itemInfo == null
                itemInfoNull = (ItemInfo) == (null);


                // read itemInfo.grade > 0
                itemInfoGradeInt0 = safeUnbox(itemInfoGrade) > 0;
            if((dirtyFlags & 0x9L) != 0) {
                if(itemInfoGradeInt0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read itemInfo.grade > 0 ? @drawable/bg_drop_box_item_level_high : @drawable/bg_drop_box_item_level_low
                itemInfoGradeInt0mboundView1AndroidDrawableBgDropBoxItemLevelHighMboundView1AndroidDrawableBgDropBoxItemLevelLow = ((itemInfoGradeInt0) ? (ResourceUtils.getDrawable(mboundView1.getContext(), R.drawable.bg_drop_box_item_level_high)) : (ResourceUtils.getDrawable(mboundView1.getContext(), R.drawable.bg_drop_box_item_level_low)));
        }
        // Image URL or all bit. leftIcon loads imageUrl, with a drawable made from the transparent
        // colour as the second adapter argument.
        if ((dirtyFlags & 0xcL) != 0) {

            ImageBindingAdapter.loadImage(this.leftIcon, imageUrl, ColorBindingAdapter.colorToDrawable(getColorFromResource(this.leftIcon, android.R.color.transparent)), null, null, null, null, null, null, null, null, false, null);
        }
        // Only a full pass attaches the listeners. They are final and read the callback when
        // clicked, so they need no other rebinding.
        if ((dirtyFlags & 0x8L) != 0) {

            VisibilityBindingAdapter.setOnClick(this.rightIcon, mCallback1, null);
            VisibilityBindingAdapter.setOnClick(this.mboundView5, mCallback2, null);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // badgeIcon, mboundView1 and mboundView4 are hidden together when the item is null and
            // shown otherwise, whatever the image URL or name holds.
            VisibilityBindingAdapter.setGone(this.badgeIcon, itemInfoNull);
            ImageBindingAdapter.loadImage(this.badgeIcon, javaLangStringItemInfoImgUrl, null, null, null, null, null, null, null, null, null, false, null);
            ViewBindingAdapter.setBackground(this.mboundView1, itemInfoGradeInt0mboundView1AndroidDrawableBgDropBoxItemLevelHighMboundView1AndroidDrawableBgDropBoxItemLevelLow);
            VisibilityBindingAdapter.setGone(this.mboundView1, itemInfoNull);
            TextBindingAdapter.setText(this.mboundView4, javaLangStringItemInfoName);
            VisibilityBindingAdapter.setGone(this.mboundView4, itemInfoNull);
        }
    }
    @Override
    public final void onCallbackClick(int sourceId , android.view.View callbackArg_0) {
        // Id 1 comes from the rightIcon listener and runs onCancel; id 2 comes from mboundView5
        // and runs onConfirm. A null callback makes the click do nothing, and any other id is
        // ignored.
        switch(sourceId) {
            case 1: {
                        ClaimDetailCallback givenDataClaimHandler = mClaimHandler;
                        boolean givenDataClaimHandlerJavaLangObjectNull = (givenDataClaimHandler) != (null);
                        if(givenDataClaimHandlerJavaLangObjectNull) {


                            givenDataClaimHandler.onCancel();
                        }
                break;
            }
            case 2: {
                        ClaimDetailCallback givenDataClaimHandler = mClaimHandler;
                        boolean givenDataClaimHandlerJavaLangObjectNull = (givenDataClaimHandler) != (null);
                        if(givenDataClaimHandlerJavaLangObjectNull) {


                            givenDataClaimHandler.onConfirm();
                        }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never call for a rebind.
        return false;
    }
}
