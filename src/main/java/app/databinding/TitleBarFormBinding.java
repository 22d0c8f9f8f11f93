/*
 * Binds a title and a right-hand text into a title bar view and keeps a view stub's nested binding
 * in step. setTitle and setRightText store the string, set a dirty bit, announce the change and
 * request a rebind. executeBindings then pushes only the changed strings into the title bar and
 * runs the inflated stub's bindings if it has any. There is no observable data, so onFieldChange
 * never asks for a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fm.qingting.live.R;
import fm.qingting.live.view.TitleBarView;

public class TitleBarFormBinding extends TitleBarStringBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 5 are filled by view id; slots 0 to 2 hold the tagged root, content frame and
        // title bar, whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topLine, 3);
        sViewsWithIds.put(R.id.dividerView, 4);
        sViewsWithIds.put(R.id.bottomLine, 5);
    }
    // views
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final FrameLayout contentFrame;

    public TitleBarFormBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TitleBarFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, since both variables are plain strings; the stub is wrapped in a
        // ViewStubProxy so its layout can be inflated and bound later.
        super(bindingComponent, root, 0
            , new androidx.databinding.ViewStubProxy((ViewStub) bindings[5])
            , (View) bindings[4]
            , (View) bindings[3]
            , (TitleBarView) bindings[1]
            );
        // Marks this binding as the stub's containing binding, which ties a later inflated stub
        // binding to this one.
        this.stubProxy.setContainingBinding(this);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.contentFrame = (FrameLayout) bindings[2];
        this.contentFrame.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        // Only the invalidate-all bit is set, and both text masks include it, so the first pass
        // sets title and right text even while they are null.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // IDs 134 and 108 go to setTitle and setRightText, the same IDs those setters announce;
        // other IDs return false, and a non-String value throws ClassCastException.
        if (134 == variableId) {
                    setTitle((String) variable);
        }
        else if (108 == variableId) {
                    setRightText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRightText(@Nullable String rightText) {
        this.rightText = rightText;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    /**
     * No fields are registered for observation, so there is nothing to rebind for.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String title = this.title;
        java.lang.String rightText = this.rightText;
        // 0x5 is title or invalidate-all and 0x6 is right text or invalidate-all, so a setTitle
        // alone (bit 0x1) updates only the title.
        if ((dirtyFlags & 0x5L) != 0) {

                this.titleBar.setTitle(title);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                this.titleBar.setRightText(rightText);
        }
        // The stub's binding is null until the stub is inflated; once it exists, every pass of
        // this method runs it too.
        if (this.stubProxy.getBinding() != null) {
            executeBindingsOn(this.stubProxy.getBinding());
        }
    }
    // dirty flags: 0x1 title, 0x2 rightText, 0x4 invalidateAll
    private  long dirtyFlags = 0xffffffffffffffffL;
}
