/*
 * Binds a title string, a content string and a cancel listener onto a row built from five mapped
 * views, and sends taps on its avatar image to that listener. Each setter stores its value in an
 * inherited field, sets one bit in mDirtyFlags and calls requestRebind. executeBindings later
 * takes and clears those bits under the object lock and updates only the views whose masks match.
 * Bit 0x8, set by invalidateAll from the constructor, makes every view bind and is the only bit
 * that installs the click listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import io.rong.imkit.R;

import app.binding.click.ViewClickBindings;
import fm.qingting.live.page.identity.PromptDialog;
import callback.ClickHandler;
import adapters.TextBindingAdapter;

public class IdentityItemBinding2 extends IdentityInputBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 4 of the bindings array is found by the R.id.divider view id rather than by tag, which
     * is why bindings[4] is not cleared with setTag(null) below.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider,4);
    }

    /**
     * Bits: 0x1 title, 0x2 listener, 0x4 content, 0x8 full rebind. The -1 start value lasts only
     * until the constructor's invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout container;
    private final ImageView avatarView;
    private final TextView titleView;
    private final android.view.View.OnClickListener clickListener;

    public IdentityItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private IdentityItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.avatarView = (android.widget.ImageView) bindings[2];
        this.avatarView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[3];
        this.titleView.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickHandler(this, 1);
        // invalidate all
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
                // Assigns rather than ORs, so pending setter bits are dropped; nothing is lost
                // because 0x8 lies inside every mask executeBindings tests (0x9, 0xc and 0x8).
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int view, android.view.View v) {
        // localize variables for thread safety
        // listener
        PromptDialog.OnCancelListener listener = this.listener;
        // listener != null
        boolean listenerJavaLangObjectNull = (listener) != (null);
        // With no listener set, a tap on the avatar does nothing.
        if (listenerJavaLangObjectNull) {
            listener.onCancel();
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Any id other than 23, 50 or 134 leaves the binding unchanged and returns false.
            if (23 == variableId) {
                setTitle((java.lang.String) variable);
            }
            else if (50 == variableId) {
                setListener((fm.qingting.live.page.identity.PromptDialog.OnCancelListener) variable);
            }
            else if (134 == variableId) {
                setContent((java.lang.String) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setTitle(java.lang.String title) {
        // setTitle stores into the title field and setContent into the content field.
        // executeBindings reads them back, so the value given to setTitle reaches
        // titleView.
        this.title = title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setListener(fm.qingting.live.page.identity.PromptDialog.OnCancelListener listener) {
        this.listener = listener;
        synchronized(this) {
            // No mask in executeBindings includes 0x2, so a new listener updates no view; onClick
            // reads the field when the avatar is tapped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setContent(java.lang.String content) {
        this.content = content;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the flags in one locked step means a setter that runs during
            // binding sets a fresh bit for the next pass instead of being wiped.
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;
        java.lang.String content = this.content;

        // Example: after setTitle alone the flags are 0x1; 0x1 & 0x9 is nonzero, so titleView
        // updates, while 0x1 & 0xc is zero, so actionText keeps its text.
        if ((dirtyFlags & 0x9L) != 0) {
            TextBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextBindingAdapter.setText(this.actionText, content);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            ViewClickBindings.setThrottledClickListener(this.avatarView, clickListener, null);
        }
    }
}
