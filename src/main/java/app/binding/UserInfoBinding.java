/*
 * Binds a name, label and subtitle to a user info layout with several root views. The name is
 * loaded as the avatar image with a default avatar drawable, a border size and a white color. The
 * label goes into labelView and the subtitle into countView. Each setter stores its value, sets
 * one dirty bit and requests a rebind. executeBindings takes and clears the bits and updates only
 * the views whose inputs changed. The subtitle also decides whether nameView and countView are
 * shown at all.
 */
package app.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fm.qingting.live.BR;
import adapter.ImageBindingAdapter;
import resources.ResourceUtils;
import adapters.TextBindingAdapter;
import fm.qingting.lib.zhibo.R;

public class UserInfoBinding extends AbstractUserInfoBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits are 0x1 subtitle, 0x2 label, 0x4 name and 0x8 full rebind, which invalidateAll sets and
     * every mask includes.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    private final TextView labelView;

    public UserInfoBinding(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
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
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.subtitleText == variableId) {
            setSubtitle((String) variable);
        }
        else if (BR.labelText == variableId) {
            setLabel((String) variable);
        }
        else if (BR.avatar == variableId) {
            setName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setName(String name) {
        this.name = name;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.avatar);
        super.requestRebind();
    }
    public void setLabel(String label) {
        this.label = label;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.labelText);
        super.requestRebind();
    }
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.subtitleText);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String subtitle = this.subtitle;
        String label = this.label;
        String name = this.name;
        boolean subtitleTextUtilsIsEmptySubtitle = false;
        int subtitleTextUtilsIsEmptySubtitle8View = 0;
        if ((dirtyFlags & 0x9L) != 0) {

            // TextUtils.isEmpty treats null and "" alike. For example, setSubtitle(null) hides
            // nameView and countView, while setSubtitle("3") shows both, with countView reading
            // "3".
            subtitleTextUtilsIsEmptySubtitle = TextUtils.isEmpty(subtitle);
            if((dirtyFlags & 0x9L) != 0) {
                if(subtitleTextUtilsIsEmptySubtitle) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // an empty subtitle hides its views
                subtitleTextUtilsIsEmptySubtitle8View = subtitleTextUtilsIsEmptySubtitle ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // 0xc means name changed or full rebind. The default drawable, the
            // club_house_barrage_avatar_border_size dimension and the barrage_white color are
            // passed on every load.
            ImageBindingAdapter.loadImage(this.avatarView, name, ResourceUtils.getDrawable(this.avatarView.getContext(), R.drawable.live_show_default_avatar), null, null, Boolean.TRUE, null, null, this.avatarView.getResources().getDimension(R.dimen.club_house_barrage_avatar_border_size), getColorFromResource(this.avatarView, R.color.barrage_white), null, false, null);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // nameView's visibility follows the subtitle, not the name, so a non-empty name is
            // still hidden when the subtitle is empty.
            this.nameView.setVisibility(subtitleTextUtilsIsEmptySubtitle8View);
            TextBindingAdapter.setText(this.countView, subtitle);
            this.countView.setVisibility(subtitleTextUtilsIsEmptySubtitle8View);
        }
        // 0xa means label changed or full rebind.
        if ((dirtyFlags & 0xaL) != 0) {
            TextBindingAdapter.setText(this.labelView, label);
        }
    }

    private UserInfoBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] is the binding root. Slot 0 is the root constraint layout, 1 countView, 2
        // nameView, 3 labelView and 4 the avatar, matching the five slots given to mapBindings.
        super(bindingComponent, roots[0], 0
            , (ImageView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.avatarView.setTag(null);
        this.nameView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelView = (TextView) bindings[3];
        this.labelView.setTag(null);
        this.countView.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
