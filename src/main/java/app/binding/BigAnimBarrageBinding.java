/*
 * Binds five values to a live card. The count goes to levelView and a formatted subtitle string to
 * countView. The label is loaded as an image into avatarView, and the title with the icon into
 * badgeView. Each setter stores its value, sets one bit in mDirtyFlags, notifies observers and
 * requests a rebind. executeBindings later takes and clears the bits and updates only the views
 * whose inputs changed. Bit 0x20 marks a full rebind and is part of every mask, so invalidateAll
 * refreshes every view.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fm.qingting.live.BR;
import adapter.ImageBindingAdapter;
import adapters.TextBindingAdapter;
import fm.qingting.lib.zhibo.R;

public class BigAnimBarrageBinding extends AbstractLiveCardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots 5 through 8 of the nine-slot bindings array. Slots 0 to 4 are
     * found through data-binding tags, which the constructor then clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits are 0x1 count, 0x2 subtitle, 0x4 label, 0x8 title, 0x10 icon and 0x20 full rebind. The
     * value starts with all bits set, so a binding is pending before the first pass.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.live_show_big_anim_barrage, 5);
        sViewsWithIds.put(R.id.live_show_big_anim_barrage_with_bg, 6);
        sViewsWithIds.put(R.id.live_show_big_anim_barrage_user_text, 7);
        sViewsWithIds.put(R.id.live_show_big_anim_barrage_reward_num_sign, 8);
    }

    public BigAnimBarrageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private BigAnimBarrageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[5]
            , (ImageView) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            , (TextView) bindings[7]
            , (ConstraintLayout) bindings[6]
            , (ConstraintLayout) bindings[0]
            );
        this.avatarView.setTag(null);
        this.levelView.setTag(null);
        this.countView.setTag(null);
        this.badgeView.setTag(null);
        this.footerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // This overwrites rather than ORs, which loses nothing because 0x20 alone matches
                // every mask in executeBindings.
                mDirtyFlags = 0x20L;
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
            // BR.avatar is routed to setTitle, so a layout variable named avatar feeds title and
            // ends up in badgeView.
            if (BR.count == variableId) {
                setCount((Integer) variable);
            }
            else if (BR.subtitle == variableId) {
                setSubtitle((String) variable);
            }
            else if (BR.label == variableId) {
                setLabel((String) variable);
            }
            else if (BR.avatar == variableId) {
                setTitle((String) variable);
            }
            else if (BR.icon == variableId) {
                setIcon((Drawable) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so a field change never
        // triggers a rebind here.
        return false;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.avatar);
        super.requestRebind();
    }
    @Override
    public void setIcon(Drawable icon) {
        this.icon = icon;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.icon);
        super.requestRebind();
    }
    @Override
    public void setCount(Integer count) {
        this.count = count;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.count);
        super.requestRebind();
    }
    @Override
    public void setLabel(String label) {
        this.label = label;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.label);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock. A setter called during this pass
            // therefore sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer count = this.count;
        String subtitle = this.subtitle;
        String label = this.label;
        String title = this.title;
        Drawable icon = this.icon;
        String countCountJavaLangStringNull = null;
        String formatCountViewGetResourcesGetStringLiveShowBigAnimSentSubtitle = null;

        // 0x21 means count changed or full rebind. safeUnbox turns a null count into 0, so
        // setCount(null) shows "0" and setCount(12) shows "12" in levelView.
        if ((dirtyFlags & 0x21L) != 0) {
            countCountJavaLangStringNull = String.valueOf(ViewDataBinding.safeUnbox(count));
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // The subtitle is substituted into the live_show_big_anim_sent string read from
            // countView's resources.
            formatCountViewGetResourcesGetStringLiveShowBigAnimSentSubtitle = String.format(countView.getResources().getString(R.string.live_show_big_anim_sent), subtitle);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            ImageBindingAdapter.loadImage(this.avatarView, label, null, null, null, null, null, null, null, null, null, false, null);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            TextBindingAdapter.setText(this.levelView, countCountJavaLangStringNull);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            TextBindingAdapter.setText(this.countView, formatCountViewGetResourcesGetStringLiveShowBigAnimSentSubtitle);
        }
        // 0x38 covers title (0x8), icon (0x10) and full rebind, because both values go into the
        // same loadImage call. Changing only the icon still reloads with the current title.
        if ((dirtyFlags & 0x38L) != 0) {
            ImageBindingAdapter.loadImage(this.badgeView, title, icon, null, null, Boolean.TRUE, null, null, null, null, null, false, null);
        }
    }
}
