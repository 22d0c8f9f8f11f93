/*
 * Binds a card item to a SmallAnimItem stored in the inherited item field. The reward image URL
 * goes to firstIcon, the avatar URL goes to thirdIcon with a placeholder, and the user name goes
 * to titleText. setItem raises bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings applies all three values whenever either bit is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import adapter.ImageBindingAdapter;
import app.live.smallanim.SmallAnimItem;

public class ListItemCardBinding extends ImageTextBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Views with these three ids fill slots 4, 5 and 6 of the seven-slot array passed on to the
     * parent constructor.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131296967, 4);
        viewsWithIds.put(2131296834, 5);
        viewsWithIds.put(2131298069, 6);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * All-ones until the constructor's invalidateAll call narrows it to 0x2, so pending work is
     * reported from the start.
     */
    private long dirtyFlags = -1;

    public ListItemCardBinding(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
    }

    private ListItemCardBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[3], (android.widget.ImageView) bindings[5], (android.widget.ImageView) bindings[1], (android.widget.LinearLayout) bindings[4], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[6]);
        this.firstIcon.setTag(null);
        this.thirdIcon.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 65 is the only accepted variable; other ids return false and leave the item
        // unchanged.
        if (65 == variableId) {
            setItem((SmallAnimItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setItem(@Nullable SmallAnimItem Item) {
        this.item = Item;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 from invalidateAll, so a full rebind requested earlier is
            // not lost.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so an item set during this pass marks
            // the field again and triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        SmallAnimItem itemState = this.item;
        java.lang.String itemStateRewardImage = null;
        java.lang.String itemStateAvatar = null;
        java.lang.String itemStateUserName = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item all three strings stay null, so both images load with a null
                // source and the title gets null text.
                if (itemState != null) {
                    // read item.getRewardImage()
                    itemStateRewardImage = itemState.getRewardImage();
                    // read item.getAvatar()
                    itemStateAvatar = itemState.getAvatar();
                    // read item.getUserName()
                    itemStateUserName = itemState.getUserName();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // The placeholder is resolved from the icon's own context again on every pass that
                // rebinds.
                final android.graphics.drawable.Drawable thirdIconPlaceholder = AppCompatResources.getDrawable(thirdIcon.getContext(), 2131231026);

            ImageBindingAdapter.loadImage(this.firstIcon, itemStateRewardImage, null, null, null, null, null, null, null, null, null, false, null);
            // Unlike the firstIcon load, the avatar load passes the placeholder and Boolean.TRUE
            // in the sixth position; the remaining options are left null or false.
            ImageBindingAdapter.loadImage(this.thirdIcon, itemStateAvatar, thirdIconPlaceholder, null, null, Boolean.TRUE, null, null, null, null, null, false, null);
            TextViewBindingAdapter.setText(this.titleText, itemStateUserName);
        }
    }
}
