/*
 * Binds three strings to a row with an avatar image view and two text views, and hides each view
 * when its string is empty. Each setter stores its value, sets one dirty bit and requests a
 * rebind. executeBindings then takes and clears the bits under the lock and updates only the views
 * whose bits were set. invalidateAll seeds bit 8, which every mask (9, 10, 12) includes, so the
 * first pass updates all three views. The private constructor needs the six-slot array from
 * mapBindings, whose indices match its casts.
 */
package app.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fm.qingting.lib.zhibo.R;
import adapter.ImageBindingAdapter;
import fm.qingting.live.BR;
import adapters.TextBindingAdapter;

public class ButtonBarBinding extends ItemInfoBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the ids of views that have no binding expressions to slots 4 and 5 of the array that
     * mapBindings fills; the static block below sets these entries.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    private final LinearLayout buttonContainer;
    /**
     * Bit 1 is title, 2 is subtitle, 4 is description and 8 is a full rebind; the initial -1 is
     * replaced with 8 by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1;

    public ButtonBarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIds));
    }

    private ButtonBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[4], (ImageView) bindings[1]
                , (LinearLayout) bindings[5], (TextView) bindings[3], (TextView) bindings[2]);
        avatarView.setTag(null);
        this.buttonContainer = (LinearLayout) bindings[0];
        this.buttonContainer.setTag(null);
        this.nameText.setTag(null);
        this.descText.setTag(null);
        setRootTag(root);
        // Leaves bit 8 set, so the first bind pass writes every view even if no setter was called.
        invalidateAll();
    }

    static {
        viewIds.put(R.id.divider_line, 4);
        viewIds.put(R.id.layout_btn, 5);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared together under the lock, so a setter that runs during
        // the pass raises a new pending bind and its change is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String subtitle = this.subtitle;
        String nickname = this.nickname;
        String description = this.avatarUrl;
        int nameTextVisibility = 0;
        int avatarViewVisibility = 0;
        int descTextVisibility = 0;
        // Each mask pairs one setter bit with the full-rebind bit 8: 10 = 2 + 8, 12 = 4 + 8 and 9
        // = 1 + 8. For example, after only setSubtitle the flags are 2, so 2 & 10 is nonzero and
        // only the avatar branch runs.
        long nicknameBoolDescRes = 10 & dirtyFlags;
        long descriptionBoolDescRes = 12 & dirtyFlags;
        long subtitleBoolDescRes = 9 & dirtyFlags;
        if (subtitleBoolDescRes != 0) {
            boolean subtitleIsEmpty = TextUtils.isEmpty(subtitle);
            if (subtitleBoolDescRes != 0) {
                if (subtitleIsEmpty) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            // 8 is View.GONE and 0 is View.VISIBLE, so a null or empty title hides nameText.
            nameTextVisibility = subtitleIsEmpty ? 8 : 0;
        }
        if (nicknameBoolDescRes != 0) {
            boolean nicknameIsEmpty = TextUtils.isEmpty(nickname);
            if (nicknameBoolDescRes != 0) {
                if (nicknameIsEmpty) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }
            avatarViewVisibility = nicknameIsEmpty ? 8 : 0;
        }
        if (descriptionBoolDescRes != 0) {
            boolean descIsEmpty = TextUtils.isEmpty(description);
            if (descriptionBoolDescRes != 0) {
                if (descIsEmpty) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            descTextVisibility = !descIsEmpty ? 0 : 8;
        }
        if ((dirtyFlags & 10) != 0) {
            this.avatarView.setVisibility(avatarViewVisibility);
            // The nickname string, which setSubtitle stores, is passed as the image source for
            // avatarView, and the same emptiness test decides its visibility.
            ImageBindingAdapter.loadImage(this.avatarView, nickname, null, null, null, null, null
                    , null, null, null, null, false, null);
        }
        if ((dirtyFlags & 9) != 0) {
            TextBindingAdapter.setText(this.nameText, subtitle);
            this.nameText.setVisibility(nameTextVisibility);
        }
        if ((dirtyFlags & 12) != 0) {
            TextBindingAdapter.setText(this.descText, description);
            this.descText.setVisibility(descTextVisibility);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, so earlier bits are dropped; 8 alone is enough because
            // every mask in executeBindings contains it.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.itemTitle == variableId) {
            setTitle((String) variable);
        } else if (BR.itemSubtitle == variableId) {
            setSubtitle((String) variable);
        } else if (BR.itemDescription == variableId) {
            setDescription((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores into nickname, which drives avatarView, and sets bit 2 (mask 10).
     */
    public void setSubtitle(String subtitle) {
        this.nickname = subtitle;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.itemSubtitle);
        super.requestRebind();
    }

    public void setTitle(String title) {
        this.subtitle = title;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.itemTitle);
        super.requestRebind();
    }

    public void setDescription(String description) {
        this.avatarUrl = description;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.itemDescription);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so a field change never causes a rebind.
        return false;
    }
}
