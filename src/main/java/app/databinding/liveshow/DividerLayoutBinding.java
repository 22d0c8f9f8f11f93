/*
 * Binds a header row from three strings: each setter stores its value and sets one bit, and
 * executeBindings() reapplies only the views whose own bit or the full-rebind bit 0x8 is set. An
 * empty or null icon URL hides the icon, and an empty title or subtitle hides its text view, so
 * the row shows only the parts that carry content. The divider and the button area are mapped by
 * id only and receive no data.
 */
package app.databinding.liveshow;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import adapters.TextBindingAdapter;
import fm.qingting.live.BR;
import fm.qingting.bj.lib.R;
import fm.qingting.lib.view.ImageViewLoader;

public class DividerLayoutBinding extends DividerBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    private final LinearLayout mboundView0;

    // Pending change bits
    private long dirtyFlags = 0xffffffffffffffffL;

    static {
        // The id-only views take slots 4 and 5, after the four tagged views at 0 to 3.
        SparseIntArray viewIntArray = new SparseIntArray();
        viewIntArray.put(R.id.divider_line, 4);
        viewIntArray.put(R.id.layout_btn, 5);
        viewsWithIds = viewIntArray;
    }

    public DividerLayoutBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private DividerLayoutBinding(final DataBindingComponent bindingComponent, final View root, final Object[] viewBindings) {
        super(bindingComponent, root, 0
        // views
                , (View) viewBindings[4]
                , (ImageView) viewBindings[1]
                , (LinearLayout) viewBindings[5]
                , (TextView) viewBindings[3]
                , (TextView) viewBindings[2]
        );
        this.iconView.setTag(null);
        this.mboundView0 = (LinearLayout) viewBindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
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
            // The full-rebind bit is 0x8, one above the three value bits, so every mask in executeBindings()
            // includes it.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Returns false for any id other than title, iconUrl and subtitle; a value that is not a
        // String fails the cast.
        if (BR.title == variableId) {
            setTitle((String) variable);
        } else if (BR.iconUrl == variableId) {
            setIconUrl((String) variable);
        } else if (BR.subtitle == variableId) {
            setSubtitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setIconUrl(final String IconUrl) {
        this.mIconUrl = IconUrl;
        synchronized (this) {
            // Bit 0x2 reaches only the icon block through mask 0xa, so a new URL reloads the image
            // without touching the texts.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.iconUrl);
        super.requestRebind();
    }

    public void setTitle(final String Title) {
        this.mTitle = Title;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    public void setSubtitle(final String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int index, final Object mLocalFieldObject, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // variables
        final String Title = this.mTitle;
        final String IconUrl = this.mIconUrl;
        final String Subtitle = this.mSubtitle;
        // values
        final boolean rootImageViewIconUrl = TextUtils.isEmpty(IconUrl);
        final boolean rootImageViewIconUrlViewGONE0 = rootImageViewIconUrl;
        final boolean valueIsEmpty4 = TextUtils.isEmpty(Title);
        final boolean valueIsEmpty5 = TextUtils.isEmpty(Subtitle);
        final boolean valueIsEmpty5ViewGONE2 = valueIsEmpty5;
        // DataOperations
        if ((dirtyFlags & 0xaL) != 0) {
            this.iconView.setVisibility(rootImageViewIconUrlViewGONE0 ? View.GONE : View.VISIBLE);
            ImageViewLoader.load(this.iconView, IconUrl, null, null, null, null, null, null, null, null);
        }
        // Mask 0x9 is the title bit 0x1 plus the full bit. For example, setTitle(null) leaves
        // dirty at 0x1, so this block runs and hides the title.
        if ((dirtyFlags & 0x9L) != 0) {
            TextBindingAdapter.setText(this.titleView, Title);
            this.titleView.setVisibility(valueIsEmpty4 ? View.GONE : View.VISIBLE);
        }
        // Mask 0xc is the subtitle bit 0x4 plus the full bit 0x8.
        if ((dirtyFlags & 0xcL) != 0) {
            TextBindingAdapter.setText(this.subtitleView, Subtitle);
            this.subtitleView.setVisibility(valueIsEmpty5ViewGONE2 ? View.GONE : View.VISIBLE);
        }
    }
}
